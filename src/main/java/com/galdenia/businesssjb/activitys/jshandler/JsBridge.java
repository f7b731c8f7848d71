/*
 * Serves as the object page JavaScript calls into. Its two @JavascriptInterface methods take a
 * plugin name, a method name, a parameter string and the names of success and error functions,
 * then post the work to the UI thread. There, getJsHandler turns the parameter string into a
 * JSONObject and hands everything to a newly created handler chosen by plugin name. The handlers
 * share only the WebViewFragment stored here.
 */
package com.galdenia.businesssjb.activitys.jshandler;

import android.webkit.JavascriptInterface;

import com.galdenia.businesssjb.activitys.WebViewFragment;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    public WebViewFragment webViewFragment;
    public static final String TAG = "JsBridge";

    public JsBridge(WebViewFragment webViewFragment) {
        this.webViewFragment = webViewFragment;
    }

    /**
     * open fixes the plugin to "open", so the page's method goes straight to OpenHandler as its
     * action.
     */
    @JavascriptInterface
    public void open(String method, String params, String success, String error) {
        // Called on the JavaBridge thread; the handlers touch views, so they run on the main thread.
        webViewFragment.getActivity().runOnUiThread(() -> getJsHandler(JsActions.PLUGIN_OPEN, method, params, success, error));
    }

    /**
     * exec takes the callback names before the plugin, unlike open, so callers must match each
     * signature's order.
     */
    @JavascriptInterface
    public void exec(String success, String error, String plugin, String method, String params) {
        webViewFragment.getActivity().runOnUiThread(() -> getJsHandler(plugin, method, params, success, error));
    }

    public void getJsHandler(String plugin, String method, String params, String success, String error) {
        LogUtil.e(TAG, "方法参数===>" + params);
        JSONObject parameters = new JSONObject();
        try {
            // An empty params leaves the empty object in place, so handlers can call opt and get
            // methods on it directly.
            if (!CheckUtil.isEmpty(params)) {
                if (params.startsWith("[")) {
                    JSONArray array = new JSONArray(params);
                    // Each pass overwrites parameters, so only the last array element is kept:
                    // [{"a":1},{"b":2}] yields {"b":2}.
                    for (int i = 0; i < array.length(); i++) {
                        parameters = array.getJSONObject(i);
                    }
                } else {
                    parameters = new JSONObject(params);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Plugin names must match JsActions exactly and plugin must be non-null. An unknown plugin
        // is dropped without any callback.
        if (plugin.equals(JsActions.PLUGIN_OPEN)) {
            new OpenHandler().handle(method, webViewFragment, parameters, success, error);
        } else if (plugin.equals(JsActions.PLUGIN_APP)) {
            new AppHandler().handle(method, webViewFragment, parameters, success, error);
        } else if (plugin.equals(JsActions.PLUGIN_BROWSER)) {
            new BrowserHandler().handle(method, webViewFragment, parameters, success, error);
        } else if (plugin.equals(JsActions.PLUGIN_SHARE)) {
            new ShareHandler().handle(method, webViewFragment, parameters, success, error);
        } else if (plugin.equals(JsActions.PLUGIN_PLATFORM)) {
            new PlatformHandler().handle(method, webViewFragment, parameters, success, error);
        } else if (plugin.equals(JsActions.PLUGIN_PVSTAT)) {
            new PvStatHandler().handle(method, webViewFragment, parameters, success, error);
        }
    }

    class JsActions {
        public static final String PLUGIN_OPEN = "open";
        public static final String PLUGIN_APP = "App";
        public static final String PLUGIN_BROWSER = "Browser";
        public static final String PLUGIN_SHARE = "SharePlugin";
        public static final String PLUGIN_PLATFORM = "Platform";
        public static final String PLUGIN_PVSTAT = "PvStat";
    }
}
