/*
 * Handles the Platform plugin. An upgrade action calls getUpdate("0") on the hosting activity only
 * when that activity is an UpdateActivity; otherwise nothing happens and no callback is sent.
 */
package com.galdenia.businesssjb.activitys.jshandler;

import com.galdenia.businesssjb.activitys.UpdateActivity;
import com.galdenia.businesssjb.activitys.WebViewFragment;

import org.json.JSONObject;

public class PlatformHandler implements JsHandler {

    public static final String METHOD_UPGRADE = "upgrade";

    @Override
    public void handle(String action, WebViewFragment webViewFragment, JSONObject parameters, String success, String error) {
        if (METHOD_UPGRADE.equals(action) && webViewFragment.getActivity() instanceof UpdateActivity)//升级
            ((UpdateActivity) webViewFragment.getActivity()).getUpdate("0");
    }
}
