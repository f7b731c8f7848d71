/*
 * Asks for the current password and checks it with the server against the mobile number kept by
 * the application. On success it saves the password in the application, opens the password-setting
 * screen with the old password as the "password_old" extra, and dismisses. Each failure uses up
 * one of three chances and shows how many remain; at zero it opens the password-recovery screen
 * and dismisses. Editing the field restores the three chances. A loading overlay with an animation
 * covers the dialog while the request runs.
 */
package com.galdenia.businesssjb.widgets.dialogs;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.account.PwdFindActivity;
import com.galdenia.businesssjb.activitys.setting.PWDSettingActivity;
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

public class PwdInputDialog extends DialogFragment {

    @Bind(R.id.et_password)
    EditText pwdEt;

    @Bind(R.id.tv_remind)
    TextView remindTv;

    @Bind(R.id.view_loading)
    View loadingView;

    @Bind(R.id.iv_loading)
    ImageView loadingIv;

    /**
     * Counts down on each failed check. With three failures in a row and no edit in between, it
     * goes 3, 2, 1, 0, and the third failure opens the recovery screen. Any text change resets it
     * to 3.
     */
    private int times = 3;

    AnimationDrawable loadingRes;

    /**
     * Taken from the field when confirm is pressed, and used on success for both the stored value
     * and the extra.
     */
    String password = "";

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // Empty input only shows a toast; no request is sent.
        if (CheckUtil.isEmpty(pwdEt.getText())) {
            new Toastor(getContext()).showSingletonToast("请输入原密码");
            return;
        }
        password = pwdEt.getText().toString();
        confirmPassword();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_pwd_input, container);
        ButterKnife.bind(this, v);
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        // swallow clicks while loading
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the reminder and restores the full count, so only failures with
                // unchanged text count down.
                remindTv.setVisibility(View.INVISIBLE);
                times = 3;
            }
        });
        return v;
    }

    private void confirmPassword() {
        PwdReq req = new PwdReq();
        // The overlay goes up before the request. Both the success and failure paths take it down
        // again.
        showLoading();
        req.setMobile(SJBApplication.getInstance().getMobile());
        req.setPassword(pwdEt.getText().toString());
        ((BaseActivity) getActivity()).addSubscription(NutriuntionNewWork.getInstance().getInstance(AccountApi.class)
                .confirmPassword(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes data) {
                        hideLoading();
                        SJBApplication.getInstance().setPassword(password);
                        startActivity(new Intent(getContext(), PWDSettingActivity.class).putExtra("password_old", password));
                        dismiss();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoading();
                        times--;
                        // When no chances are left it moves on to password recovery. The reminder
                        // below is still written with the count 0.
                        if (times < 1) {
                            startActivity(new Intent(getContext(), PwdFindActivity.class));
                            dismiss();
                        }
                        remindTv.setText("你还有" + times + "次机会");
                        remindTv.setVisibility(View.VISIBLE);
                    }
                }));
    }

    @Override
    public void dismiss() {
        // Also stops the loading animation, so a dismiss during a request leaves no animation
        // running.
        super.dismiss();
        hideLoading();
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        // Setting the resource again gives a fresh drawable each time. The cast requires
        // progress_deer to be an animation drawable.
        loadingIv.setImageResource(R.drawable.progress_deer);
        loadingRes = (AnimationDrawable) loadingIv.getDrawable();
        if (loadingRes != null) {
            loadingRes.start();
        }
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        // The null check lets hideLoading run when nothing was started, as dismiss does. Clearing
        // the field keeps a second call from stopping the drawable again.
        if (loadingRes != null) {
            loadingRes.stop();
            loadingRes = null;
        }
    }
}
