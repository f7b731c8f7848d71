/*
 * Phone-and-password login screen. onCreate initializes push, inflates the layout, binds views and
 * may prefill the phone number. clickBtn routes the button taps, and loginUser validates the input
 * and sends a login request with device details. On success it stores the credentials and result
 * and opens the screen IntentController chooses from the response.
 */
package com.galdenia.businesssjb.activitys.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.IntentController;
import com.galdenia.businesssjb.netbeans.reqbean.LoginReq;
import com.galdenia.businesssjb.netbeans.resbean.LoginRes;
import com.galdenia.businesssjb.netserverapi.AccountApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.service.push.SJBGetuiPushService;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.InputMethodUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 账号密码登录
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_password)
    EditText pwdEt;
    @Bind(R.id.et_phonenum)
    EditText phonenumEt;

    /**
     * Every tap first hides the soft keyboard, then dispatches on the view id.
     */
    @OnClick({R.id.btn_login, R.id.btn_forget, R.id.tv_agreement})
    public void clickBtn(View view) {
        InputMethodUtil.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.btn_login://登录
                loginUser();
                break;
            case R.id.tv_agreement://用户协议
                break;
            case R.id.btn_forget://密码找回
                // Opens password recovery, and this screen stays on the back stack.
                startActivity(new Intent(this, PwdFindActivity.class));
                break;
        }
    }

    private void loginUser() {
        // The phone number is trimmed before validation, but the password is taken as typed, so
        // leading or trailing spaces are part of it.
        String phonenumStr = phonenumEt.getText().toString().trim();
        if (!CheckUtil.isMobileNO(phonenumStr)) {
            new Toastor(this).showSingletonToast("请输入正确的手机号");
            return;
        }
        String pwdStr = pwdEt.getText().toString();
        // Only an empty password is rejected here.
        if (CheckUtil.isEmpty(pwdStr)) {
            new Toastor(this).showSingletonToast("请输入您的登录密码");
            return;
        }
        LoginReq req = new LoginReq();
        req.setMobile(phonenumEt.getText().toString().trim());
        req.setPassword(pwdEt.getText().toString());
        req.setIccId(SJBApplication.getInstance().getIccid());
        req.setAppVerName(SJBApplication.getInstance().getVerName());
        req.setOsVer(SJBApplication.getInstance().getOsver());
        req.setBrand(SJBApplication.getInstance().getBrand());
        req.setModel(SJBApplication.getInstance().getModel());
        // Screen width and height are sent as strings, so 1080 becomes "1080".
        req.setWidth("" + SJBApplication.getInstance().getWidth());
        req.setHeight("" + SJBApplication.getInstance().getHeight());
        // The loading view is hidden in both callbacks, so it is not left showing after a reply.
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(AccountApi.class).loginByAccount(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<LoginRes>() {
                    @Override
                    public void onSuccess(LoginRes res) {
                        hideLoadingView();
                        // The fields are read again at response time, so what is stored is what
                        // the inputs hold when the reply arrives.
                        SJBApplication.getInstance().setMobile(phonenumEt.getText().toString().trim());
                        SJBApplication.getInstance().setPassword(pwdEt.getText().toString());
                        saveLoginRes(res);
                        new Toastor(LoginActivity.this).showSingletonToast("登录成功");
                        startActivity(new IntentController(mContext).getLoginIntent(res));
                        // Finishing removes the login screen, so back does not return to it after
                        // a successful login.
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        // On failure the user stays on this screen with the entered values kept.
                        super.onFaile();
                        hideLoadingView();
                    }
                }));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //开启个推
        PushManager.getInstance().initialize(this.getApplicationContext(), SJBGetuiPushService.class);
        setContentView(R.layout.activity_login);
        setTopBarVisiable(View.GONE);
        ButterKnife.bind(this);
        // A stored mobile number is filled in first. A non-empty "mobile_num" intent extra is set
        // afterwards and therefore wins.
        if (!CheckUtil.isEmpty(SJBApplication.getInstance().getMobile()))
            phonenumEt.setText(SJBApplication.getInstance().getMobile());
        if (getIntent() != null && !CheckUtil.isEmpty(getIntent().getStringExtra("mobile_num")))
            phonenumEt.setText(getIntent().getStringExtra("mobile_num"));
    }
}
