/*
 * Drives the profile and settings screens of a logged-in shopkeeper against the test server, and
 * checks both what the screens show and what the server's user record or the device then holds.
 * Most tests start from openSettings, which logs in, waits and opens the settings screen; the
 * profile and log-out tests tap from the tabs directly. The tests cover saving name, gender and a
 * cropped avatar, the version and cache clearing, finding and downloading an update, changing the
 * password with its checks and try limit, switching notifications off and on, and logging out.
 */
package com.galdenia.businesssjb.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galdenia.businesssjb.activitys.account.LoginAndRegistActivity;
import com.galdenia.businesssjb.activitys.account.PwdFindActivity;
import com.galdenia.businesssjb.activitys.setting.AccountSettingActivity;
import com.galdenia.businesssjb.activitys.setting.PWDSettingActivity;
import com.galdenia.businesssjb.activitys.setting.SettingHomeActivity;
import com.galdenia.businesssjb.phone.AppTest;
import com.galdenia.businesssjb.service.update.UpdateService;
import com.galdenia.businesssjb.utils.NutriuntionFileUrl;
import com.igexin.sdk.PushManager;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import replacementserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The profile and settings jobs: profile, version and cache, update, password, notifications, log out.
 */
public class SettingJobsTest extends AppTest {

    /** Logged in as a shopkeeper, past the tabs' own update check, on the settings screen. */
    private Accounts.User openSettings(String mobile) {
        Accounts.User user = loginAsShopkeeper(mobile);
        device.settle(2500);
        device.tap("iv_setting");
        device.settle(500);
        assertEquals(SettingHomeActivity.class, device.top().getClass());
        return user;
    }

    @Test
    public void profileSavesNewNameGenderAndAvatar() {
        Accounts.User user = loginAsShopkeeper("13700000001");
        device.tap("tv_name");
        // Sets the picture the camera will return, before the avatar flow starts.
        device.photo("face");
        // The avatar from the crop chooser's camera tile, while the system ends the chooser behind the camera.
        device.shortOfMemory = true;
        device.tap("sdv_icon");
        device.settle(1000);
        device.tap("choosePhotoItem_SimpleDraweeView");
        device.settle(1000);
        device.tap("menu_crop");
        device.settle(1000);
        device.type("et_name", "张三");
        device.tap("女");
        device.tap("保  存");
        device.settle(1000);
        assertTrue(screen().contains("toast: 修改个人资料成功"));
        assertEquals("张三", user.name);
        // The female choice is stored as gender "2".
        assertEquals("2", user.gender);
        // The avatar URL's path must name a file the server received as an upload.
        assertNotNull(server.uploads.file(java.net.URI.create(user.avatar).getPath()));
        // Saving only a new name must keep the gender saved before.
        device.tap("tv_name");
        device.type("et_name", "张三丰");
        device.tap("保  存");
        device.settle(1000);
        assertEquals("张三丰", user.name);
        assertEquals("2", user.gender);
    }

    @Test
    public void settingsShowVersionAndClearCache() throws IOException {
        openSettings("13700000002");
        assertTrue(screen().contains("\"v1.0\""));
        File cache = device.app.getCacheDir();
        // Four empty files make the cache non-empty, so the later check of zero files proves the
        // clearing.
        for (int i = 0; i < 4; i++) {
            assertTrue(new File(cache, "junk" + i).createNewFile());
        }
        device.tap("清除缓存");
        assertTrue(screen().contains("确认清除应用缓存信息?"));
        device.tap("确认");
        device.settle(500);
        assertTrue(screen().contains("toast: 清除缓存成功"));
        assertEquals(0, cache.listFiles().length);
    }

    @Test
    public void updateIsFoundAndDownloaded() {
        openSettings("13700000003");
        device.tap("检查更新");
        device.settle(1000);
        // Before any release, the server reports the installed version as the latest.
        assertTrue(screen().contains("toast: 当前已是最新版本"));
        // Publishes version 2 with release notes, which the next check must show in its dialog.
        server.console("release 2 修复了已知问题");
        final List<Integer> progress = new ArrayList<>();
        // Records every progress value the update service broadcasts. 100 marks a finished
        // download and PROGRESS_INSTALL the install step; both must appear.
        device.app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(intent.getIntExtra(UpdateService.EXTRA_PROGRESS, 0));
            }
        }, new IntentFilter(UpdateService.ACTION_DOWNLOAD));
        device.settle(1000);
        device.tap("检查更新");
        device.settle(1000);
        assertTrue(screen().contains("修复了已知问题"));
        device.tap("立即更新");
        device.settle(3000);
        assertTrue(progress.toString(), progress.contains(100) && progress.contains(UpdateService.PROGRESS_INSTALL));
        // The download must be larger than 256 × 1024 = 262144 bytes.
        assertTrue(new File(NutriuntionFileUrl.DOWNLOAD_FILE, "sjb.apk").length() > 256 * 1024);
        // The package is the server's own zip, not signed as this app: the installer is not asked.
        assertTrue(screen().contains("toast: 安装包校验失败"));
    }

    @Test
    public void passwordChangesAfterOneWrongOldPassword() {
        Accounts.User user = openSettings("13700000004");
        device.tap("账号与安全");
        device.tap("修改登录密码");
        // A wrong old password uses one of three tries, so the dialog shows two left.
        device.type("et_password", "abc99999");
        device.tap("确定");
        device.settle(1000);
        String dialog = screen();
        assertTrue(dialog, dialog.contains("toast: 密码错误") && dialog.contains("你还有2次机会"));
        device.type("et_password", "abc12345");
        device.tap("确定");
        device.settle(1000);
        assertEquals(PWDSettingActivity.class, device.top().getClass());
        device.type("et_password", "new12345");
        device.tap("确认修改");
        device.settle(1000);
        assertTrue(screen().contains("toast: 修改密码成功"));
        assertEquals(AccountSettingActivity.class, device.top().getClass());
        // The new password is checked on the server's user record, not only on the screen.
        assertEquals("new12345", user.password);
    }

    @Test
    public void newPasswordChecksAndThreeWrongTriesLeadToReset() {
        openSettings("13700000005");
        device.tap("账号与安全");
        device.tap("修改登录密码");
        device.type("et_password", "abc12345");
        device.tap("确定");
        device.settle(1000);
        // Each bad new password gets its own toast: empty, 4 characters against the 6 to 16 range,
        // and letters with no digit.
        String[][] checks = {{"", "请输入新的登录密码"}, {"ab12", "登录密码为6到16位字母加数字,字母区分大小写"},
                {"abcdefgh", "登录密码必须同时包含字母加数字"}};
        for (String[] check : checks) {
            device.type("et_password", check[0]);
            device.tap("确认修改");
            device.settle(700);
            assertTrue(check[1], screen().contains("toast: " + check[1]));
        }
        // Back to account settings, so the old-password dialog opens afresh for the try-limit
        // part.
        device.back();
        device.tap("修改登录密码");
        device.type("et_password", "wrong1xyz");
        // Three wrong tries in a row use up the limit and send the user to password recovery.
        for (int i = 0; i < 3; i++) {
            device.tap("确定");
            device.settle(1000);
        }
        assertEquals(PwdFindActivity.class, device.top().getClass());
    }

    @Test
    public void notificationsTurnOffAndOn() {
        openSettings("13700000006");
        device.tap("新消息通知");
        assertTrue(PushManager.getInstance().isPushTurnedOn(device.app));
        device.tap("sb_msg");
        String off = screen();
        // Turning messages off also unchecks and disables the sound switch, turns push off, and
        // stores false under the mobile-prefixed key in common_info.
        assertTrue(off, off.contains("#sb_sound SwitchButton [unchecked] [disabled]"));
        assertFalse(PushManager.getInstance().isPushTurnedOn(device.app));
        assertFalse(device.prefs("common_info").getBoolean("13700000006msg_remind", true));
        device.tap("sb_msg");
        // Turning messages back on rechecks sound and turns push on again.
        assertTrue(screen().contains("#sb_sound SwitchButton [checked]"));
        assertTrue(PushManager.getInstance().isPushTurnedOn(device.app));
    }

    @Test
    public void logOutUnbindsPushAndReturnsToLoginChoice() {
        Accounts.User user = loginAsShopkeeper("13700000007");
        // Waits for the push binding so that logging out has a client to unbind.
        device.settle(5500);
        device.tap("iv_setting");
        device.tap("退出登录");
        device.settle(1500);
        assertEquals(LoginAndRegistActivity.class, device.top().getClass());
        assertNull(user.clientId);
        // The statistics line the server prints for this user must contain the code 011006.
        assertTrue(printed("statistics from 13700000007: (.*)").contains("011006"));
        // Logging out empties the saved account preferences.
        assertTrue(device.prefs("account_info").getAll().isEmpty());
    }
}
