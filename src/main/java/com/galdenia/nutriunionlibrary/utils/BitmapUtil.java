package com.galdenia.nutriunionlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Turns picture files into Base64 JPEG text for the upload requests, and Base64 text back into
 * bitmaps.
 */
public class BitmapUtil {

    private static final int DEFAULT_MAX_WIDTH = 1280;
    private static final int DEFAULT_MAX_HEIGHT = 1280;
    private static final int DEFAULT_MAX_BYTES = 300 * 1024;

    /**
     * Same as bitmapToBase64 with a 1280 x 1280 box and a 300 KB limit.
     */
    public static String bitmapToBase64Default(String path) {
        return bitmapToBase64(path, DEFAULT_MAX_WIDTH, DEFAULT_MAX_HEIGHT, DEFAULT_MAX_BYTES);
    }

    /**
     * Reads the picture at path, turns it upright by its EXIF orientation, shrinks it to fit
     * maxWidth x maxHeight (never enlarges) and compresses it as JPEG, lowering the quality (and
     * then the size) until the bytes fit maxBytes (0 or less: no limit). Returns the JPEG as
     * Base64 without line breaks, or "" when the file is missing or not a picture.
     */
    public static String bitmapToBase64(String path, int maxWidth, int maxHeight, int maxBytes) {
        Bitmap bitmap = decodeFitted(path, maxWidth, maxHeight);
        if (bitmap == null) {
            return "";
        }
        byte[] bytes = compress(bitmap, maxBytes);
        bitmap.recycle();
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    /**
     * Decodes Base64 picture data; a leading "data:image/...;base64," is skipped. Returns null
     * when the text is empty or not a picture.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (CheckUtil.isEmpty(base64Data)) {
            return null;
        }
        String data = base64Data;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Bitmap decodeFitted(String path, int maxWidth, int maxHeight) {
        if (CheckUtil.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int degree = readDegree(path);
        // Size of the picture as it will stand after rotation.
        int width = (degree == 90 || degree == 270) ? options.outHeight : options.outWidth;
        int height = (degree == 90 || degree == 270) ? options.outWidth : options.outHeight;
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        }
        // Largest power of two that still decodes at least the target size.
        int sample = 1;
        while (sample * 2 * scale <= 1f) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));
        Matrix matrix = new Matrix();
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        int rotatedWidth = (degree == 90 || degree == 270) ? bitmap.getHeight() : bitmap.getWidth();
        int rotatedHeight = (degree == 90 || degree == 270) ? bitmap.getWidth() : bitmap.getHeight();
        if (rotatedWidth > targetWidth || rotatedHeight > targetHeight) {
            matrix.postScale((float) targetWidth / rotatedWidth, (float) targetHeight / rotatedHeight);
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    private static byte[] compress(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        if (maxBytes <= 0) {
            return out.toByteArray();
        }
        Bitmap current = bitmap;
        int shrinkCount = 0;
        while (out.size() > maxBytes) {
            if (quality > 10) {
                quality -= 10;
            } else if (shrinkCount < 5 && current.getWidth() > 1 && current.getHeight() > 1) {
                // Lowest quality still too big: shrink to 3/4 and start again from quality 90.
                Bitmap smaller = Bitmap.createScaledBitmap(current,
                        Math.max(1, current.getWidth() * 3 / 4), Math.max(1, current.getHeight() * 3 / 4), true);
                if (current != bitmap) {
                    current.recycle();
                }
                current = smaller;
                quality = 90;
                shrinkCount++;
            } else {
                break;
            }
            out.reset();
            current.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (current != bitmap) {
            current.recycle();
        }
        return out.toByteArray();
    }

    /**
     * Clockwise rotation stored in the EXIF data of a JPEG, 0 when there is none.
     */
    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
