/*
 * Shows a URL in a WebViewFragment, inside an activity that also inherits UpdateActivity's update
 * check and download receiver. The static starter checks the URL before launching, onCreate passes
 * it to the fragment, and the title-bar clicks and the back key are forwarded to that fragment.
 */
package com.galdenia.businesssjb.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.IntentController;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

public class WebViewActivity extends UpdateActivity {
    private static final String TAG = "WebViewActivity";

    /**
     * An empty URL produces a toast and nothing starts. The caller must be a BaseActivity, because
     * it is cast to toggle the loading view. getUrlIntent is used only as a check: a non-null
     * result starts this activity with the raw URL in the "url" extra, and null shows an error
     * toast. The loading view is hidden again before returning in both cases.
     */
    public static void startWebViewActivity(Activity activity, String url) {
        if(CheckUtil.isEmpty(url)){
            new Toastor(activity).showSingletonToast("链接地址为空");
        }else{
            BaseActivity act=(BaseActivity)activity;
            act.showLoadingView();
            IntentController controller=new IntentController(activity);
            Intent intent;
            intent=controller.getUrlIntent(url);
            if(intent!=null) {
                activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url));

            }else{
                new Toastor(activity).showSingletonToast("链接地址不正确");
            }
            act.hideLoadingView();


        }


    }

    /**
     * Stays empty when there is no intent; otherwise holds the "url" extra, which is null if that
     * extra is absent.
     */
    String url = "";
    WebViewFragment webViewFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }
        setContentView(R.layout.activity_webview);
        LogUtil.i(TAG, "url" + "===>" + url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        // Shown before the fragment is added; this class hides it only in the back-key handler.
        showLoadingView();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, webViewFragment, "webfragment").commit();

    }

    /**
     * Both left controls call the fragment's clickLeftkView and both right controls call
     * clickRightView; they rely on onCreate having already created webViewFragment.
     */
    @Override
    public void leftIvClick() {
        webViewFragment.clickLeftkView();
    }

    @Override
    public void leftTvClick() {
        webViewFragment.clickLeftkView();
    }

    @Override
    public void rightTvClick() {
        webViewFragment.clickRightView();
    }

    @Override
    public void rightIvClick() {
        webViewFragment.clickRightView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super. A press while a loading view exists only hides it; otherwise
        // it acts like the left title-bar button. Both paths return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getLoadingView() != null) {
                hideLoadingView();
                return false;
            } else {
                leftIvClick();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only calls super, where UpdateActivity unregisters the download receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
