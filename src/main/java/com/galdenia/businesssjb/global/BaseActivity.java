/*
 * Base activity that subclasses build on. onCreate inflates a shared frame holding a top bar, a
 * content area and a bottom button bar, and the overridden setContentView(int) places a subclass
 * layout between the two bars. Top-bar and bottom-button clicks are routed to overridable hook
 * methods. Loading and empty overlays are inflated on demand and removed again, so at most one of
 * each is attached. Rx subscriptions go into one CompositeSubscription, created lazily only while
 * the network is connected and unsubscribed in onDestroy; two broadcast receivers registered in
 * onCreate let other code finish every live screen or open the login screen.
 */
package com.galdenia.businesssjb.global;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.account.LoginAndRegistActivity;
import com.galdenia.businesssjb.activitys.product.ProductSearchActivity;
import com.galdenia.businesssjb.netbeans.resbean.LoginRes;
import com.galdenia.businesssjb.widgets.TopBar;
import com.galdenia.businesssjb.widgets.dialogs.NormalDialog;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.NetworkUtil;
import com.galdenia.nutriunionlibrary.utils.SPUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 活动基类
 */
public class BaseActivity extends AppCompatActivity {
    public static String TAG = BaseActivity.class.getSimpleName();

    /**
     * Wrapper around the view_top header, built in onCreate and null before then, so the title and
     * icon setters must run after super.onCreate.
     */
    public TopBar topBar;
    /**
     * mContentView is the inflated activity_base root that receives the subclass layout and the
     * overlays; mRootContextView is its view_content child, exposed through getmRootContextView.
     */
    private RelativeLayout mContentView, mRootContextView;

    private LinearLayout bottomView;
    private Button cancelBtn, confirmBtn;

    /**
     * loadingView and emptyView are kept only while attached: the hide methods null them, so the
     * next show call inflates a fresh view.
     */
    private View loadingView, emptyView, noNetworkView;

    public Context mContext;
    /**
     * Created lazily by getCompositeSubscription and set back to null in onDestroy after
     * unsubscribing.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * Receivers created by regListener and unregistered by unRegListener from onDestroy.
     */
    ExitListenerReceiver exitre;
    GoLoginListenerReceiver goLoginListenerReceiver;

    /**
     * The single dialog currently tracked; showDialog dismisses the previous one before replacing
     * it.
     */
    private NormalDialog alertDialog;

    public RelativeLayout getmRootContextView() {
        return mRootContextView;
    }

    /**
     * Forwards each top-bar click to an overridable method below, so subclasses change behaviour
     * by overriding leftTvClick, rightIvClick and the rest rather than touching TopBar.
     */
    private TopBar.TopBarClickListener topBarlistener = new TopBar.TopBarClickListener() {
        @Override
        public void leftTextClick() {
            leftTvClick();
        }

        @Override
        public void leftImageClick() {
            leftIvClick();
        }

        @Override
        public void rightTextClick() {
            rightTvClick();
        }

        @Override
        public void rightImageClick() {
            rightIvClick();
        }

        @Override
        public void searchClick() {
            searchViewClick();
        }

    };

    public View getSearchView() {
        return topBar.getSearchView();
    }

    public View getTopView() {
        return findViewById(R.id.view_top);
    }

    public View getLoadingView() {
        return loadingView;
    }

    /**
     * Returns null when there is no connection, after showing a toast, so callers must null-check.
     * Otherwise it creates the composite on first use and returns that same instance afterwards.
     */
    public CompositeSubscription getCompositeSubscription() {
        if (!NetworkUtil.isConnected(mContext)) {
            new Toastor(mContext).showSingletonToast("网络连接异常，请重试！");
            return null;
        }
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        return this.mCompositeSubscription;
    }

    /**
     * Online, the subscription is kept for cleanup in onDestroy. Offline, the request is cancelled
     * at once and any loading overlay removed, so the screen is not left showing progress for a
     * call that will not complete.
     */
    public void addSubscription(Subscription s) {
        if (this.getCompositeSubscription() != null) {
            this.getCompositeSubscription().add(s);
        } else {
            hideLoadingView();
            s.unsubscribe();
        }
    }

    /**
     * Registers the receivers, then installs activity_base through the View overload of
     * setContentView, not the overridden int overload below. Subclasses must call super.onCreate
     * before setContentView(int), because that overload needs mContentView and bottomView.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("ActivityRunning","onCreate   "+this.getClass().getSimpleName());
        mContext = this;

        regListener();
        mContentView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_base, null);
        setContentView(mContentView);
        mRootContextView = (RelativeLayout) mContentView.findViewById(R.id.view_content);
        topBar = new TopBar(findViewById(R.id.view_top), topBarlistener);

        bottomView = (LinearLayout) mContentView.findViewById(R.id.view_bottom);
        cancelBtn = (Button) mContentView.findViewById(R.id.btn_left);
        confirmBtn = (Button) mContentView.findViewById(R.id.btn_right);
        // The bottom buttons are always wired to cancelClick and confirmClick; showBottom decides
        // whether they are visible.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelClick();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClick();
            }
        });
    }

    protected void onResume() {
        // Both analytics SDKs record this screen as active from resume to pause.
        StatService.onResume(mContext);
        MobclickAgent.onResume(mContext);
        super.onResume();
    }

    protected void onPause() {
        StatService.onPause(mContext);
        MobclickAgent.onPause(mContext);
        super.onPause();
    }

    /**
     * Inflates the subclass layout with no parent and adds it at full size, anchored below
     * view_top and above the bottom bar, so both bars stay visible around it. Each call adds
     * another view rather than replacing the previous one.
     */
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(mContext).inflate(layoutResID, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.view_top);
        params.addRule(RelativeLayout.ABOVE, bottomView.getId());
        mContentView.addView(view, params);

    }

    /**
     * Both left top-bar items close the screen by default; the two right items do nothing unless
     * overridden.
     */
    public void leftTvClick() {
        finish();
    }

    public void leftIvClick() {
        finish();
    }

    public void rightTvClick() {
    }

    public void rightIvClick() {
    }

    /**
     * The search box opens the product search screen by default.
     */
    public void searchViewClick() {
        startActivity(new Intent(mContext, ProductSearchActivity.class));
    }

    /**
     * 设置是否可以搜索
     *
     * @param searchVisiable
     */
    public void setSearchVisiable(int searchVisiable) {
        // Showing the search box also forces the top bar visible; hiding the search box leaves the
        // bar as it was.
        topBar.setSearchViewVisiable(searchVisiable);
        if (searchVisiable == View.VISIBLE)
            topBar.setTopBarVisiable(searchVisiable);
    }

    /**
     * 设置是否显示
     *
     * @param visiable
     */
    public void setLeftTvVisiable(int visiable) {
        // The left text and the left image exclude each other: making one VISIBLE hides the other.
        // The recursion stops after one step, because the nested call passes GONE and so skips
        // this branch.
        topBar.setLeftTextVisiable(visiable);
        if (visiable == View.VISIBLE) {
            setLeftIvVisiable(View.GONE);
        }
    }

    /**
     * 设置是否显示
     *
     * @param visiable
     */
    public void setLeftIvVisiable(int visiable) {
        topBar.setLeftImageVisiable(visiable);
        if (visiable == View.VISIBLE) {
            setLeftTvVisiable(View.GONE);
        }
    }

    /**
     * 设置是否显示
     *
     * @param visiable
     */
    public void setRightIvVisiable(int visiable) {
        // Same exclusive pairing as on the left side, applied to the right image and the right
        // text.
        topBar.setRightImageVisiable(visiable);
        if (visiable == View.VISIBLE) {
            setRightTvVisiable(View.GONE);
        }
    }

    /**
     * 设置是否显示
     *
     * @param visiable
     */
    public void setRightTvVisiable(int visiable) {
        topBar.setRightTextVisiable(visiable);
        if (visiable == View.VISIBLE) {
            setRightIvVisiable(View.GONE);
        }
    }

    public void setLeftText(String text) {
        // An empty text hides the left text and leaves the left image unchanged; a non-empty text
        // shows the left text and hides the left image.
        if (CheckUtil.isEmpty(text))
            setLeftTvVisiable(View.GONE);
        else
            setLeftTvVisiable(View.VISIBLE);
        topBar.setLeftText(text);
    }

    public void setLeftImage(int resourceId) {
        // Resource id 0 means no image and hides the left image; any other id shows it and hides
        // the left text.
        if (resourceId != 0)
            setLeftIvVisiable(View.VISIBLE);
        else
            setLeftIvVisiable(View.GONE);
        topBar.setLeftImage(resourceId);
    }

    public void setRightText(String text) {
        // Same rule on the right: an empty text hides the right text; otherwise the right text is
        // shown and the right image hidden.
        if (CheckUtil.isEmpty(text))
            setRightTvVisiable(View.GONE);
        else
            setRightTvVisiable(View.VISIBLE);
        topBar.setRightText(text);
    }

    public void setRightTextBg(int resourceId) {
        topBar.setRightTextBg(resourceId);
    }

    public void setRightImage(int resourceId) {
        // As in setLeftImage, 0 hides the right image, and any other id shows it and hides the
        // right text.
        if (resourceId != 0)
            setRightIvVisiable(View.VISIBLE);
        else
            setRightIvVisiable(View.GONE);
        topBar.setRightImage(resourceId);
    }

    public void setTitle(String text) {
        // Setting a title always makes the top bar visible, even if an earlier call hid it.
        topBar.setTopBarVisiable(View.VISIBLE);
        topBar.setTitle(text);
    }

    public void setTopBarBackground(int resourceId) {
        topBar.setBackground(resourceId);
    }

    public void setTopBarVisiable(int visiable) {
        topBar.setTopBarVisiable(visiable);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home item closes the screen, like the left top-bar items.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: unbind views, cancel all Rx work so that no callback reaches the dying
        // views, unregister the receivers, dismiss the dialog and the loading overlay, then empty
        // the frame and swap in a blank RelativeLayout before super.onDestroy. The finalization
        // and gc calls only request a collection; the runtime may ignore them.
        LogUtil.i("ActivityRunning","onDestroy   "+this.getClass().getSimpleName());
        ButterKnife.unbind(this);
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        unRegListener();
        dismissDialog();
        hideLoadingView();
        mContentView.removeAllViewsInLayout();
        mContentView.destroyDrawingCache();
        mContentView = new RelativeLayout(mContext);
        setContentView(mContentView);
        super.onDestroy();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Hides any empty view first so the two overlays never show together. An attached loading view
     * is simply made visible again. Otherwise a full-size progress layout is inflated and added
     * last, so it is drawn over the content and both bars.
     */
    public void showLoadingView() {
        hideEmptyView();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return;
        }
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.view_progress, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // 拦截点击，避免加载时操作下层视图
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mContentView.addView(loadingView, params);
    }

    /**
     * Removing and nulling the view, rather than setting it GONE, means the next showLoadingView
     * inflates a new one. Does nothing when no loading view is attached.
     */
    public void hideLoadingView() {
        if (loadingView == null) {
            return;
        }
        mContentView.removeView(loadingView);
        loadingView = null;
    }

    /**
     * Removes the loading overlay first. This overload covers the whole frame, bars included, and
     * keeps the text defined in the layout.
     */
    public void showEmptyView() {
        hideLoadingView();
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mContentView.addView(emptyView, params);
    }

    /**
     * 显示空界面
     *
     * @param text 显示文本
     */
    public void showEmptyView(String text) {
        hideLoadingView();
        // If an empty view is already attached, it is only made visible, so the text passed here
        // is not applied until hideEmptyView has removed the old view.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);

        TextView tv = (TextView) emptyView.findViewById(R.id.tv_normal_empty);
        tv.setText(text);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Unlike the no-argument overload, this one sits between the top bar and the bottom bar,
        // so the header stays usable.
        params.addRule(RelativeLayout.BELOW, R.id.view_top);
        params.addRule(RelativeLayout.ABOVE, bottomView.getId());
        mContentView.addView(emptyView, params);
    }

    /**
     * 显示空界面
     *
     * @param text
     * @param topViewId 位于空界面上方的视图id
     */
    public void showEmptyView(String text, int topViewId) {
        // Same as the one-text overload, but the top edge is anchored below topViewId.
        // RelativeLayout rules resolve only against siblings, so topViewId should name a view
        // inside mContentView.
        hideLoadingView();
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);

        TextView tv = (TextView) emptyView.findViewById(R.id.tv_normal_empty);
        tv.setText(text);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.BELOW, topViewId);
        params.addRule(RelativeLayout.ABOVE, bottomView.getId());
        mContentView.addView(emptyView, params);
    }


    /**
     * Removes and nulls the empty view; does nothing when none is attached.
     */
    public void hideEmptyView() {
        if (emptyView == null) {
            return;
        }
        mContentView.removeView(emptyView);
        emptyView = null;
    }

    /**
     * 设置底部栏
     *
     * @param text
     */
    public void showBottom(String... text) {
        // When CheckUtil.isEmpty reports the array empty, nothing is shown. The first text always
        // goes to the confirm button and a second one, if present, to the cancel button; extra
        // texts are ignored. For example, showBottom("Save") shows only the confirm button, and
        // showBottom("Save", "Back") shows both.
        if (CheckUtil.isEmpty(text))
            return;
        bottomView.setVisibility(View.VISIBLE);
        confirmBtn.setVisibility(View.VISIBLE);
        confirmBtn.setText(text[0]);
        if (text.length > 1) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(text[1]);
        }
    }

    /**
     * 设置底部确定按钮可用
     *
     * @param clickAble
     */
    public void setBottomConfirmEnable(boolean clickAble) {
        // Only clickability and colours change: blue background when enabled, gray when not, white
        // text in both cases. The click listener stays attached.
        confirmBtn.setClickable(clickAble);
        if (clickAble) {
            confirmBtn.setBackgroundResource(R.drawable.blue_full);
            confirmBtn.setTextColor(getResources().getColor(R.color.white));
        } else {
            confirmBtn.setBackgroundResource(R.drawable.gray_full);
            confirmBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 显示侧边样式的确定按钮
     *
     * @param text
     */
    public void showBottomSideBtn(String text) {
        // Reuses the confirm button with the side_blue background and c4 text colour; the cancel
        // button is left as it was.
        if (CheckUtil.isEmpty(text))
            return;
        bottomView.setVisibility(View.VISIBLE);
        confirmBtn.setVisibility(View.VISIBLE);
        confirmBtn.setText(text);
        confirmBtn.setBackgroundResource(R.drawable.side_blue);
        confirmBtn.setTextColor(getResources().getColor(R.color.c4));
    }

    /**
     * Hooks for the bottom buttons, empty by default.
     */
    public void confirmClick() {
    }

    public void cancelClick() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the loading overlay is attached, Back only removes the overlay and skips super, so
        // that press does not close the screen; the next Back behaves normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingView != null) {
                hideLoadingView();
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册退出及登录监听
     */
    public void regListener() {
        // Each action is the package name plus a fixed suffix. A broadcast with getPackageName() +
        // ".ExitListenerReceiver" reaches every BaseActivity registered at that moment, and the
        // GoLogin action makes each of them start the login screen.
        exitre = new ExitListenerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName() + ".ExitListenerReceiver");
        registerReceiver(exitre, intentFilter);

        goLoginListenerReceiver=new GoLoginListenerReceiver();
        IntentFilter goLoginIntentFilter=new IntentFilter();
        goLoginIntentFilter.addAction(getPackageName()+".GoLoginListenerReceiver");
        registerReceiver(goLoginListenerReceiver,goLoginIntentFilter);
    }

    public void unRegListener() {
        // Called from onDestroy; the null checks cover a screen whose receivers were never
        // created.
        if (exitre != null) {
            unregisterReceiver(exitre);
        }
        if (goLoginListenerReceiver != null) {
            unregisterReceiver(goLoginListenerReceiver);
        }
    }

    /**
     * 保存登录获取的结果
     *
     * @param resbean
     */
    public void saveLoginRes(LoginRes resbean) {
        // A null result is ignored. Otherwise each field is copied into the application singleton,
        // except that an empty type removes the stored "type" key from the "account_info"
        // preferences instead.
        if (resbean != null) {
            SJBApplication.getInstance().setTgt(resbean.getTgt());
            SJBApplication.getInstance().setTgtOut(resbean.getTgtExpTimeMillis());
            SJBApplication.getInstance().setToken(resbean.getAccessToken());
            SJBApplication.getInstance().setTokenOut(resbean.getAccessTokenExpTimeMillis());
            SJBApplication.getInstance().setName(resbean.getName());
            SJBApplication.getInstance().setUserId(resbean.getUserId());
            SJBApplication.getInstance().setAvatar(resbean.getAvatar());
            SJBApplication.getInstance().setBindedCard(resbean.getBindedCard());
            SJBApplication.getInstance().setGender(resbean.getGender());
            SJBApplication.getInstance().setPrivilege(resbean.getPrivilege());
            SJBApplication.getInstance().setShopCode(resbean.getShopCode());
            SJBApplication.getInstance().setShopName(resbean.getShopName());
            SJBApplication.getInstance().setCanSale(resbean.isCanSale());
            if (!CheckUtil.isEmpty(resbean.getType())) {
                SJBApplication.getInstance().setType(resbean.getType());
            } else {
                SPUtil.remove("account_info", mContext, "type");
            }
            // When privilege data exists, its shop code overwrites the one copied from resbean
            // above, and its role list is stored.
            if (resbean.getPrivilege() != null) {
                SJBApplication.getInstance().setRloeList(resbean.getPrivilege().getRoleList());
                SJBApplication.getInstance().setShopCode(resbean.getPrivilege().getShopCode());
            }
        }
    }

    /**
     * The context passed to onReceive is the activity that registered the receiver, which is why
     * it can be cast to Activity.
     */
    class GoLoginListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((Activity)context).startActivity(new Intent(context, LoginAndRegistActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    /**
     * On the exit broadcast, finishes the activity that registered this receiver.
     */
    class ExitListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            ((Activity)context).finish();
        }
    }

    /**
     * 显示对话框
     *
     * @param title      对话框标题
     * @param msg        提示信息
     * @param cancelStr  取消按钮的文字
     * @param confirmStr 确定按钮的文字
     * @param goCancel   点击取消触发的事件
     * @param goConfirm  点击确定触发的事件
     */
    public void showDialog(String title, String msg, String cancelStr, String confirmStr, View.OnClickListener goCancel,
                           View.OnClickListener goConfirm) {
        // Defaults to a dialog that the user can cancel.
        showDialog(title, msg, cancelStr, confirmStr, goCancel, goConfirm, true);
    }

    /**
     * 显示对话框
     *
     * @param title      对话框标题
     * @param msg        提示信息
     * @param cancelStr  取消按钮的文字
     * @param confirmStr 确定按钮的文字
     * @param goCancel   点击取消触发的事件
     * @param goConfirm  点击确定触发的事件
     * @param cancelable 是否可以取消
     */
    public void showDialog(String title, String msg, String cancelStr, String confirmStr, View.OnClickListener goCancel,
                           View.OnClickListener goConfirm, boolean cancelable) {
        // Any previous dialog is dismissed first, so only one is tracked. The texts reach
        // NormalDialog through the argument keys title, msg, cancelStr and confirmStr; the
        // listeners are set directly.
        dismissDialog();
        alertDialog = new NormalDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        bundle.putString("cancelStr", cancelStr);
        bundle.putString("confirmStr", confirmStr);
        alertDialog.setArguments(bundle);
        alertDialog.setCancelListener(goCancel);
        alertDialog.setConfirmListener(goConfirm);
        alertDialog.setCancelable(cancelable);
        alertDialog.show(this);
    }


    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        // isAdded keeps this from dismissing a dialog that was never shown or has already gone.
        if (alertDialog != null && alertDialog.isAdded()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Hook for subclasses to react to a result code; empty by default.
     */
    public void handleCode(String code) {
    }

}
