/*
 * Handles the SharePlugin's thirdPartyShare action by copying the page's share data into a
 * ShareBean and passing it to the fragment's share method. Other actions are ignored, and only
 * failures call back into the page.
 */
package com.galdenia.businesssjb.activitys.jshandler;

import com.galdenia.businesssjb.activitys.WebViewFragment;
import com.galdenia.businesssjb.netbeans.ShareBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareHandler implements JsHandler {

    public static final String METHOD_THIRDPARTYSHARE = "thirdPartyShare";

    @Override
    public void handle(String action, WebViewFragment webViewFragment, JSONObject parameters, String success, String error) {
        if (METHOD_THIRDPARTYSHARE.equals(action))//分享
            share(webViewFragment, parameters, success, error);
    }

    private void share(WebViewFragment webViewFragment, JSONObject parameters, String success, String error) {
        try {
            ShareBean shareBean = new ShareBean();
            // optString turns a missing url, imageUrl or image key into an empty string on the
            // bean.
            shareBean.setUrl(parameters.optString("url"));
            shareBean.setImageUrl(parameters.optString("imageUrl"));
            shareBean.setImage(parameters.optString("image"));

            JSONArray platformsArray = parameters.optJSONArray("platforms");
            new ArrayList<>();

            // A missing or empty platforms array reports a fixed error message, and share is not
            // called.
            if (platformsArray != null && platformsArray.length() > 0) {
                JSONObject wx = null;
                // A WEIXIN entry, in any letter case, sets title and content, and any other type
                // sets textContent; later entries overwrite earlier ones. For example
                // [{type:"weixin",title:"T",content:"C"},{type:"other",content:"Q"}] gives title
                // T, content C and textContent Q. A non-object entry throws, so share is not
                // called.
                for (int i = 0; i < platformsArray.length(); i++) {
                    wx = platformsArray.getJSONObject(i);
                    if ("WEIXIN".equalsIgnoreCase(wx.optString("type"))) {
                        shareBean.setTitle(wx.optString("title"));
                        shareBean.setContent(wx.optString("content"));
                    } else
                        shareBean.setTextContent(wx.optString("content"));
                }

                webViewFragment.share(shareBean);
            } else
                webViewFragment.loadUrl("javascript:" + error + "({error:\"平台设置错误\"})");
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + error + "({error:\"" + e.getMessage() + "\"})");
        }
    }
}
