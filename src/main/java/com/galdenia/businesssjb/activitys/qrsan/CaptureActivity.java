/*
 * Runs a barcode and QR scanner on camera 0 and acts on each code according to the type extra. The
 * camera is opened on every resume and released on every pause. The preview starts once both the
 * camera and the surface exist, whichever comes second. Each preview frame goes to onPreviewFrame,
 * which hands at most one frame at a time to the decode thread; the decoded text comes back to the
 * main thread and goes to handleResult. The busy flag, shared by both threads, stays set until a
 * result callback or resumeScan clears it, so no frame is decoded while a code is being handled.
 */
package com.galdenia.businesssjb.activitys.qrsan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/***
 * 扫码：相机预览帧交给 ZXing 解码，结果按 type 核销优惠券或查询商品
 */
public class CaptureActivity extends CodeBaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * "coupon_use" or "product_add", passed on unchanged to CodeInputActivity.
     */
    String type = "";

    SurfaceView previewSv;
    TextView remindTv;

    /**
     * Non-null only between a successful Camera.open and closeCamera; openCamera and startPreview
     * both depend on that.
     */
    Camera camera;
    boolean hasSurface = false;
    /** The camera permission is asked once; onResume after the answer opens the camera or says it cannot. */
    boolean permissionAsked = false;
    /** Display rotation of the preview; frames are turned the same way before decoding. */
    int rotation = 0;

    MultiFormatReader reader;
    HandlerThread decodeThread;
    Handler decodeHandler;
    /**
     * Created during construction on the main thread, so everything posted here runs on the UI
     * thread.
     */
    Handler mainHandler = new Handler();
    /** True while a frame is decoded or a found code is handled; further frames are dropped. */
    volatile boolean busy = false;
    /** Code being handled now, and the last coupon verified, so one still held in front of the camera is not sent twice. */
    String currentCode = "";
    /**
     * Set only after a successful verification, so a coupon that failed can be scanned again.
     */
    String lastCode = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        if (getIntent() != null && getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        // With no type extra, type stays "" and the title is "扫一扫"; the comparisons ignore case.
        setTitle(type.equalsIgnoreCase("coupon_use") ? "扫码核销" : type.equalsIgnoreCase("product_add") ? "扫码添加" : "扫一扫");
        previewSv = (SurfaceView) findViewById(R.id.sv_preview);
        remindTv = (TextView) findViewById(R.id.tv_remind);
        findViewById(R.id.btn_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toInput();
            }
        });

        // Only these seven formats are tried, and byte content is read as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader = new MultiFormatReader();
        reader.setHints(hints);

        // One decode thread lives from onCreate to onDestroy and is kept across pause and resume.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // surfaceCreated may come before or after the camera opens, so both paths can start the
        // preview.
        previewSv.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removing pending posts stops delayed resumeScan runs and decode results from touching
        // the views after destroy, and quitting the looper drops any queued decode task.
        mainHandler.removeCallbacksAndMessages(null);
        decodeThread.quit();
        super.onDestroy();
    }

    /**
     * 手动输入：CodeInputActivity 以同一 type 接手，且接管本页的结果（商品扫码时回到 ProductAddActivity）
     */
    private void toInput() {
        startActivity(new Intent(mContext, CodeInputActivity.class).putExtra("type", type)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        // Finishing here means leaving the input screen does not come back to the scanner.
        finish();
    }

    private void openCamera() {
        // Guards against a second open when onResume runs again while the camera is still held.
        if (camera != null) {
            return;
        }
        if (Camera.getNumberOfCameras() == 0) {
            showNoCamera();
            return;
        }
        // Without permission, the first pass only asks and returns. The onResume after the answer
        // comes back here and opens the camera if permission was granted; otherwise it shows the
        // message and does not ask again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (permissionAsked) {
                showNoCamera();
            } else {
                permissionAsked = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
            return;
        }
        try {
            // Camera.open throws a RuntimeException when the camera is busy or unavailable; that
            // case and a null result both end in showNoCamera.
            camera = Camera.open(0);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            showNoCamera();
            return;
        }
        // Worked out again on each open, so decode follows the current screen orientation.
        rotation = displayRotation();
        camera.setDisplayOrientation(rotation);
        Camera.Parameters parameters = camera.getParameters();
        // getSupportedFocusModes can return null; the parameters are written back only when
        // continuous focus is supported.
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // If the surface is not ready yet, surfaceCreated starts the preview later.
        if (hasSurface) {
            startPreview(previewSv.getHolder());
        }
    }

    private void showNoCamera() {
        remindTv.setText("无法打开摄像头，请点击“手动输入”输入号码");
        new Toastor(mContext).showSingletonToast("无法打开摄像头，请手动输入");
    }

    private void closeCamera() {
        if (camera != null) {
            // The frame callback is cleared before the camera stops and is released, so no frame
            // is delivered for a camera that no longer exists.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // A failure to attach the surface releases the camera, so the next resume tries a
            // fresh open.
            closeCamera();
            showNoCamera();
        }
    }

    /**
     * Angle that turns camera 0's sensor image upright on the current screen.
     */
    private int displayRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int degrees;
        // Example: a back camera with orientation 90 on a portrait screen (ROTATION_0) gives
        // (90-0+360)%360 = 90. The same camera in landscape (ROTATION_90) gives 0.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For a front camera, the sum is subtracted from 360 to undo the mirrored image.
            // Example: orientation 270 with ROTATION_0 gives (360-270)%360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Runs on the main thread; one frame at a time is decoded on the decode thread, from its Y
     * (luminance) plane.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Frames that arrive while busy are dropped, not queued.
        if (busy || data == null) {
            return;
        }
        busy = true;
        // The first width*height bytes of the default NV21 preview frame are the luminance plane
        // that decode reads.
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A frame with no code, or an activity that is finishing, just clears busy
                        // so the next frame is tried; a found code keeps busy set.
                        if (text == null || isFinishing()) {
                            busy = false;
                        } else {
                            handleResult(text);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs only on the decode thread, so the reader is never used by two threads at once.
     */
    private String decode(byte[] data, int width, int height) {
        // A portrait screen shows the frame turned by 90°, so the luminance plane is turned too
        // and a bar code held level on screen reads across the image.
        if (rotation == 90 || rotation == 270) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Turns the image 90° clockwise: pixel (x, y) goes to row x, column
                    // height-1-y. Example with width 4 and height 2: (0,0) goes to index 1 and
                    // (3,1) goes to index 6.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            data = rotated;
            int tmp = width;
            width = height;
            height = tmp;
        }
        // Uses the whole frame with no crop and no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // The reader is reset after every frame, whether or not decoding succeeded, so one
            // frame's state does not carry into the next.
            reader.reset();
        }
    }

    /**
     * 按 type 处理扫到的号码；处理完之前不再解码
     */
    void handleResult(String code) {
        // Trimmed before the duplicate check, so surrounding whitespace does not make the same
        // coupon look new.
        code = code.trim();
        currentCode = code;
        if (type.equalsIgnoreCase("coupon_use")) {
            // The verified coupon still in view clears busy at once, so the next frame is decoded
            // and ignored again until a different code appears.
            if (code.equals(lastCode)) {
                busy = false;
                return;
            }
            remindTv.setText("优惠券号码：" + code);
            // Scanning stays paused until useCouponSuccess or useCouponFail.
            useCoupon(code);
        } else if (type.equalsIgnoreCase("product_add")) {
            remindTv.setText("商品编号：" + code);
            // In this class, scanning resumes after a product lookup only through productFail.
            scanProduct(code);
        } else {
            remindTv.setText("扫描结果：" + code);
            resumeScan(2000);
        }
    }

    /** Lets frames be decoded again after the given delay in milliseconds. */
    private void resumeScan(long delay) {
        // Posted on mainHandler, so onDestroy cancels it; with 2000, codes are not decoded for two
        // seconds.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                busy = false;
            }
        }, delay);
    }

    @Override
    public void useCouponSuccess() {
        super.useCouponSuccess();
        // currentCode was set by handleResult for the coupon that has just been verified.
        lastCode = currentCode;
        new Toastor(mContext).showSingletonToast("优惠券核销成功");
        remindTv.setText("核销成功：" + lastCode + "，可继续扫描下一张");
        resumeScan(2000);
    }

    @Override
    public void useCouponFail() {
        super.useCouponFail();
        remindTv.setText("核销失败，请重新扫描或手动输入");
        resumeScan(2000);
    }

    @Override
    public void productFail() {
        super.productFail();
        remindTv.setText("未查询到该商品，请重新扫描或手动输入");
        resumeScan(2000);
    }
}
