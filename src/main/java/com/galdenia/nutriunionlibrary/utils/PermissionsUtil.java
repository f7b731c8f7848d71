package com.galdenia.nutriunionlibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for the runtime permissions the app works with: phone state (device id), storage
 * (pictures, downloads), camera and SMS (reading the verification code). Only permissions the
 * manifest declares are asked for.
 */
public class PermissionsUtil {

    public static final int REQUEST_CODE = 0x0101;

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_SMS
    };

    private static AlertDialog dialog;

    /**
     * Requests the declared permissions that are not granted yet. When the user has refused one
     * before, a dialog first says what they are for and asks again on "去授权".
     */
    public static void checkAndRequestPermissions(final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null || activity.isFinishing()) {
            return;
        }
        final List<String> missing = new ArrayList<>();
        boolean refusedBefore = false;
        List<String> declared = getDeclaredPermissions(activity);
        for (String permission : PERMISSIONS) {
            if (!declared.contains(permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    refusedBefore = true;
                }
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        if (!refusedBefore) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
            return;
        }
        dismissDialog();
        dialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("为了正常使用识别设备、拍照上传图片、保存二维码和自动填写短信验证码等功能，请允许应用获取相应权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Closes the explanation dialog if it is showing; called when the activity goes away.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private static List<String> getDeclaredPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Nothing declared can be found; nothing is asked for.
        }
        return new ArrayList<>();
    }
}
