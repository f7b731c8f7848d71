/*
 * Shows the account and security screen and opens a password input dialog when the ll_pwd row is
 * tapped.
 */
package com.galdenia.businesssjb.activitys.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.widgets.dialogs.PwdInputDialog;

public class AccountSettingActivity extends BaseActivity {
    @OnClick(R.id.ll_pwd)
    public void clickViews(View view){
        switch(view.getId()){
            case R.id.ll_pwd:
                // Each tap creates and shows a new dialog, registered in the support fragment
                // manager under the tag "pwdinput".
                new PwdInputDialog().show(getSupportFragmentManager(),"pwdinput");

                break;
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        // Binding must follow setContentView, because the generated binder looks up ll_pwd in the
        // inflated layout and throws if it is not there.
        ButterKnife.bind(this);
        setTitle("账号与安全");

    }
}
