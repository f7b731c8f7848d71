package com.galdenia.businesssjb.service.sms;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galdenia.businesssjb.global.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Hands a verification code read by SmsObserver to the screen's handleCode on the main thread.
 * The screen is held weakly, so a closed screen is simply skipped.
 */
public class SmsHandler extends Handler {

    public static final int MSG_RECEIVED_CODE = 1;

    private final WeakReference<BaseActivity> activityRef;

    public SmsHandler(BaseActivity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_RECEIVED_CODE || !(msg.obj instanceof String)) {
            return;
        }
        BaseActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.handleCode((String) msg.obj);
    }
}
