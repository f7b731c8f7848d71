/*
 * Turns login or registration results and URLs into ready-to-start Intents for the next screen. It
 * holds only the context passed to the constructor, and each method works on its own. Each method
 * returns null when it cannot build an intent, so callers must check before starting one.
 */
package com.galdenia.businesssjb.global;

import android.content.Context;
import android.content.Intent;

import com.galdenia.businesssjb.activitys.MainCountActivity;
import com.galdenia.businesssjb.activitys.NavigationTabActivity;
import com.galdenia.businesssjb.activitys.WebViewActivity;
import com.galdenia.businesssjb.activitys.shop.ShopRelateActivity;
import com.galdenia.businesssjb.netbeans.resbean.LoginRes;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;

public class IntentController {
    /**
     * Used as the source context of every Intent built here.
     */
    private Context mContext;

    public IntentController(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 解析登录状态
     *
     * @param loginRes
     * @return
     */
    public Intent getLoginIntent(LoginRes loginRes) {
        // A null result gives null, so callers must check. Every non-null branch yields a
        // NavigationTabActivity intent (MainCountActivity for head-office staff), with NEW_TASK
        // alongside CLEAR_TASK, which needs it, so the back stack is wiped.
        if (loginRes == null) {
            return null;
        } else {
            // No privilege, no shop code, an empty shop status, or status "2" or "3" each lead to
            // the tab screen.
            if (loginRes.getPrivilege() == null) {
                return new Intent(mContext, NavigationTabActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                if (CheckUtil.isEmpty(loginRes.getPrivilege().getShopCode())) {
                    return new Intent(mContext, NavigationTabActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    // This check returns first, so the equalsIgnoreCase calls below run only on a
                    // status that CheckUtil reports non-empty.
                    if (CheckUtil.isEmpty(loginRes.getPrivilege().getShopStatus()))
                        return new Intent(mContext, NavigationTabActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Statuses under review or not yet effective go to the tabs. Any other status,
                    // such as "1" or "4", falls through to the type check, where type "1" with
                    // isShopkeeper false selects MainCountActivity.
                    if (loginRes.getPrivilege().getShopStatus().equalsIgnoreCase(Constants.SHOP_STATUS_AUDIT) || loginRes.getPrivilege().getShopStatus().equalsIgnoreCase(Constants.SHOP_STATUS_NOT_EFFECT)) {
                        return new Intent(mContext, NavigationTabActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        // Head-office staff (type "1", not its shopkeeper) land on the head-office
                        // income home, which sends anyone else on to the tabs.
                        return new Intent(mContext, "1".equals(loginRes.getType()) && !loginRes.getPrivilege().isShopkeeper()
                                ? MainCountActivity.class : NavigationTabActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
            }

        }
    }

    /**
     * 解析注册状态
     *
     * @param loginRes
     * @return
     */
    public Intent getRegisterIntent(LoginRes loginRes) {
        // Null input yields null.
        if (loginRes == null) {
            return null;
        } else {
            // Without privilege data, the user goes to the tab screen.
            if (loginRes.getPrivilege() != null) {
                // No shop code sends the user to ShopRelateActivity with no flags, so it is pushed
                // onto the current stack instead of clearing the task.
                if (CheckUtil.isEmpty(loginRes.getPrivilege().getShopCode())) {
                    return new Intent(mContext, ShopRelateActivity.class);
                } else {
                    // Both status branches build the same tab intent, so every user with a shop
                    // code reaches the tabs with the task cleared.
                    if (Constants.SHOP_STATUS_EFFECT.equalsIgnoreCase(loginRes.getPrivilege().getShopStatus())
                            || Constants.SHOP_STATUS_NOT_EFFECT.equalsIgnoreCase(loginRes.getPrivilege().getShopStatus())) {
                        return new Intent(mContext, NavigationTabActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        return new Intent(mContext, NavigationTabActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
            } else {
                return new Intent(mContext, NavigationTabActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
    }

    /**
     * Only strings that CheckUtil.isURL accepts become a WebViewActivity intent, carrying the url
     * under URL_TAG; anything else returns null.
     */
    public Intent getUrlIntent(String url) {
        if (CheckUtil.isURL(url)) {
            return new Intent(mContext, WebViewActivity.class)
                    .putExtra(Constants.URL_TAG, url);
        } else {
            return null;
        }
    }

}
