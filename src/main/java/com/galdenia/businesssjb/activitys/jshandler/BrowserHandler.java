/*
 * Handles the Browser plugin's calls, which let page JavaScript drive the hosting screen. It can
 * open pages or go back through them, return to the tab activity, and set the top bar's
 * visibility, title and button text and the refresh setting. handle trims the action name and
 * routes it to one private method, which reads its own keys and calls a setter or navigation
 * method on the WebViewFragment. Only failures are reported, through a javascript: URL that calls
 * the page's error function; the success name is never passed on.
 */
package com.galdenia.businesssjb.activitys.jshandler;

import android.content.Intent;
import android.view.View;

import com.galdenia.businesssjb.activitys.NavigationTabActivity;
import com.galdenia.businesssjb.activitys.WebViewFragment;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserHandler implements JsHandler {
    public static final String METHOD_OPEN = "open";
    public static final String METHOD_POP = "pop";
    public static final String METHOD_POPTOROOT = "popToRoot";
    public static final String METHOD_HIDENAVIGATIONBAR = "hideNavigationBar";
    public static final String METHOD_LOADING = "loading";
    public static final String METHOD_TITLE = "title";
    public static final String METHOD_HIDEWEBVIEWBOUNCES = "hideWebviewBounces";
    public static final String METHOD_BARTEXT = "setNavigationBarTxt";

    @Override
    public void handle(String action, WebViewFragment webViewFragment, JSONObject parameters, String success, String error) {
        // Surrounding whitespace is removed first, so " pop " matches. Matching stays
        // case-sensitive, and an unknown action is ignored.
        String methodName = action.trim();
        if (methodName.equals(METHOD_OPEN))
            open(webViewFragment, parameters, error);
        else if (methodName.equals(METHOD_POPTOROOT))
            popToRoot(webViewFragment, parameters, error);
        else if (methodName.equals(METHOD_POP))
            pop(webViewFragment, parameters, error);
        else if (methodName.equals(METHOD_HIDENAVIGATIONBAR))
            hideNavigationBar(webViewFragment, parameters, error);
        else if (methodName.equals(METHOD_TITLE))
            title(webViewFragment, parameters, error);
        else if (methodName.equals(METHOD_LOADING))
            loading(webViewFragment, parameters, error);
        else if (methodName.equals(METHOD_BARTEXT))
            barTxt(webViewFragment, parameters, error);
        else if (methodName.equals(METHOD_HIDEWEBVIEWBOUNCES))
            hideRefresh(webViewFragment, parameters, error);
    }

    private void barTxt(WebViewFragment webViewFragment, JSONObject parameters, String error) {
        try {
            // optString yields an empty string for a missing key, so any side the page leaves out
            // is set to empty text and an empty method name.
            String leftText = parameters.optString("leftText");
            String leftMethod = parameters.optString("leftMethod");
            String rightText = parameters.optString("rightText");
            String rightMethod = parameters.optString("rightMethod");

            webViewFragment.setLeftText(leftText);
            webViewFragment.setLeftMethod(leftMethod);
            webViewFragment.setRightText(rightText);
            webViewFragment.setRightMethod(rightMethod);
        } catch (Exception e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + error + "({error:\"" + e.getMessage() + "\"})");
        }
    }

    private void open(WebViewFragment webViewFragment, JSONObject parameters, String error) {
        try {
            // Both url and target are required. If either is missing, the JSONException message
            // goes to the error callback and nothing opens.
            String url = parameters.getString("url");
            String target = parameters.getString("target");

            webViewFragment.openUrl(url, target);
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + error + "({error:\"" + e.getMessage() + "\"})");
        }
    }

    private void popToRoot(WebViewFragment webViewFragment, JSONObject parameters, String error) {
        String tabIndex = parameters.optString("tabIndex");
        // With no tabIndex, the tab activity starts with CLEAR_TASK and NEW_TASK. These clear the
        // existing task so the tab screen becomes its root.
        if (CheckUtil.isEmpty(tabIndex))
            webViewFragment.getActivity().startActivity(new Intent(webViewFragment.getContext(), NavigationTabActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else {
            Integer.parseInt(tabIndex);
        }
    }

    private void pop(WebViewFragment webViewFragment, JSONObject parameters, String error) {
        if (parameters != null) {
            // optInt gives 0 for a missing or non-numeric level. So {"level":2} calls goBack(2),
            // while {} or {"level":"x"} falls through to a single goBack().
            int level = parameters.optInt("level");
            if (level != 0)
                webViewFragment.goBack(level);
            else
                webViewFragment.goBack();
        } else
            webViewFragment.goBack();
    }

    private void hideNavigationBar(WebViewFragment webViewFragment, JSONObject parameters, String error) {
        try {
            // The key is spelled visiable as the page sends it. A value of 0 hides the top bar and
            // any other integer shows it; a missing key sends the exception to the error callback.
            int visiable = parameters.getInt("visiable");
            if (visiable == 0)
                webViewFragment.setTopViewVisibility(View.GONE);
            else
                webViewFragment.setTopViewVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + error + "({error:\"" + e.getMessage() + "\"})");
        }
    }

    private void title(WebViewFragment webViewFragment, JSONObject parameters, String error) {
        try {
            // title is required. Without it setTopTitle is not called and the error callback runs.
            String title = parameters.getString("title");
            webViewFragment.setTopTitle(title);
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + error + "({error:\"" + e.getMessage() + "\"})");
        }
    }

    private void hideRefresh(WebViewFragment webViewFragment, JSONObject parameters, String error) {
        // Every parameter is ignored and refresh is always turned off.
        webViewFragment.setRefresh(false);
    }

    private void loading(WebViewFragment webViewFragment, JSONObject parameters, String error) {

    }
}
