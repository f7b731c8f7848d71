/*
 * Changes the login password. The screen shows the current mobile number and takes the old
 * password from the launching intent. The finish button validates the new entry before sending the
 * mobile number, the old password and the new password to the account API. The request runs on a
 * new thread and its results are handled on the main thread. On success the application's stored
 * password is updated and the screen closes. On failure only the loading view is hidden.
 */
package com.galdenia.businesssjb.activitys.setting;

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
import com.galdenia.businesssjb.netbeans.reqbean.PwdReq;
import com.galdenia.businesssjb.netserverapi.AccountApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PWDSettingActivity extends BaseActivity {
    /**
     * This is the intent extra key for the old password. If the launching intent has no such
     * extra, password stays null.
     */
    public static final String PASSWORD_OLD = "password_old";
    @Bind(R.id.et_phonenum)
    EditText phoneEt;

    @Bind(R.id.et_password)
    EditText pwdEt;
    String password;
    String newPwd;

    @OnClick(R.id.btn_finish)
    public void finish(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // The checks stop at the first failure and show a single toast. Order matters: an
                // empty entry gets the "enter a password" message rather than the length message.
                if (CheckUtil.isEmpty(pwdEt.getText())) {
                    new Toastor(mContext).showSingletonToast("请输入新的登录密码");
                    return;
                }
                // Length is measured in characters of the text. For example, "abc12" (5) or a
                // 17-character entry is rejected here, before the letter-and-digit check runs.
                if (pwdEt.getText().toString().length() > 16 || pwdEt.getText().toString().length() < 6) {
                    new Toastor(PWDSettingActivity.this).showSingletonToast("登录密码为6到16位字母加数字,字母区分大小写");
                    return;
                }
                if (!CheckUtil.isPWD(pwdEt.getText().toString())) {
                    new Toastor(PWDSettingActivity.this).showSingletonToast("登录密码必须同时包含字母加数字");
                    return;
                }
                // newPwd keeps the validated text so that onSuccess stores the same value after
                // the server accepts it.
                newPwd = pwdEt.getText().toString();
                changePassword();
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_setting);
        setTitle("修改密码");
        ButterKnife.bind(this);
        phoneEt.setText(SJBApplication.getInstance().getMobile());
        if (getIntent() != null) {
            password = getIntent().getStringExtra(PASSWORD_OLD);
        }
    }

    private void changePassword() {
        PwdReq pwdReq = new PwdReq();
        pwdReq.setPassword(password);
        pwdReq.setMobile(SJBApplication.getInstance().getMobile());
        pwdReq.setNewPassword(pwdEt.getText().toString());
        showLoadingView();
        // Observing on the main thread lets the callbacks hide the loading view and show toasts on
        // the UI thread.
        addSubscription(NutriuntionNewWork.getInstance().getInstance(AccountApi.class)
                .changePassword(pwdReq.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes model) {
                        hideLoadingView();
                        SJBApplication.getInstance().setPassword(newPwd);
                        new Toastor(mContext).showSingletonToast("修改密码成功");
                        // This calls Activity.finish() to close the screen, which is distinct from
                        // the finish(View) click handler above.
                        PWDSettingActivity.this.finish();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                }));
    }
}
