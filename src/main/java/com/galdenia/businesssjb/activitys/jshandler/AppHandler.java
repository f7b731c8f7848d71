/*
 * Answers the App plugin's calls from page JavaScript by reading version, device, session and user
 * data from the SJBApplication singleton into a JSONObject. Each call carries the names of two
 * JavaScript functions: the result object goes to the success function, and a JSONException
 * message goes to the error function. Both are delivered by loading a javascript: URL on the given
 * WebViewFragment. No state is kept between calls.
 */
package com.galdenia.businesssjb.activitys.jshandler;

import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.WebViewFragment;
import com.galdenia.nutriunionlibrary.NUApplication;
import com.galdenia.nutriunionlibrary.utils.MD5Util;
import com.galdenia.nutriunionlibrary.utils.RandomUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHandler implements JsHandler {

    public static final String METHOD_VERSION = "version";
    public static final String METHOD_LOCATION = "location";
    public static final String METHOD_INFO = "info";
    public static final String METHOD_USERINFO = "userInfo";

    @Override
    public void handle(String action, WebViewFragment webViewFragment, JSONObject parameters, String success, String error) {
        // Action names are compared exactly, with no trimming or case folding. An unrecognised
        // action produces no callback.
        if (action.equals(METHOD_VERSION))
            version(webViewFragment, success, error);
        else if (action.equals(METHOD_LOCATION))
            ;
        else if (action.equals(METHOD_INFO))
            info(webViewFragment, success, error);
        else if (action.equals(METHOD_USERINFO))
            userInfo(webViewFragment, success, error);
    }

    private void version(WebViewFragment webViewFragment, String success, String error) {
        JSONObject object = new JSONObject();

        try {
            object.put("versionCode", SJBApplication.getInstance().getVerCode());
            object.put("versionName", SJBApplication.getInstance().getVerName());
            // The callback name and the JSON text form a call expression, so success "onVer"
            // yields javascript:onVer({"versionCode":...,"versionName":...}) and the page function
            // receives a parsed object.
            webViewFragment.loadUrl("javascript:" + success + "(" + object.toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
            // The error payload is an object literal with the exception message placed between
            // double quotes under the key error.
            webViewFragment.loadUrl("javascript:" + error + "({error:\"" + e.getMessage() + "\"})");
        }
    }

    private void info(WebViewFragment webViewFragment, String success, String error) {
        JSONObject jo = new JSONObject();

        try {
            // The per-call token is "AB" followed by MD5Util.encryptTo16hex of the device id, the
            // current time in milliseconds and ten random letters or digits. The time and the
            // random suffix vary the input from call to call.
            String tsno = "AB" + MD5Util.encryptTo16hex(NUApplication.getInstance().getDevid() + System.currentTimeMillis() + RandomUtil.getRandomNumbersAndLetters(10));
            jo.put("accessToken", SJBApplication.getInstance().getToken());
            // authData carries the app's version name, the same value version() reports as
            // versionName.
            jo.put("authData", SJBApplication.getInstance().getVerName());
            jo.put("devid", SJBApplication.getInstance().getDevid());
            jo.put("tsno", tsno);
            jo.put("versionCode", SJBApplication.getInstance().getVerCode());
            // Every trailing slash is stripped from the server URL, so "host/api//" becomes
            // "host/api"; a URL without one is unchanged.
            jo.put("env", SJBApplication.getInstance().getServerUrl().replaceFirst("/*$", ""));

            webViewFragment.loadUrl("javascript:" + success + "(" + jo.toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + error + "({error:\"" + e.getMessage() + "\"})");
        }
    }

    private void userInfo(WebViewFragment webViewFragment, String success, String error) {
        JSONObject jo = new JSONObject();

        try {
            jo.put("userId", SJBApplication.getInstance().getUserId_2());
            jo.put("userName", SJBApplication.getInstance().getName());
            jo.put("avatar", SJBApplication.getInstance().getAvatar());
            jo.put("mobile", SJBApplication.getInstance().getMobile());

            webViewFragment.loadUrl("javascript:" + success + "(" + jo.toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + error + "({error:\"" + e.getMessage() + "\"})");
        }
    }
}
