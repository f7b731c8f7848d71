/*
 * Static helpers for taking a photo with the system camera. The usual order is createPhotoFile for
 * a unique JPEG path, then startUpCamera with that file, and then getPhotoBitmap in the activity's
 * result callback. That callback must pass the REQUEST_IMAGE_CAPTURE code, which is 1.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraHelper {
    private static final String TAG = "CameraHelper";
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * The saved-state key of the file that the camera writes, for the chooser that the system
     * ends while the camera runs.
     */
    public static final String CAMERA_FILE = "camera_file";

    /**
     * 获取相机照片保存的文件夹路径
     */
    public static String getImageFiledirs() {
        // Resolves to "DCIM/Galdenia" under the external storage root.
        return new File(Environment.getExternalStorageDirectory(), "DCIM/Galdenia").getPath();
    }

    /**
     * 启动相机
     */
    public static void startUpCamera(@NonNull Activity activity, File file) {
        // A finishing activity would not receive the result, so nothing is launched.
        if (activity.isFinishing()) return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * 获取拍摄后的照片数据
     */
    public static Bitmap getPhotoBitmap(int requestCode, int resultCode, @NonNull Intent data) {
        Bitmap imageBitmap = null;
        // Any other request code, or a cancelled capture, yields null.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            if (data == null) return null;
            Bundle extras = data.getExtras();
            if (extras == null) return null;
            // Only the "data" extra is read; when the result has no extras the method returns
            // null.
            imageBitmap = (Bitmap) extras.get("data");
        }
        return imageBitmap;
    }

    private static Intent createCameraIntent(@NonNull Activity activity, @NonNull String packageName) {
        Intent cameraIntent = new Intent();
        boolean thirdPartyCameraAvailable =
                activity.getPackageManager().getLaunchIntentForPackage(packageName) != null;
        // If the named package has no launch intent, the package is left unset and the system may
        // resolve any app that handles image capture.
        if (thirdPartyCameraAvailable) {
            cameraIntent.setPackage(packageName);
        }
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        return cameraIntent;
    }

    public static File createPhotoFile(String path) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp makes names like JPEG_yyyyMMdd_HHmmss_, and createTempFile then adds a
        // generated number and ".jpg" so repeated calls in the same second still differ.
        String imageFileName = "JPEG_" + timeStamp + "_";
        if (TextUtils.isEmpty(path)) {
            File storageDir = new File(getImageFiledirs());
            if (!storageDir.exists()) {
                // mkdir creates only the last folder, so the parent DCIM folder must already
                // exist.
                storageDir.mkdir();
            }
            return File.createTempFile(imageFileName, ".jpg", storageDir);
        } else {
            File storageDir = new File(path);
            // A caller-given folder is not created here; createTempFile throws IOException if it
            // is missing.
            return File.createTempFile(imageFileName, ".jpg", storageDir);
        }
    }
}
