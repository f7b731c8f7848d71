package com.galdenia.businesssjb.pages;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShareTest extends PageTest {
    private static final String SHARE = "{\"url\":\"%s\",\"platforms\":[{\"type\":\"WEIXIN\",\"title\":\"%s\",\"content\":\"欢迎光临\"}]}";

    /** A page shares to WeChat friends and to Moments through the share dialog; the app toasts the outcome. */
    @Test
    public void shareToWechatAndMoments() {
        openAboutPage();
        device.js("SharePlugin", "thirdPartyShare", String.format(SHARE, server.pages.url("about"), "关于我们"));
        assertTrue(screen(), screen().contains("微信朋友圈"));
        device.tap("微信好友");
        String screen = screen();
        assertTrue(screen, screen.contains("toast: 分享成功") && !screen.contains("微信朋友圈"));
        device.settle(2500);
        device.js("SharePlugin", "thirdPartyShare", String.format(SHARE, server.pages.url("about"), "关于我们"));
        // Made again by the system, the page does not keep a share dialog that lost what it shares.
        device.remake();
        assertTrue(screen(), !screen().contains("微信朋友圈"));
        device.js("SharePlugin", "thirdPartyShare", String.format(SHARE, server.pages.url("about"), "关于我们"));
        device.tap("微信朋友圈");
        screen = screen();
        assertTrue(screen, screen.contains("toast: 分享成功"));
    }

    /** Without platforms the page gets an error; with nothing to share the app refuses; cancel only closes the dialog. */
    @Test
    public void refusedShares() {
        openAboutPage();
        List<String> answer = device.js("SharePlugin", "thirdPartyShare", "{\"url\":\"x\"}");
        assertEquals("javascript:galdeniaError1({error:\"平台设置错误\"})", answer.get(0));
        device.js("SharePlugin", "thirdPartyShare", String.format(SHARE, "", "").replace("欢迎光临", ""));
        device.tap("微信好友");
        String screen = screen();
        assertTrue(screen, screen.contains("toast: 分享内容不能为空"));
        device.js("SharePlugin", "thirdPartyShare", String.format(SHARE, server.pages.url("about"), "关于我们"));
        device.tap("取消");
        screen = screen();
        assertTrue(screen, !screen.contains("微信朋友圈") && !screen.contains("toast:"));
    }
}
