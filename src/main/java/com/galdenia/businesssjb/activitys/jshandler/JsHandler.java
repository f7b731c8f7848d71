/*
 * Contract every plugin handler implements; JsBridge passes the action, host fragment, parsed
 * parameters and JavaScript callback names.
 */
package com.galdenia.businesssjb.activitys.jshandler;

import com.galdenia.businesssjb.activitys.WebViewFragment;

import org.json.JSONObject;

public interface JsHandler {
    public void handle(String action, WebViewFragment webViewFragment, JSONObject parameters, String success, String error);
}
