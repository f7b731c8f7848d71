/*
 * Drives phone-number registration: the user enters a mobile number, passes a picture-code dialog,
 * receives an SMS code and submits it for validation before moving on to password setup. A valid
 * number opens PicVerifyDialog; its onPicCodeComplete callback requests the SMS code, and success
 * starts a 60-second countdown on the code button. An SmsObserver on the SMS content provider can
 * fill the code field through handleCode. Any change to that field cancels the countdown and
 * re-enables the button. Submitting checks both inputs, calls the validation API and, on success,
 * passes the trimmed number and code to PwdSettingActivity.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.reqbean.LoginReq;
import com.galdenia.businesssjb.netbeans.reqbean.SMSReq;
import com.galdenia.businesssjb.netserverapi.AccountApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.service.push.SJBGetuiPushService;
import com.galdenia.businesssjb.service.sms.SmsHandler;
import com.galdenia.businesssjb.service.sms.SmsObserver;
import com.galdenia.businesssjb.widgets.dialogs.PicVerifyDialog;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistActivity extends BaseActivity implements PicVerifyDialog.PicCodeListener {
    public static final String TAG = "RegistActivity";


    @Bind(R.id.btn_code)
    Button codeBtn;

    @Bind(R.id.tv_agreement)
    TextView agreementTv;

    @Bind(R.id.et_phonenum)
    EditText phonenumEt;

    @Bind(R.id.et_code)
    EditText codeEt;

    /**
     * Handles the clicks that the view binder forwards. btn_code validates the number before the
     * picture dialog may open, and btn_regist runs registerUser.
     */
    @OnClick({R.id.btn_code, R.id.btn_regist, R.id.tv_agreement})
    public void clickBtn(View view){
        switch (view.getId()) {
            case R.id.btn_code:

                String phoneNum = phonenumEt.getText().toString().trim();
                // The check runs before the dialog opens, so no picture or SMS request is made for
                // a malformed number.
                if (!CheckUtil.isMobileNO(phoneNum)) {
                    new Toastor(this).showSingletonToast("请输入正确手机号码");
                    return;
                }
                PicVerifyDialog dialog = new PicVerifyDialog();
                dialog.setActivity(this);
                dialog.setNutriuntionNewWork(NutriuntionNewWork.getInstance());
                dialog.show(getSupportFragmentManager(),"pic");
                break;
            case R.id.btn_regist:
                registerUser();
                break;
        }
    }

    /**
     * Validates the inputs locally and returns after the first failing check with a toast; only
     * when both pass does it reach the network call.
     */
    private void registerUser() {
        if (!CheckUtil.isMobileNO(phonenumEt.getText().toString().trim())) {
            new Toastor(this).showSingletonToast("请输入正确手机号码");
            return;
        }

        if (CheckUtil.isEmpty(codeEt.getText().toString().trim())) {
            new Toastor(this).showSingletonToast("短信验证码");
            return;
        }
        validateRegister();
    }

    //校验注册
    private void validateRegister() {
        LoginReq loginReq = new LoginReq();
        loginReq.setMobile(phonenumEt.getText().toString().trim());
        loginReq.setVcode(codeEt.getText().toString());
        // The loading view is hidden in both onSuccess and onFaile, so each outcome of the request
        // clears it.
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(AccountApi.class)
                .validateRegister(loginReq.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes baseRes) {
                        hideLoadingView();
                        // The mobile number and SMS code are read again from the fields here
                        // rather than from loginReq, so edits made while the request was pending
                        // would be what is passed on.
                        Intent intent = new Intent(mContext,PwdSettingActivity.class);
                        intent.putExtra("mobile_num", phonenumEt.getText().toString().trim());
                        intent.putExtra("verify_code", codeEt.getText().toString().trim());
                        startActivity(intent);
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                })
        );

    }

    private SmsObserver mObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        //第三方推送
        PushManager.getInstance().initialize(this.getApplicationContext(), SJBGetuiPushService.class);

        ButterKnife.bind(this);
        setTopBarVisiable(View.GONE);


        ContentResolver resolver = getContentResolver();
        // The observer is kept in a field so onDestroy can unregister the same instance;
        // notifyForDescendants is true, so changes under any sms sub-URI reach it.
        mObserver = new SmsObserver(resolver, new SmsHandler(this), this);
        resolver.registerContentObserver(Uri.parse("content://sms"), true, mObserver);


        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the code field, including the one handleCode makes, stops the
                // countdown and restores the button to its clickable "get code" state.
                if(myCountDownTimer != null)
                    myCountDownTimer.cancel();
                setCodeBtnClickable(true);
                codeBtn.setText(R.string.verify_get);
            }
        });
    }

    //获取短信验证码
    public void getSMSCode(String code) {

        // The button is disabled before the request goes out, so repeated taps cannot send another
        // request while this one is pending.
        setCodeBtnClickable(false);

        SMSReq smsReq = new SMSReq();
        smsReq.setMobile(phonenumEt.getText().toString().trim());
        smsReq.setPicCode(code);
        smsReq.setSmsType("register");

        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(AccountApi.class)
                .getSMSCode(smsReq.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes baseRes) {
                        setCodeBtnClickable(false);
                        // 60*1000 ms with a 1000 ms interval gives one tick per second for a
                        // minute; a new timer object replaces any earlier reference.
                        myCountDownTimer = new MyCountDownTimer(60*1000, 1000);
                        myCountDownTimer.start();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        // On failure the button returns to its clickable label at once and any
                        // running countdown is stopped, so the user can try again.
                        setCodeBtnClickable(true);
                        codeBtn.setText(R.string.verify_get);
                        if(myCountDownTimer != null)myCountDownTimer.cancel();
                    }
                })
        );

    }

    /**
     * Shared by getSMSCode, the text watcher and onDestroy; it stays null until the first
     * successful SMS request, hence their null checks.
     */
    MyCountDownTimer myCountDownTimer;


    class MyCountDownTimer extends CountDownTimer{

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
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59999 ms remaining shows as "59s".
            codeBtn.setText(millisUntilFinished/ 1000+"s");//设置倒计时时间
        }

        @Override
        public void onFinish() {
            // When the minute ends, the button becomes clickable again with its original label.
            setCodeBtnClickable(true);
            codeBtn.setText(R.string.verify_get);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops later ticks from updating the button after the activity is
        // gone, and unregistering the observer ends its SMS notifications.
        if(myCountDownTimer != null)
            myCountDownTimer.cancel();
        if (mObserver != null)
            getContentResolver().unregisterContentObserver(mObserver);
        super.onDestroy();
    }

    /**
     * Changes clickability together with background and text colour, so the button's look always
     * matches whether it accepts taps.
     */
    public void setCodeBtnClickable(boolean isClickable) {
        codeBtn.setClickable(isClickable);
        if (isClickable) {
            codeBtn.setBackgroundResource(R.drawable.side_blue);
            codeBtn.setTextColor(getResources().getColor(R.color.c4));
        } else {
            codeBtn.setBackgroundResource(R.drawable.gray_side);
            codeBtn.setTextColor(getResources().getColor(R.color.c6));
        }
    }

    @Override
    public void onPicCodeComplete(String code) {
        // Forwards the picture code from PicVerifyDialog, which is the only path in this activity
        // into getSMSCode.
        getSMSCode(code);
    }

    @Override
    public void handleCode(String vcode) {
        super.handleCode(vcode);
        // Setting the text fires the watcher's afterTextChanged, so an auto-filled code also ends
        // the countdown.
        codeEt.setText(vcode);
    }
}
