/*
 * Static view helpers: a click throttle keyed on one static timestamp, rendering a view into a
 * bitmap, and saving a bitmap as a JPEG under DCIM/Camera on external storage, then asking the
 * media scanner to index it and showing a toast.
 */
package com.galdenia.nutriunionlibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewUtil {

    private static long lastClickTime;
    private static final int MIN_SPACE=500;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only accepted clicks move lastClickTime, so with clicks at 0, 300 and 600 ms the second
        // is rejected and the third accepted; a zero or negative gap counts as a new click.
        if (0 < timeD && timeD < MIN_SPACE) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    public static Bitmap createViewBitmap(View v) {
        // Uses the view's current size, so it must already be laid out; a zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
            v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public static void saveBmp2Gallery(Context context, Bitmap bmp,
                                       String picName) {

        String fileName = null;
        File file = null;
        String gallery_path = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator +"Camera"+File.separator;
        FileOutputStream fos = null;
        // 首先把图片写入文件
        try {
            file = new File(gallery_path, picName+".jpg");
            // DCIM/Camera is missing until a camera app first saves there.
            file.getParentFile().mkdirs();
            fileName = file.toString();
            fos = new FileOutputStream(fileName);
            // Writes JPEG at quality 90 to picName plus .jpg; a file already at that path is
            // overwritten.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
            // Any failure ends the method here, after the finally block has closed the stream.
            return;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));

        // The broadcast and this message run only when the file write
        // succeeded.
        Toast.makeText(context,"图片保存成功",Toast.LENGTH_SHORT).show();
    }


}
