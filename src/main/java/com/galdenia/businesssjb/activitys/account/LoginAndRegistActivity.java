/*
 * Entry screen offering login or registration. onCreate requests permissions, inflates the layout
 * and, when log printing is on, shows a server dialog. clickBtn records a statistics event and
 * opens the chosen screen. It also carries a TGT-based token request and two expiry checks that
 * read the same "account_info" preferences as the splash screen.
 */
package com.galdenia.businesssjb.activitys.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.IntentController;
import com.galdenia.businesssjb.netbeans.reqbean.TokenReq;
import com.galdenia.businesssjb.netbeans.resbean.LoginRes;
import com.galdenia.businesssjb.netserverapi.AccountApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.dialogs.ServerDialog;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.PermissionsUtil;
import com.galdenia.nutriunionlibrary.utils.SPUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录注册界面
 */
public class LoginAndRegistActivity extends BaseActivity {


    /**
     * Created only when log printing is on, so it stays null otherwise.
     */
    ServerDialog serverDialog;

    /**
     * Each branch records its event code before starting the next screen. This screen is not
     * finished, so back returns here.
     */
    @OnClick({R.id.btn_login, R.id.btn_regist})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录界面
                //埋点
                new StatisticsUtil(mContext, "012002", "");
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.btn_regist://注册界面
                //埋点
                new StatisticsUtil(mContext, "012001", "");
                startActivity(new Intent(this, RegistActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //权限申请
        PermissionsUtil.checkAndRequestPermissions(this);
        setContentView(R.layout.activity_login_regist);
        ButterKnife.bind(this);
        setTopBarVisiable(View.GONE);

        if (LogUtil.isPrint) {
        /*控制渠道环境的弹出控制*/
            serverDialog = new ServerDialog();
            // Per the existing note, this dialog controls the server environment, and it is shown
            // under the "server" tag.
            serverDialog.show(getSupportFragmentManager(), "server");
        }
    }

    @Override
    protected void onDestroy() {
        //dismiss权限申请弹窗
        PermissionsUtil.dismissDialog();
        super.onDestroy();
    }


    /**
     * 获取tgt去请求登录接口
     */
    private void goLoginByTgt() {
        // Unlike the splash screen's version, this one shows the loading view itself. On failure
        // it only hides it, leaving the user on this screen.
        showLoadingView();
        TokenReq req = new TokenReq(SJBApplication.getInstance().getTgt());
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(AccountApi.class)
                .getToken(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<LoginRes>() {
                    @Override
                    public void onSuccess(LoginRes res) {
                        hideLoadingView();
                        new Toastor(mContext).showSingletonToast("登录成功");
                        // Stores the new token and expiry on the application object, then opens
                        // the screen IntentController picks from the response.
                        SJBApplication.getInstance().setToken(res.getAccessToken());
                        SJBApplication.getInstance().setTokenOut(res.getAccessTokenExpTimeMillis());
                        startActivity(new IntentController(mContext).getLoginIntent(res));
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                }));
    }

    /**
     * Only the stored "token_out" string is checked. It returns true when that string parses as a
     * long greater than the current millisecond time, and false when it is empty or non-numeric.
     * Unlike the splash screen's version, the in-memory token itself is not checked here.
     */
    public boolean validateToken() {
        if (!CheckUtil.isEmpty((String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "token_out", ""))) {
            String s = (String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "token_out", "");
            long tokenOut;
            try {
                tokenOut = Long.parseLong(s);
                return System.currentTimeMillis() < tokenOut;
            } catch (NumberFormatException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule for "tgt_out". For example, a stored "0" gives false because the current time is
     * above 0.
     */
    public boolean validateTGT() {
        String s;
        if (!CheckUtil.isEmpty((String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "tgt_out", ""))) {
            s = (String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "tgt_out", "");
            long tgtOut;
            try {
                tgtOut = Long.parseLong(s);
                return System.currentTimeMillis() < tgtOut;
            } catch (NumberFormatException e) {
                return false;
            }
        } else {
            return false;
        }
    }

}
