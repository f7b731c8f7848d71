package com.galdenia.businesssjb.pages;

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
        device.pull("rl_webview_refresh");
    }
}
