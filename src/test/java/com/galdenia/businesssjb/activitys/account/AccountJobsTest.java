/*
 * Each test drives the app through the device from AppTest against a test server whose accounts
 * and settings it prepares. It checks the top activity, the toasts shown on screen and the
 * account_info preferences. The expiry tests shorten the server's TGT or token lifetime and edit
 * the stored expiry values so that the client and server disagree about whether a credential is
 * still valid.
 */
package com.galdenia.businesssjb.activitys.account;

import com.galdenia.businesssjb.activitys.NavigationTabActivity;
import com.galdenia.businesssjb.activitys.shop.ShopRelateActivity;
import com.galdenia.businesssjb.phone.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The account jobs: register, automatic login with the stored TGT, log in, reset the password,
 * and the forced return to the login choice.
 */
public class AccountJobsTest extends AppTest {

    @Test
    public void registerLandsOnShopRelate() {
        startToLoginChoice();
        register("13800000001", "abc12345");
        assertEquals(ShopRelateActivity.class, device.top().getClass());
        assertTrue(screen().contains("toast: 注册成功"));
    }

    @Test
    public void storedTgtLogsInAgainByItself() {
        startToLoginChoice();
        register("13800000002", "abc12345");
        // Blanks the stored token, so the relaunch has only the stored TGT to log in with.
        device.prefs("account_info").edit().putString("token", "").commit();
        device.quit();
        device.launch();
        device.settle(2500);
        assertEquals(NavigationTabActivity.class, device.top().getClass());
        assertTrue(screen().contains("toast: 登录成功"));
    }

    @Test
    public void logInWithPasswordAfterEmptyFieldAndWrongPassword() {
        // The account is made on the server directly, so this test does not depend on
        // registration.
        server.accounts.create("13800000003", "abc12345");
        startToLoginChoice();
        device.tap("登录");
        // Tapping with the phone field empty gives the phone number check before any password
        // check.
        device.tap("btn_login");
        assertTrue(screen().contains("toast: 请输入正确的手机号"));
        device.type("et_phonenum", "13800000003");
        device.type("et_password", "abc99999");
        device.tap("btn_login");
        device.settle(1000);
        assertTrue(screen().contains("toast: 密码错误"));
        device.type("et_password", "abc12345");
        device.tap("btn_login");
        device.settle(1000);
        assertEquals(NavigationTabActivity.class, device.top().getClass());
        // A successful login leaves no password in the stored preferences.
        assertFalse(device.prefs("account_info").contains("password"));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        server.accounts.create("13800000004", "abc12345");
        startToLoginChoice();
        device.tap("登录");
        device.tap("忘记密码?");
        device.type("et_phonenum", "13800000004");
        device.tap("获取验证码");
        device.settle(1000);
        // Made again by the system, the picture dialog still fetches a new picture when tapped.
        device.remake();
        device.tap("iv_pic");
        device.settle(1000);
        // The picture code is read from the printed output using the pattern's digit group.
        device.type("et_pic", printed("picture code for device \\w+: (\\d+)"));
        device.tap("确定");
        device.settle(1000);
        device.type("et_code", printed("验证码 (\\d+)"));
        device.type("et_password", "new12345");
        device.tap("重置密码");
        device.settle(1000);
        assertTrue(screen().contains("toast: 重置密码成功"));
        assertEquals(LoginActivity.class, device.top().getClass());
        // Only the password is typed here; the phone number is not entered again before the new
        // login.
        device.type("et_password", "new12345");
        device.tap("btn_login");
        device.settle(1000);
        assertEquals(NavigationTabActivity.class, device.top().getClass());
    }

    @Test
    public void expiredTgtOnTheServerSendsTheAppBackToTheLoginChoice() {
        // The server's TGT lives one second, so the settle after login lets it expire there.
        server.settings.put("tgt-seconds", "1");
        loginAsShopkeeper("13800000005");
        device.settle(1500);
        // token_out 0 and tgt_out Long.MAX_VALUE mark the token as expired while the TGT still
        // looks valid to the app.
        device.prefs("account_info").edit().putString("token_out", "0")
                .putString("tgt_out", String.valueOf(Long.MAX_VALUE)).commit();
        device.tap("我的");
        device.settle(3000);
        assertEquals(LoginAndRegistActivity.class, device.top().getClass());
        assertTrue(screen().contains("toast: TGT已过期,请重新登录"));
        // The TGT is blanked to an empty string, not removed from the preferences.
        assertEquals("", device.prefs("account_info").getString("tgt", null));
    }

    @Test
    public void expiredTokenOnTheServerIsClearedAndRefreshedWithTheTgt() {
        // The server's token lives one second, while token_out is then set to the largest value,
        // so the app still sends the old token.
        server.settings.put("token-seconds", "1");
        loginAsShopkeeper("13800000006");
        device.settle(1500);
        String expired = device.prefs("account_info").getString("token", null);
        device.prefs("account_info").edit().putString("token_out", String.valueOf(Long.MAX_VALUE)).commit();
        device.settle(6000);
        assertTrue(screen().contains("toast: 登录已过期,请重试"));
        // The rejected token has been replaced, not kept.
        assertNotEquals(expired, device.prefs("account_info").getString("token", null));
        // token_out 0 now marks the token as expired on the app's side.
        device.prefs("account_info").edit().putString("token_out", "0").commit();
        device.settle(6000);
        assertEquals(NavigationTabActivity.class, device.top().getClass());
    }
}
