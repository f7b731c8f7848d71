package com.galdenia.nutriunionlibrary.utils;

import android.util.Log;

/**
 * Log switch of the app. isPrint is the debug flag: while it is set, messages go to
 * android.util.Log, HTTP bodies are logged, the server picker is offered and the stored
 * server_url is kept (SJBApplication resets it to the release host when isPrint is off).
 */
public class LogUtil {

    public static boolean isPrint = true;

    public static void i(String tag, String msg) {
        if (isPrint) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isPrint) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isPrint) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
