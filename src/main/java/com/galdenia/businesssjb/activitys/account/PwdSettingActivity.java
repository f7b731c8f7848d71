/*
 * Registers an account by phone number, with the number and SMS code arriving as intent extras and
 * the user choosing a password. The finish button applies the empty, length and letters-and-digits
 * checks, in that order. It then calls registerUser, which sends the mobile number, code, password
 * and device details. On success the mobile number and password are stored in the application
 * singleton and the login response is saved through saveLoginRes. The activity then opens the
 * screen that IntentController builds for that response and closes.
 */
package com.galdenia.businesssjb.activitys.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.IntentController;
import com.galdenia.businesssjb.netbeans.reqbean.LoginReq;
import com.galdenia.businesssjb.netbeans.resbean.LoginRes;
import com.galdenia.businesssjb.netserverapi.AccountApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PwdSettingActivity extends BaseActivity {

    @Bind(R.id.et_password)
    EditText pwdEt;

    /**
     * Both mobile and vcode are set once in onCreate from the mobile_num and verify_code extras.
     * They are null if the starting intent lacks them, and are sent as they are.
     */
    private String mobile;
    private String vcode;

    @OnClick({R.id.btn_finish})
    public void clickBtn(View v){
        switch (v.getId()){
            case R.id.btn_finish:
                if(CheckUtil.isEmpty(pwdEt.getText().toString())){
                    new Toastor(this).showSingletonToast("请确认输入您的登录密码");
                    return;
                }
                // Accepts 6 to 16 characters of untrimmed text; for example, "abc12" (5
                // characters) fails and "abc123" (6 characters) passes the length check.
                if( pwdEt.getText().toString().length() > 16 || pwdEt.getText().toString().length() < 6){
                    new Toastor(this).showSingletonToast("登录密码为6到16位字母加数字,字母区分大小写");
                    return;
                }
                if(!CheckUtil.isPWD(pwdEt.getText().toString())){
                    new Toastor(this).showSingletonToast("登录密码必须同时包含字母加数字");
                    return;
                }
                registerUser(pwdEt.getText().toString());
                break;
        }
    }

    /**
     * 手机号注册
     */
    private void registerUser(final String pwd){
        // pwd is final so the success callback can store exactly the password that was sent.
        showLoadingView();
        LoginReq req = new LoginReq();
        req.setMobile(mobile);
        req.setVcode(vcode);
        req.setPassword(pwd);
        req.setIccId(SJBApplication.getInstance().getIccid());
        req.setAppVerName(SJBApplication.getInstance().getVerName());
        req.setOsVer(SJBApplication.getInstance().getOsver());
        req.setBrand(SJBApplication.getInstance().getBrand());
        req.setModel(SJBApplication.getInstance().getModel());
        // Screen width and height are sent as decimal strings by appending an empty string to
        // them.
        req.setWidth(SJBApplication.getInstance().getWidth()+"");
        req.setHeight(SJBApplication.getInstance().getHeight()+"");
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(AccountApi.class).
                registerByMobile(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<LoginRes>(){
                    @Override
                    public void onSuccess(LoginRes res) {
                        hideLoadingView();
                        // The credentials and the login response are stored before the next screen
                        // is started.
                        SJBApplication.getInstance().setMobile(mobile);
                        SJBApplication.getInstance().setPassword(pwd);
                        saveLoginRes(res);
                        new Toastor(PwdSettingActivity.this).showSingletonToast("注册成功");
                        // The destination is whatever getRegisterIntent builds from the response.
                        // This activity then finishes so the back button does not return to it.
                        startActivity(new IntentController(mContext).getRegisterIntent(res));
                        finish();
                    }
                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                })
        );
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);
        vcode = getIntent().getStringExtra("verify_code");
        mobile = getIntent().getStringExtra("mobile_num");
        ButterKnife.bind(this);
        setTitle(getString(R.string.regist));
    }
}
