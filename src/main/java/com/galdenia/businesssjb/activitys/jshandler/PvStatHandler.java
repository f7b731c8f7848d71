/*
 * Handles the PvStat plugin. Its record action passes a statistics code and a vars string from the
 * page to a new StatisticsUtil, together with the fragment's Context.
 */
package com.galdenia.businesssjb.activitys.jshandler;

import com.galdenia.businesssjb.activitys.WebViewFragment;
import com.galdenia.businesssjb.utils.StatisticsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PvStatHandler implements JsHandler {

    public static final String METHOD_RECORD = "record";

    @Override
    public void handle(String action, WebViewFragment webViewFragment, JSONObject parameters, String success, String error) {
        if (METHOD_RECORD.equals(action))//统计
            record(webViewFragment, parameters, success, error);
    }

    private void record(WebViewFragment webViewFragment, JSONObject parameters, String success, String error) {

        try {
            // Both code and vars are required. If either is missing, no StatisticsUtil is created
            // and the exception message goes to the error callback.
            String code = parameters.getString("code");
            String vars = parameters.getString("vars");

            new StatisticsUtil(webViewFragment.getContext(), code, vars);
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + error + "({error:\"" + e.getMessage() + "\"})");
        }
    }
}
