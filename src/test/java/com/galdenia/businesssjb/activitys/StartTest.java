/*
 * Robolectric tests that start the app through a Device object and check which activity is on top
 * after launching, waiting with settle, going back and tapping by text. The first test shows that
 * the guide appears only on the first start on a device; the second reaches the login and register
 * screens from the login choice.
 */
package com.galdenia.businesssjb.activitys;

import com.galdenia.businesssjb.activitys.account.LoginActivity;
import com.galdenia.businesssjb.activitys.account.LoginAndRegistActivity;
import com.galdenia.businesssjb.activitys.account.RegistActivity;
import com.galdenia.businesssjb.phone.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start from the launcher, through SJBApplication and WelcomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsGuideOverLoginChoiceAndSecondStartDoesNot() {
        Device device = new Device();
        device.launch();
        assertEquals(WelcomeActivity.class, device.top().getClass());
        device.settle(2500);
        assertEquals(GuideActivity.class, device.top().getClass());
        device.back();
        assertEquals(LoginAndRegistActivity.class, device.top().getClass());

        // Backs out and launches again on the same Device, so whatever the first start stored
        // still applies.
        device.back();
        device.back();
        device.launch();
        device.settle(2500);
        // On the second start the guide is skipped and the login choice comes up directly.
        assertEquals(LoginAndRegistActivity.class, device.top().getClass());
    }

    @Test
    public void loginChoiceOpensLoginOrRegister() {
        Device device = new Device();
        device.launch();
        device.settle(2500);
        device.back();
        device.back();
        device.tap("登录");
        assertEquals(LoginActivity.class, device.top().getClass());
        device.back();
        device.tap("注册");
        // instanceof also accepts a subclass of RegistActivity.
        assertTrue(device.top() instanceof RegistActivity);
    }
}
