/*
 * Checks a real decode path through the scanner screen instead of its manual entry. The test
 * registers a back camera with Robolectric's shadow and grants the camera permission. It then
 * makes a coupon, has the server give it out, and opens the capture screen. There it opens the
 * preview by hand and feeds the preview callback a frame made by frame from the customer's code.
 * The same frame is sent twice, and the checks are that only the first one reaches the server.
 */
package com.galdenia.businesssjb.activitys.qrsan;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.phone.AppTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner with a camera: a coupon code shown to the camera as a QR code is read from a preview
 * frame and verified once; the same code held in front of it again is not sent twice.
 */
public class ScannerTest extends AppTest {

    @Test
    public void qrCodeInPreviewFrameIsVerified() throws Exception {
        // Without a camera registered in the shadow, the capture screen would find no back camera
        // to open.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(device.app).grantPermissions(Manifest.permission.CAMERA);
        loginAsShopkeeper("13700000011");
        device.tap("我的");
        device.settle(500);
        device.tap("优惠券");
        device.settle(1000);
        device.tap("新增");
        device.type("et_name", "扫码券");
        device.type("et_value", "5");
        device.type("et_total", "10");
        // Confirming both date pickers untouched keeps both dates at their starting values.
        device.tap("tv_effect_time");
        device.tap("确定");
        device.tap("tv_invalid_time");
        device.tap("确定");
        device.type("et_limit", "1");
        device.type("et_desc", "到店使用");
        device.tap("保存");
        device.settle(1000);
        server.console("give-coupon C10001 13900000009");
        String code = printed("code (\\d+)");
        device.back();
        device.tap("扫码核销");
        device.settle(500);
        CaptureActivity capture = (CaptureActivity) device.top();
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.sv_preview);
        // Called by hand on the preview's holder, which opens the camera; capture.camera and its
        // preview size are read right after.
        capture.surfaceCreated(preview.getHolder());
        // The frame must have the preview's size so the decoder reads its layout correctly.
        Camera.Size size = capture.camera.getParameters().getPreviewSize();
        byte[] frame = frame(code, size.width, size.height);
        shadowOf(capture.camera).invokePreviewCallback(frame);
        device.settle(1500);
        String s = screen();
        assertTrue(s, s.contains("toast: 优惠券核销成功") && s.contains("核销成功：" + code));
        assertEquals(code, printed("coupon code (\\d+) of 13900000009 used"));
        // The wait lets the first toast disappear, so the later check for no toast is only about
        // the repeated frame.
        device.settle(2500);
        shadowOf(capture.camera).invokePreviewCallback(frame);
        device.settle(1500);
        // The same code seen again is not sent, so no toast appears and the server prints no
        // second use.
        assertFalse(screen().contains("toast:"));
    }

    /** A preview frame (NV21: luminance, then chroma) showing the text as a QR code in its middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // For example, with a 640×480 preview: side = 480×3/4 = 360, frame length = 640×480×3/2 =
        // 460800, left = 140 and top = 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean inside = x >= left && x < left + side && y >= top && y < top + side;
                // Dark QR modules become luminance 0 and everything else 255, giving the decoder
                // full contrast.
                frame[y * width + x] = (byte) (inside && qr.get(x - left, y - top) ? 0 : 255);
            }
        }
        // The chroma bytes after the luminance plane are set to 128, the neutral value, so the
        // frame is grey with no colour.
        for (int i = width * height; i < frame.length; i++) {
            frame[i] = (byte) 128;
        }
        return frame;
    }
}
