package com.galdenia.nutriunionlibrary.utils;

import android.content.Context;
import android.os.Environment;

import com.galdenia.nutriunionlibrary.NUApplication;

import java.io.File;

/**
 * Root folder for the files the library and the app keep (device id, pictures, downloads,
 * caches). It is the app's own external files folder, which needs no storage permission, or the
 * internal files folder when no external storage is mounted. Before the application has stored
 * its context the shared external storage root is used.
 */
public class FilesDirUrl {

    public static String APP_DIR = resolveAppDir();

    private static String resolveAppDir() {
        Context context = null;
        try {
            context = NUApplication.getInstance().getmContext();
        } catch (RuntimeException e) {
            context = null;
        }
        if (context != null) {
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            if (dir != null) {
                return dir.getAbsolutePath();
            }
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "galdenia";
    }
}
