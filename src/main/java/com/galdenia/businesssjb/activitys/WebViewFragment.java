/*
 * Hosts a WebView that loads the "url" argument, or a demo page under the server URL, and connects
 * the page to the native screen through two JavaScript interfaces: "HTMLOUT" (the inner
 * JavaScriptInterface) and "galdenia" (JsBridge). When a load reaches full progress, it injects an
 * asset script and dispatches a 'deviceready' DOM event. On page finish, it asks the page to
 * report its html scrollHeight back through HTMLOUT, which stores the height and notifies an
 * optional listener. The isBack and isOut flags are set in onPause and onStop, and onResume reads
 * them to decide whether to dispatch 'viewWillAppear' or 'active'. Title-bar text, button clicks,
 * navigation and loads run through getActivity().runOnUiThread, so they need the fragment to be
 * attached to a BaseActivity.
 */
package com.galdenia.businesssjb.activitys;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.jshandler.JsBridge;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.BaseFragment;
import com.galdenia.businesssjb.global.Constants;
import com.galdenia.businesssjb.netbeans.ShareBean;
import com.galdenia.businesssjb.widgets.dialogs.ShareDialog;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.businesssjb.wxapi.SimpleOnShareBackListener;
import com.galdenia.nutriunionlibrary.utils.Base64;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * WebView Fragment
 * <p/>
 * 注意加载完后通知javascript空间：
 * javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('deviceready',false,false);return ev;}());void(0)
 */
public class WebViewFragment extends BaseFragment implements RefreshLayout.RefreshLayoutDelegate {

    public final static String TAG = "WebViewFragment";

    /**
     * 是否改变标题的参数名
     */
    public static final String TITLE_CHANGE = "changeTitle";

    /**
     * WebView缓存路径
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    /**
     * url
     */
    String url;

    /**
     * 是否改变标题
     */
    boolean changeTitle = true;

    /**
     * refreshlayout
     */
    RefreshLayout mRefresh;

    /**
     * webView
     */
    WebView mWebView;

    /**
     * 页面内容高度
     */
    int mContentHeight;

    /**
     * Returns the last height the page reported through getContentWidth, or 0 before any report; a
     * reported 0 is stored as 400.
     */
    public int getContentHeight() {
        return mContentHeight;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Holds a single listener, and each call replaces the previous one. The listener is invoked
     * from the JavaScript interface call, so it may run off the UI thread.
     */
    public void setOnPageFinishedContentHeightinterface(onPageFinishedContentHeightinterface onPageFinishedContentHeightinterface) {
        this.onPageFinishedContentHeightinterface = onPageFinishedContentHeightinterface;
    }

    /**
     * onPageFinishedContentHeightinterface
     */
    onPageFinishedContentHeightinterface onPageFinishedContentHeightinterface;


    /**
     * 设置左按钮text
     *
     * @param leftText leftText
     */
    String leftText;

    /**
     * The text is stored even when it is empty, so clickLeftkView sees the cleared value. Only
     * non-empty text is pushed to the activity, so an empty value leaves the bar's previous label
     * in place.
     */
    public void setLeftText(final String leftText) {
        this.leftText = leftText;
        if (CheckUtil.isEmpty(leftText)) return;
        // Posting to the UI thread lets this be called from bridge code on any thread, but
        // getActivity() must be non-null at call time.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) getActivity()).setLeftText(leftText);
            }
        });
    }

    String leftMethod;

    /**
     * Holds the name of a global JavaScript function. clickLeftkView calls it only while leftText
     * is also non-empty.
     */
    public void setLeftMethod(String leftMethod) {
        this.leftMethod = leftMethod;
    }

    /**
     * 设置右按钮text
     *
     * @param rightText rightText
     */
    String rightText;

    /**
     * Mirrors setLeftText: the value is stored unconditionally, and the activity's right button is
     * updated only for non-empty text.
     */
    public void setRightText(final String rightText) {
        this.rightText = rightText;
        if (CheckUtil.isEmpty(rightText)) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) getActivity()).setRightText(rightText);
            }
        });
    }

    String rightMethod;

    /**
     * Holds the JavaScript function name used by clickRightView, with the same pairing rule as
     * leftMethod.
     */
    public void setRightMethod(String rightMethod) {
        this.rightMethod = rightMethod;
    }

    /**
     * 顶部视图显示
     *
     * @param visiable
     */
    public void setTopViewVisibility(final int visiable) {
        // The visibility value is passed unchanged to the activity, for example View.GONE to hide
        // the top bar.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) getActivity()).setTopBarVisiable(visiable);
            }
        });
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTopTitle(final String title) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the runnable runs. A changeTitle argument of false
                // therefore blocks both this call and onReceivedTitle.
                if (changeTitle)
                    ((BaseActivity) getActivity()).setTitle(title);
            }
        });
    }


    /**
     * 设置左点击事件
     */
    public void clickLeftkView() {
        // Cases are tried in order: a showing loading view is dismissed and nothing else happens;
        // then the page's left method is called; then WebView history is used; otherwise the
        // activity finishes.
        if (((BaseActivity) getActivity()).getLoadingView() != null) {
            ((BaseActivity) getActivity()).hideLoadingView();
            return;
        }

        // For example, leftText "Cancel" with leftMethod "onCancel" loads "javascript:onCancel()"
        // in the current page.
        if (!CheckUtil.isEmpty(leftText) && !CheckUtil.isEmpty(leftMethod)) {
            loadUrl("javascript:" + leftMethod + "()");
        } else {
            if (canGoBack()) {
                goBack();
            } else {
                getActivity().finish();
            }
        }

    }


    /**
     * 设置右边点击事件
     */
    public void clickRightView() {
        // There is no fallback: if either the text or the method is empty, the click does nothing.
        if (!CheckUtil.isEmpty(rightText) && !CheckUtil.isEmpty(rightMethod))
            loadUrl("javascript:" + rightMethod + "()");
    }


    /**
     * 设置下拉刷新是否能用
     *
     * @param enable 是否有用
     */
    public void setRefresh(boolean enable) {
        // Does nothing before onCreateView. Clearing the delegate stops pull-down callbacks to
        // onRefreshLayoutBeginRefreshing.
        if (mRefresh != null) {
            mRefresh.setPullDownRefreshEnable(enable);
            mRefresh.setDelegate(enable ? this : null);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (getArguments() != null) {
            url = getArguments().getString("url");
            changeTitle = getArguments().getBoolean(TITLE_CHANGE, true);
        }

        if (CheckUtil.isEmpty(url)) {
            url = SJBApplication.getInstance().getServerUrl().replaceFirst("/*$", "") + "/html/demo.html";
        }
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        mWebView = (WebView) view.findViewById(R.id.webView);
        mRefresh = (RefreshLayout) view.findViewById(R.id.rl_webview_refresh);
        mRefresh.setRefreshViewHolder(new SJBRefreshViewHolder(SJBApplication.getInstance().getmContext(), false));
        mRefresh.setDelegate(this);
        // The interfaces and clients are installed before the first loadUrl, so the first page
        // already gets the bridges and callbacks.
        initViews(mWebView);
        mWebView.loadUrl(url);
        return view;
    }


    public void initViews(WebView webView) {

        // The page-finish script calls window.HTMLOUT.getContentWidth, so this name and that
        // script must change together.
        webView.addJavascriptInterface(new JavaScriptInterface(), "HTMLOUT");
        webView.addJavascriptInterface(new JsBridge(this), "galdenia");
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        webView.setEnabled(false);
        webView.clearCache(false);

        webView.getSettings().setBuiltInZoomControls(false);// 屏蔽缩放手势
        webView.getSettings().setSupportZoom(false);

        String UA = webView.getSettings().getUserAgentString();
        // Appends Constants.USER_AGENT to the default user agent string, so every request from
        // this WebView carries it.
        webView.getSettings().setUserAgentString(UA + Constants.USER_AGENT);

        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCacheMaxSize(10 * 1024 * 1024);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        // This path must match the appCacheDir built in clearWebViewCache, or cache clearing
        // misses these files.
        final String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        LogUtil.i(TAG, "cacheDirPath=" + cacheDirPath);
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.setFocusableInTouchMode(true);
        webView.requestFocus();

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil.d(TAG, "TITLE=" + title);
                // A title is skipped when the fragment is detached, when it is empty, when it
                // passes CheckUtil.isURL, or when title changes are turned off.
                if (getActivity() != null && !CheckUtil.isURL(title) && !CheckUtil.isEmpty(title) && changeTitle) {
                    ((BaseActivity) getActivity()).setTitle(title);
                }
            }


            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Each time the quota is exceeded, it is doubled; a 5 MB quota becomes 10 MB,
                // whatever estimatedSize asks for.
                quotaUpdater.updateQuota(quota * 2);
            }


            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the space requested, so a request for 2 MB gets a quota of 4 MB.
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // This runs on every report of 100. The script injection is queued before the
                // 'deviceready' event, so listeners find the bridge script already appended to
                // head.
                if (newProgress == 100) {
                    injectScriptFile(view);

                    loadUrl("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('deviceready',false,false);return ev;}());void(0)");
                }
                super.onProgressChanged(view, newProgress);
            }

        });


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the activity's loading view; onPageFinished hides it.
                LogUtil.e(TAG, url);
                super.onPageStarted(view, url, favicon);
                ((BaseActivity) getActivity()).showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 延迟获取页面内容高度，回调给JavaScriptInterface
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:window.HTMLOUT.getContentWidth(" + "document.getElementsByTagName('html')[0].scrollHeight" + ");");
                    }
                }, 100);

                LogUtil.i(TAG, "contentHeightChange");

                // The loading view is hidden only inside this null check on mRefresh.
                if (mRefresh != null) {
                    mRefresh.endRefreshing();
                    ((BaseActivity) getActivity()).hideLoadingView();
                    mRefresh.endRefreshing();
                    view.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtil.i(TAG, "onLoadResource");
                super.onLoadResource(view, url);
            }

            /**
             * 加载错误回调给用户
             *
             * @param view
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The WebView stays hidden until onRefreshLayoutBeginRefreshing, goBack, or a
                // loadUrl of a real URL makes it visible again.
                mWebView.setVisibility(View.GONE);
                // -2 equals WebViewClient.ERROR_HOST_LOOKUP and gets a fixed network-settings
                // message. Other errors show the description, or "出错了" when it is empty.
                if (errorCode == -2) {
                    mRefresh.setEmptyVisiable(View.VISIBLE);
                    mRefresh.setEmptyText("链接异常，请检查网络设置");
                } else {
                    mRefresh.setEmptyVisiable(View.VISIBLE);
                    mRefresh.setEmptyText(CheckUtil.isEmpty(description) ? "出错了" : description);
                }
            }
        });
    }


    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Restores the WebView and hides the empty view that onReceivedError may have shown, then
        // dispatches a 'reload' DOM event to the page.
        mWebView.reload();
        mWebView.setVisibility(View.VISIBLE);
        mRefresh.setEmptyVisiable(View.GONE);
        //通知js；控件重新加载
        loadUrl("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('reload',false,false);return ev;}());void(0)");
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        LogUtil.i(TAG, "加载更多");
        // Returns true without loading anything more.
        return true;
    }


    /**
     * Requires mWebView to be non-null, that is, called after onCreateView.
     */
    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    /**
     * 返回整个历史栈的上面一个页面
     */
    public void goBack() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.setVisibility(View.VISIBLE);
                mRefresh.setEmptyVisiable(View.GONE);
                mWebView.goBack();
            }
        });
    }


    /**
     * A negative step moves back, for example -2 for two pages. If the history cannot move that
     * far, nothing changes, including visibility.
     */
    public void goBack(final int step) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView.canGoBackOrForward(step)) {
                    mWebView.goBackOrForward(step);
                    mWebView.setVisibility(View.VISIBLE);
                    mRefresh.setEmptyVisiable(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Resets the foreground flags before the WebView is torn down; the WebView must not be
        // used after destroy().
        isBack = false;
        isOut = false;
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }


    /**
     * 判断程序是否已经退出至后台。
     * true为运行在前台
     *
     * @return
     */
    public boolean isAppVisibleNow() {
        // Returns true only if a running process whose name equals the app's package name has
        // IMPORTANCE_FOREGROUND. A null process list counts as not visible.
        ActivityManager actvityManager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = actvityManager.getRunningAppProcesses();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (SJBApplication.getInstance().getpackgeName().equals(processInfo.processName)
                        && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }

        return false;
    }

    // 是否是从后台转过来的标志状态
    private boolean isBack = false;
    // 是否是从其他应用涉及的界面转到当前界面的标志
    private boolean isOut = false;

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed before the events below are dispatched into the page.
        if (mWebView != null) {
            mWebView.onResume();
        }
        // h5,需要告知js 页面进入前台
        if (isBack && !isOut) {
            isBack = false;
            loadUrl("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('viewWillAppear',false,false);return ev;}());void(0)");
        }

        if (isBack && isOut) {
            isBack = false;
            isOut = false;
            loadUrl("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('active',false,false);return ev;}());void(0)");
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        // Every pause marks the next resume as a return to this screen.
        isBack = true;
        super.onPause();
    }

    @Override
    public void onStop() {
        // isOut is set only when the stop happens while the app's process is not in the
        // foreground.
        if (!isAppVisibleNow()) {
            isOut = true;
        }
        super.onStop();
    }


    /**
     * 清空Cache：注意最后一个分隔符
     */
    public static void clearWebViewCache(Context context) {
        //清理Webview缓存数据库
        try {
            // Failures, such as the database being in use, are printed and do not stop the file
            // deletion below.
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);

        LogUtil.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());
        // Two trees are removed: the app cache under the files directory and a webviewCache folder
        // under the cache directory.
        File webViewCacheDir = new File(context.getCacheDir().getAbsolutePath() + "/webviewCache");
        LogUtil.e(TAG, "webviewCacheDir path=" + webViewCacheDir.getAbsolutePath());
        if (webViewCacheDir.exists()) {
            deleteFile(webViewCacheDir);
        }
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * Deletes depth-first: each child is removed before its directory, because a directory must be
     * empty to be deleted. A missing path is only logged.
     */
    public static void deleteFile(File file) {
        LogUtil.i(TAG, "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            LogUtil.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }


    /**
     * Accepts both page URLs and javascript: snippets. Visibility is restored only when
     * CheckUtil.isURL accepts the string, so a script call on an error page keeps it hidden.
     * Exceptions are printed and swallowed.
     */
    public void loadUrl(final String url) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mWebView != null && url != null) {
                        mWebView.loadUrl(url);

                        if (CheckUtil.isURL(url)) {
                            mWebView.setVisibility(View.VISIBLE);
                            mRefresh.setEmptyVisiable(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * A target of "2" (compared ignoring case) opens the URL with the system ACTION_VIEW intent.
     * Any other target, including null, opens it in WebViewActivity.
     */
    public void openUrl(final String url, final String target) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // target为"2"时调用系统浏览器打开
                if (!TextUtils.isEmpty(target) && target.equalsIgnoreCase("2")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    getActivity().startActivity(intent);
                    return;
                }

                WebViewActivity.startWebViewActivity(getActivity(), url);

            }
        });

    }

    /**
     * View层提供给H5调用的接口
     */
    public class JavaScriptInterface {

        @JavascriptInterface
        public void getContentWidth(String Height) {
            if (Height != null) {
                // The page's value is parsed as an integer, for example "1834" becomes 1834, and 0
                // is replaced by 400 before the listener is notified.
                mContentHeight = Integer.parseInt(Height);
                if (mContentHeight == 0) {
                    mContentHeight = 400;
                }
                Log.d(TAG, "Result from javascript：" + Height);

                if (onPageFinishedContentHeightinterface != null) {
                    onPageFinishedContentHeightinterface.contentHeightChange(mContentHeight);
                }
            }
        }

    }


    /**
     * 高度回调接口
     */
    public interface onPageFinishedContentHeightinterface {
        public void contentHeightChange(int contentHeight);
    }


    /**
     * 加载本地JS提供js给H5调用
     *
     * @param view
     */
    private void injectScriptFile(WebView view) {
        InputStream input;
        try {
            // Reads the bridge script from assets and Base64-encodes it. The page decodes it with
            // window.atob and appends it as a script element in head.
            input = getActivity().getAssets().open(
                    "GaldeniaJSBridge.js"
            );
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();

            String encoded = Base64.encodeToString(buffer, 2);
            view.loadUrl("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    // 由浏览器对BASE64字符串解码后作为脚本内容
                    "script.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(script)" + "})()");

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    public void share(ShareBean shareBean) {
        // Prefers imageUrl and falls back to image when imageUrl is empty.
        String url = !CheckUtil.isEmpty(shareBean.getImageUrl()) ? shareBean.getImageUrl() :
                shareBean.getImage();
        // Each share outcome shows a single toast (success, cancel or failure), and the dialog is
        // shown through the child fragment manager under the tag "share".
        new ShareDialog().Build(shareBean.getTitle(), shareBean.getContent(), shareBean.getTextContent(), shareBean.getUrl(), url,
                new SimpleOnShareBackListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        super.onComplete(platform, i, hashMap);
                        new Toastor(getActivity()).showSingletonToast("分享成功");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        super.onCancel(platform, i);
                        new Toastor(getActivity()).showSingletonToast("取消分享");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        super.onError(platform, i, throwable);
                        new Toastor(getActivity()).showSingletonToast("分享失败,请重试!");
                    }
                }).show(getChildFragmentManager(), "share");
    }


}
