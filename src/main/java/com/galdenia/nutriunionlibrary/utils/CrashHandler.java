package com.galdenia.nutriunionlibrary.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Logs uncaught exceptions, and errors handed over by the network layer, together with the app
 * version and device. An uncaught exception is then passed on to the handler that was installed
 * before, so the process still ends as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Installs this handler as the default one and keeps the previous handler. Calling it again
     * does not chain the handler to itself.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleException(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * Logs the throwable with app and device details. Returns false for null.
     */
    public boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        StringBuilder info = new StringBuilder();
        if (mContext != null) {
            info.append("version=").append(AppUtil.getAppVersionName(mContext))
                    .append('(').append(AppUtil.getAppVersionCode(mContext)).append(") ");
        }
        info.append("device=").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(" android=").append(Build.VERSION.RELEASE);
        Log.e(TAG, info.toString(), ex);
        return true;
    }
}
