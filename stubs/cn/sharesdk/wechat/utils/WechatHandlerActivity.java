/*
 * Stand-in for ShareSDK's WechatHandlerActivity, the screen that WeChat opens to hand back a result.
 * No WeChat app exists here, so it has nothing to hand on and closes at once.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
