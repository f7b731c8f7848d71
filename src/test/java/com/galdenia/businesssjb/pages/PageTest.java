package com.galdenia.businesssjb.pages;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.phone.AppTest;

/** Base of the web page tests: a shopkeeper opens a page of the server; the pull-down gesture. */
abstract class PageTest extends AppTest {
    /** Logs in as a shopkeeper and opens the about page from the settings (home tab, gear). */
    void openAboutPage() {
        loginAsShopkeeper("13900000001");
        device.tap("iv_setting");
        device.settle(1000);
        device.tap("view_about");
        device.settle(1000);
    }

    WebView page() {
        return (WebView) device.top().findViewById(R.id.webView);
    }

    /** Pulls the page down past its header and lets go, as a finger does. */
    void pullDown() {
        View layout = device.top().findViewById(R.id.rl_webview_refresh);
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 40, 120, 400, 800};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        device.settle(1000);
    }
}
