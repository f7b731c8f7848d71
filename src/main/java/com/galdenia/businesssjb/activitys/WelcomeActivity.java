/*
 * Splash screen that decides where a cold start lands. onCreate records the manifest channel and
 * sets up analytics and push. It then posts a runnable that fires two seconds later. The runnable
 * checks the cached access token first, then the longer-lived TGT. It either opens the main tabs,
 * asks the server for a fresh token with the TGT, or falls back to the login/register screen. Both
 * checks read expiry times stored as millisecond strings in the "account_info" preferences, and
 * whichever screen opens may get the guide screen stacked on top of it.
 */
package com.galdenia.businesssjb.activitys;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.account.LoginAndRegistActivity;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.IntentController;
import com.galdenia.businesssjb.netbeans.reqbean.TokenReq;
import com.galdenia.businesssjb.netbeans.resbean.LoginRes;
import com.galdenia.businesssjb.netserverapi.AccountApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.service.push.SJBGetuiIntentServer;
import com.galdenia.businesssjb.service.push.SJBGetuiPushService;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.AppUtil;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.NetworkUtil;
import com.galdenia.nutriunionlibrary.utils.SPUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelcomeActivity extends BaseActivity {
    public static final String TAG = WelcomeActivity.class.getSimpleName();
    /**
     * Set true at the end of onCreate. The runnable and the TGT login callbacks navigate away only
     * while it is true, and the runnable is posted two seconds after it is set.
     */
    private boolean privilege;
    private boolean navigation;
    private boolean login;
    Handler handler = new Handler();
    
    /**
     * Runs once, two seconds after onCreate, checking the token first, then the TGT, then the
     * network. Only the TGT-with-network path leaves this activity open, because that path
     * finishes only when the token request answers.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (validateToken()) {
                //token有效
                // 直接允许登录
                navigation = true;
                startActivity(new Intent(mContext, NavigationTabActivity.class));
                // Called after startActivity so the guide screen, if needed, opens above the
                // target screen rather than beneath it.
                checkWhetherNeedToShowGuidePage();
                finish();
            } else {
                //token失效或无效
                //验证tgt
                if (validateTGT()) {
                    //TGT有效
                    //判断有没有网络
                    if (NetworkUtil.isConnected(mContext)) {
                        goLoginByTgt();
                    } else {
                        // Without a network the TGT cannot be exchanged, so the user goes to the
                        // login/register screen even though the TGT is still valid.
                        new Toastor(mContext).showSingletonToast("暂无网络连接，请设置网络后重试");
                        startActivity(new Intent(mContext, LoginAndRegistActivity.class));
                        checkWhetherNeedToShowGuidePage();
                        finish();
                    }
                } else {
                    //TGT无效
                    login = true;
                    if (privilege) {
                        startActivity(new Intent(mContext, LoginAndRegistActivity.class));
                        checkWhetherNeedToShowGuidePage();
                        finish();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is launched into a task that already has a root, it closes at once.
        // The return skips the channel, analytics, push and delayed-navigation setup.
        if (!isTaskRoot()) { //判断该Activity是不是任务栈的根Activity
            finish();//finish掉该Activity
            return;
        }
        //获取友盟渠道名称
        String channel = getMetaDataStringApplication("UMENG_CHANNEL", "");
        //存储渠道名称到sp
        SPUtil.put("common_info", SJBApplication.getInstance().getmContext(), "channel", channel);

        //开启友盟统计加密
        MobclickAgent.enableEncrypt(true);
        //是否打印错误日志
        MobclickAgent.setDebugMode(LogUtil.isPrint);
        //开启个推
        PushManager.getInstance().initialize(this.getApplicationContext(), SJBGetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), SJBGetuiIntentServer.class);

        setContentView(R.layout.welcome_layout);
        setTopBarVisiable(View.GONE);
        ButterKnife.bind(this);
        //发送延时任务 进入主界面
        handler.postDelayed(runnable, 2000);
        privilege = true;
    }

    /**
     * 获取tgt去请求登录接口
     */
    private void goLoginByTgt() {
        // The TGT comes from the application object, and validateTGT has already checked its
        // stored expiry.
        TokenReq req = new TokenReq(SJBApplication.getInstance().getTgt());
        // The request runs on a new thread and results are delivered on the main thread, so the
        // callbacks may touch views and start activities directly.
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(AccountApi.class)
                .getToken(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<LoginRes>() {
                    @Override
                    public void onSuccess(LoginRes res) {
                        navigation = true;
                        hideLoadingView();
                        new Toastor(mContext).showSingletonToast("登录成功");
                        // The new token and its expiry are kept on the application object, where
                        // validateToken reads the token on later launches.
                        SJBApplication.getInstance().setToken(res.getAccessToken());
                        SJBApplication.getInstance().setTokenOut(res.getAccessTokenExpTimeMillis());
                        // When the application type is "1", the response is forced to type "1"
                        // before IntentController picks the landing screen from it.
                        if ("1".equals(SJBApplication.getInstance().getType())) {
                            res.setType("1");
                        }
                        if (privilege) {
                            startActivity(new IntentController(mContext).getLoginIntent(res));
                            checkWhetherNeedToShowGuidePage();
                            finish();
                        }
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        navigation = true;
                        hideLoadingView();
                        if (privilege) {
                            startActivity(new Intent(mContext, LoginAndRegistActivity.class));
                            checkWhetherNeedToShowGuidePage();
                            finish();
                        }
                    }
                }));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending splash runnable, for example when the user leaves within the two
        // seconds.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * 判断当前版本是否与引导页的版本一致
     */
    private void checkWhetherNeedToShowGuidePage() {
        // Shows the guide once per version code. The current code is saved as "last_guide" before
        // the guide opens, so the next launch of the same version skips it.
        if (!isSameVersion()) {
            int versionCode = AppUtil.getAppVersionCode(getApplicationContext());
            // 保存新的版本号
            SPUtil.put("common_info", getApplicationContext(), "last_guide", versionCode);
            startActivity(new Intent(getApplicationContext(), GuideActivity.class));
        }
    }

    private boolean isSameVersion() {
        // A missing "last_guide" reads as 0. On a first install with version code 5, the
        // comparison 5 == 0 is false and the guide is shown.
        return AppUtil.getAppVersionCode(getApplicationContext()) == ((Integer) SPUtil
                .get("common_info", getApplicationContext(), "last_guide", Integer.valueOf(0))).intValue();
    }

    /**
     * True only when the application holds a non-empty token and the stored "token_out" string
     * parses as a long greater than the current time in milliseconds. For example, "5000" is long
     * past and gives false, and a non-numeric value gives false through the catch.
     */
    public boolean validateToken() {
        if (!CheckUtil.isEmpty(SJBApplication.getInstance().getToken())) {
            if (!CheckUtil.isEmpty((String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "token_out", ""))) {
                String s = (String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "token_out", "");
                long tokenOut;
                try {
                    tokenOut = Long.parseLong(s);
                    return System.currentTimeMillis() < tokenOut;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Same rule as validateToken, applied to the TGT and its "tgt_out" expiry string.
     */
    public boolean validateTGT() {
        String s;
        if (!CheckUtil.isEmpty(SJBApplication.getInstance().getTgt())) {
            if (!CheckUtil.isEmpty((String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "tgt_out", ""))) {
                s = (String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "tgt_out", "");
                long tgtOut;
                try {
                    tgtOut = Long.parseLong(s);
                    return System.currentTimeMillis() < tgtOut;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 获取manifest中注册的友盟渠道信息
     *
     * @param key The key whose associated value is to be returned.
     */
    private String getMetaDataStringApplication(String key, String defaultValue) {
        // Reads application-level meta-data declared in the manifest.
        PackageManager packageManager = getPackageManager();
        String packageName = getPackageName();
        Bundle metaData = getAppMetaDataBundle(packageManager, packageName);
        // Falls back to defaultValue when the meta-data bundle is absent or lacks the key.
        return ((metaData == null) || (!metaData.containsKey(key))) ? defaultValue : metaData.getString(key);
    }

    private Bundle getAppMetaDataBundle(PackageManager packageManager, String packageName) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = packageManager
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged. Null is returned, which the caller turns into
            // defaultValue.
            Log.e("getMetaDataBundle", e.getMessage(), e);
        }
        return appInfo == null ? null : appInfo.metaData;
    }
}
