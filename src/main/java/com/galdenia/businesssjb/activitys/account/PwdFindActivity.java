/*
 * Resets a forgotten login password from a phone number, an SMS code and a new password. Getting a
 * code takes two steps. The get-code button checks the number and shows a picture-verification
 * dialog, and that dialog's onPicCodeComplete then requests the SMS. While a request or its
 * sixty-second countdown is running, the button is disabled; editing the number cancels the
 * countdown. A content observer on the SMS store is given this activity, and handleCode writes any
 * code it receives into the code field. The finish button checks the inputs, submits the reset,
 * and opens the login screen.
 */
package com.galdenia.businesssjb.activitys.account;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.reqbean.FindPwdReq;
import com.galdenia.businesssjb.netbeans.reqbean.SMSReq;
import com.galdenia.businesssjb.netserverapi.AccountApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.service.sms.SmsHandler;
import com.galdenia.businesssjb.service.sms.SmsObserver;
import com.galdenia.businesssjb.widgets.dialogs.PicVerifyDialog;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PwdFindActivity extends BaseActivity implements PicVerifyDialog.PicCodeListener{
    public static final String TAG = PwdFindActivity.class.getSimpleName();

    @Bind(R.id.et_phonenum)
    EditText phonenumEt;

    @Bind(R.id.et_password)
    EditText pwdEt;

    @Bind(R.id.et_code)
    EditText  vcodeEt;

    @Bind(R.id.btn_code)
    Button codeBtn;

    /**
     * The current countdown, or null before the first successful SMS request. It is cancelled on
     * phone edits, failed requests and destroy.
     */
    MyCountDownTimer myCountDownTimer;

    @OnClick({R.id.btn_code,R.id.btn_finish})
    public void clickBtn(View v){
        switch (v.getId()){
            case R.id.btn_code:
                // The phone number is trimmed before the format check, the same form that is later
                // sent to the server.
                if(!CheckUtil.isMobileNO(phonenumEt.getText().toString().trim())){
                    new Toastor(this).showSingletonToast("请输入正确手机号码");
                    return;
                }
                //获取短信验证码
                PicVerifyDialog picVerifyDialog = new PicVerifyDialog();
                picVerifyDialog.setActivity(this);
                picVerifyDialog.setNutriuntionNewWork(NutriuntionNewWork.getInstance());
                picVerifyDialog.show(getSupportFragmentManager(),"pic");
                break;
            case R.id.btn_finish:
                if(!CheckUtil.isMobileNO(phonenumEt.getText().toString().trim())){
                    new Toastor(this).showSingletonToast("请输入正确的手机号");
                    return;
                }
                // The password checks run in order, and each stops at its first failure with its
                // own toast: empty, then length, then the letters-and-digits rule in
                // CheckUtil.isPWD.
                if(CheckUtil.isEmpty(pwdEt.getText().toString())){
                    new Toastor(this).showSingletonToast("请输入您的登录密码");
                    return;
                }
                // Length is measured on the untrimmed text, so 6 and 16 characters pass while 5 or
                // 17 are rejected.
                if( pwdEt.getText().toString().length() > 16 || pwdEt.getText().toString().length() < 6){
                    new Toastor(this).showSingletonToast("登录密码为6到16位字母加数字,字母区分大小写");
                    return;
                }
                if(!CheckUtil.isPWD(pwdEt.getText().toString())){
                    new Toastor(this).showSingletonToast("登录密码必须同时包含字母加数字");
                    return;
                }
                findPWD();
                break;
        }
    }

    /**
     * 找回密码
    */
    private void findPWD(){
        showLoadingView();
        FindPwdReq req = new FindPwdReq();
        req.setMobile(phonenumEt.getText().toString().trim());
        req.setVcode(vcodeEt.getText().toString().trim());
        req.setNewPassword(pwdEt.getText().toString());
        // The shop code comes from the application singleton and is sent along with the mobile
        // number, SMS code and new password.
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(AccountApi.class).
                findMyPassword(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>(){
                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        new Toastor(PwdFindActivity.this).showSingletonToast("重置密码成功");
                        // Passes the number to the login screen as the mobile_num extra; this
                        // activity is not finished here.
                        startActivity(new Intent(mContext,LoginActivity.class).putExtra("mobile_num",phonenumEt.getText().toString()));
                    }
                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                })
        );
    }

    /**
     *
     * 验证码监听
    */
    private SmsObserver mObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
        setTitle(getString(R.string.find_password));
        //注册短信邦定变化监听
        ContentResolver resolver = getContentResolver();
        mObserver = new SmsObserver(resolver, new SmsHandler(this), this);
        resolver.registerContentObserver(Uri.parse("content://sms"), true, mObserver);

        phonenumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the number cancels a pending countdown, so a code can be requested
                // for the new number at once.
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                }
                setCodeBtnClickable(true);
                codeBtn.setText(R.string.verify_get);
            }
        });
    }

    public void getSMSCode(String code){
        // The button is disabled before the request is sent so it cannot start a second request
        // while one is pending. A failed request turns it back on.
        setCodeBtnClickable(false);
        SMSReq req = new SMSReq();
        req.setMobile(phonenumEt.getText().toString().trim());
        req.setPicCode(code);
        req.setSmsType("findpassword");
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(AccountApi.class)
                .getSMSCode(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>(){
                    @Override
                    public void onSuccess(BaseRes res) {
                        setCodeBtnClickable(false);
                        // A fresh sixty-second timer with one-second ticks is created on each
                        // success, so every new code restarts the full minute.
                        myCountDownTimer = new MyCountDownTimer(60000,1000);
                        myCountDownTimer.start();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        setCodeBtnClickable(true);
                        if(myCountDownTimer != null){
                            myCountDownTimer.cancel();
                        }
                    }
                })
        );
    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick from writing to codeBtn after the activity is gone.
        if(myCountDownTimer != null){
            myCountDownTimer.cancel();
        }
        if (mObserver != null) {
            getContentResolver().unregisterContentObserver(mObserver);
        }
        super.onDestroy();
    }

    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long time) {
            // Integer division drops the fraction, so 45300 ms left shows as "45s".
            codeBtn.setText(time/1000 + "s");
        }

        @Override
        public void onFinish() {
            // Turns the button back on and restores its get-code label once the minute is up.
            setCodeBtnClickable(true);
            codeBtn.setText(R.string.verify_get);
        }
    };

    public void setCodeBtnClickable(boolean ifClick){
        // Clickability and appearance change together: side_blue with color c4 when enabled,
        // gray_side with c6 when not.
        codeBtn.setClickable(ifClick);
        if(ifClick){
            codeBtn.setBackgroundResource(R.drawable.side_blue);
            codeBtn.setTextColor(getResources().getColor(R.color.c4));
        } else{
            codeBtn.setBackgroundResource(R.drawable.gray_side);
            codeBtn.setTextColor(getResources().getColor(R.color.c6));
        }
    }

    @Override
    public void onPicCodeComplete(String code) {
        getSMSCode(code);
    }

    @Override
    public void handleCode(String content) {
        super.handleCode(content);
        vcodeEt.setText(content);
    }
}
