package com.galdenia.nutriunionlibrary.utils;

import android.content.Context;

import com.galdenia.nutriunionlibrary.NUApplication;

/**
 * The message settings of the signed-in account (MsgSettingActivity): stored in "common_info"
 * under the saved mobile number plus "msg_remind", "sound_remind" and "vb_remind", all on by
 * default. Sound and vibration only count while notices are shown at all.
 */
public class NotificationUtil {

    private static boolean read(String suffix) {
        Context context = NUApplication.getInstance().getmContext();
        String mobile = (String) SPUtil.get("account_info", context, "moblie", "");
        return (boolean) SPUtil.get("common_info", context, mobile + suffix, true);
    }

    public static boolean isShow() {
        return read("msg_remind");
    }

    public static boolean isSound() {
        return isShow() && read("sound_remind");
    }

    public static boolean isVb() {
        return isShow() && read("vb_remind");
    }
}
