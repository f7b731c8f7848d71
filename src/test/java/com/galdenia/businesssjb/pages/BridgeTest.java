/*
 * Drives the app's JavaScript bridge plugins from the about page through Device.js, which calls
 * the page's "galdenia" interface and returns the "javascript:" URLs the app ran in reply. Each
 * test logs in through openAboutPage, makes plugin calls, then checks stored preferences, requests
 * the replacement server got, the screen text or the activity stack. Order matters: calls reach
 * only the web page on top, so steps that open or pop pages change which page later calls hit.
 */
package com.galdenia.businesssjb.pages;

import android.view.View;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.activitys.WebViewActivity;

import com.galdenia.businesssjb.phone.WebViewShadow;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BridgeTest extends PageTest {
    /** PvStat queues a statistics event; Platform asks the server for an update of type "0" (asked by the user). */
    @Test
    public void statsAndUpgrade() {
        // A one-element array lets the route's lambda hand the request's type back to the test.
        String[] asked = new String[1];
        // Registered before the upgrade call, so that call's request is caught.
        server.route("/sw/version", false, r -> {
            asked[0] = r.param("type");
            return null;
        });
        openAboutPage();
        device.js("PvStat", "record", "{\"code\":\"099001\",\"vars\":\"demo\"}");
        // The message dumps the whole statistics_info file, so a failure shows what was queued
        // instead.
        assertTrue(String.valueOf(device.prefs("statistics_info").getAll()),
                String.valueOf(device.prefs("statistics_info").getString("statistics_bean", "")).contains("099001"));
        device.js("Platform", "upgrade", "{}");
        // The upgrade request is not done when the call returns; settling lets it reach the server
        // before asked[0] is read.
        device.settle(1000);
        assertEquals("0", asked[0]);
    }

    /** App answers a page's calls through its success callback: version, device info with the server as env, the user. */
    @Test
    public void appAnswers() {
        openAboutPage();
        List<String> answer = device.js("App", "version", "{}");
        assertEquals(1, answer.size());
        // The callback name ends in Device.js's per-call counter, hence \d+ rather than a fixed
        // number.
        assertTrue(answer.get(0), answer.get(0).matches("javascript:galdeniaSuccess\\d+\\(\\{\"versionCode\":\\d+,\"versionName\":\"[^\"]+\"\\}\\)"));
        answer = device.js("App", "info", "{}");
        // The env is the server URL that setServerUrl stored, with its slashes escaped as \/ in
        // the JSON.
        assertTrue(answer.get(0), answer.get(0).contains("\"env\":\"http:\\/\\/127.0.0.1:" + server.port() + "\""));
        assertTrue(answer.get(0), answer.get(0).matches(".*\"accessToken\":\"[^\"]+\".*\"tsno\":\"AB[0-9a-f]{16}\".*"));
        answer = device.js("App", "userInfo", "{}");
        // The mobile is the one openAboutPage logs in with.
        assertTrue(answer.get(0), answer.get(0).contains("\"mobile\":\"13900000001\""));
    }

    /** Browser: title, bar texts (the left one calls the page back), hidden bar, a new page, pop, no more pull-down, back to the tabs. */
    @Test
    public void browserDrivesTheScreen() {
        openAboutPage();
        device.js("Browser", "title", "{\"title\":\"新标题\"}");
        device.js("Browser", "setNavigationBarTxt", "{\"leftText\":\"关闭\",\"leftMethod\":\"closePage\",\"rightText\":\"帮助\",\"rightMethod\":\"help\"}");
        String screen = screen();
        assertTrue(screen, screen.contains("#tv_title AppCompatTextView \"新标题\"") && screen.contains("#tv_left AppCompatTextView \"关闭\"")
                && screen.contains("#tv_right AppCompatTextView \"帮助\""));
        device.tap("帮助");
        // Earlier calls also left scripts, so only the last one is the tap's callback of
        // rightMethod.
        List<String> scripts = ((WebViewShadow) Shadow.extract(page())).scripts;
        assertEquals("javascript:help()", scripts.get(scripts.size() - 1));

        // A visiable of 0 hides the whole top bar view.
        device.js("Browser", "hideNavigationBar", "{\"visiable\":0}");
        assertEquals(View.GONE, device.top().findViewById(R.id.view_top).getVisibility());

        String knowledge = server.pages.url("knowledge");
        device.js("Browser", "open", "{\"url\":\"" + knowledge + "\",\"target\":\"1\"}");
        device.settle(500);
        screen = screen();
        assertTrue(screen, screen.contains("url=" + knowledge + " title=\"知识库\""));
        // Kept to check that pop later leaves this same screen on top.
        WebViewActivity knowledgeScreen = (WebViewActivity) device.top();

        device.js("Browser", "hideWebviewBounces", "{}");
        // With the server stopped, a working pull-down would reload into an error, so no ERR_ text
        // shows the refresh is off.
        server.console("stop");
        pullDown();
        server.console("start");
        assertTrue(screen(), screen().contains("title=\"知识库\"") && !screen().contains("ERR_"));

        // Loading a second page in the same WebView gives it history, so pop goes back to the
        // knowledge page instead of closing the screen.
        page().loadUrl(server.pages.url("guide"));
        device.settle(500);
        device.js("Browser", "pop", "{}");
        assertTrue(screen(), screen().contains("url=" + knowledge));
        assertEquals(knowledgeScreen, device.top());

        device.js("Browser", "popToRoot", "{}");
        device.settle(500);
        assertEquals("NavigationTabActivity", device.top().getClass().getSimpleName());
    }
}
