package com.galdenia.nutriunionlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes (ZXing) as bitmaps.
 */
public class RQCodeUtil {

    /**
     * Black-on-white QR code of the text (UTF-8, error correction level H so a logo may cover
     * the middle), width x height pixels with a one-module quiet zone. Returns null for empty
     * text, a size of 0 or less, or text too long for a QR code.
     */
    public static Bitmap getRQCodeFromURL(String url, int width, int height) {
        if (CheckUtil.isEmpty(url) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            LogUtil.e("RQCodeUtil", e.getMessage());
            return null;
        } catch (IllegalArgumentException e) {
            LogUtil.e("RQCodeUtil", e.getMessage());
            return null;
        }
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }

    /**
     * Copy of the QR code with the logo drawn in the middle on a white rounded tile, the logo
     * taking a fifth of the code's width. Returns the QR code unchanged when there is no logo,
     * and null when there is no QR code.
     */
    public static Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        if (qrBitmap == null) {
            return null;
        }
        if (logo == null || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return qrBitmap;
        }
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(qrBitmap, 0, 0, null);

        float logoWidth = qrWidth / 5f;
        float logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
        float left = (qrWidth - logoWidth) / 2f;
        float top = (qrHeight - logoHeight) / 2f;
        float border = logoWidth / 12f;

        Paint tilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tilePaint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(left - border, top - border, left + logoWidth + border, top + logoHeight + border),
                border, border, tilePaint);
        Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()),
                new RectF(left, top, left + logoWidth, top + logoHeight), logoPaint);
        return result;
    }
}
