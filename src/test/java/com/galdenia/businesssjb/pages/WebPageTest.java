/*
 * Checks the web screen's load, failure and recovery on the about page, refreshing by pull-down
 * while the replacement server is stopped and started again through its console.
 */
package com.galdenia.businesssjb.pages;

import android.view.View;

import com.galdenia.businesssjb.global.BaseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WebPageTest extends PageTest {
    /** The about page opens with its title; with the server down a refresh shows the error, then brings the page back. */
    @Test
    public void openFailAndRefresh() {
        openAboutPage();
        String screen = screen();
        assertTrue(screen, screen.contains("#tv_title AppCompatTextView \"关于我们\""));
        assertTrue(screen, screen.contains("url=http://127.0.0.1:" + server.port() + "/html/about.html title=\"关于我们\""));
        // Once the page has loaded, the loading view is gone.
        assertNull("loading view gone", ((BaseActivity) device.top()).getLoadingView());

        server.console("stop");
        pullDown();
        screen = screen();
        assertTrue(screen, screen.contains("net::ERR_CONNECTION_REFUSED"));
        // On a failed load the WebView is hidden and the error text shows in its place.
        assertEquals(View.GONE, page().getVisibility());

        server.console("start");
        pullDown();
        screen = screen();
        // The pull with the server back reloads the page and shows the WebView again.
        assertEquals(View.VISIBLE, page().getVisibility());
        assertTrue(screen, screen.contains("title=\"关于我们\"") && !screen.contains("ERR_CONNECTION"));
    }
}
