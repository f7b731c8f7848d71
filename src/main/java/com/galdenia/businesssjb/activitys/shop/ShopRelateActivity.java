/*
 * Offers a user without a shop the choice of creating one or joining an existing one. The create
 * button opens ShopCreateActivity. Joining only shows a toast asking the user to have the shop
 * owner add them. The title-bar back icon and the hardware back key either dismiss a visible
 * loading view or restart at NavigationTabActivity in a cleared task, so back does not return to
 * the screen that opened this one.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.activitys.NavigationTabActivity;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.nutriunionlibrary.utils.Toastor;

public class ShopRelateActivity extends BaseActivity {
    @Bind(R.id.iv_pic)
    ImageView picView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_relate);
        ButterKnife.bind(this);
        setTitle(getString(R.string.create_shop));
    }

    @OnClick({R.id.btn_create, R.id.btn_add})
    public void clickViews(View v) {
        switch (v.getId()) {
            case R.id.btn_create:
                startActivity(new Intent(mContext, ShopCreateActivity.class));
                break;

            case R.id.btn_add:
                new Toastor(mContext).showSingletonToast("请联系店长将你添加进店铺");
                break;
        }
    }

    @Override
    public void leftIvClick() {
        // A showing loading view takes priority, so the first back press only hides it.
        if (getLoadingView() != null) {
            hideLoadingView();
            return;
        }
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task, this one
        // included, and makes NavigationTabActivity the new root.
        startActivity(new Intent(mContext, NavigationTabActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getLoadingView() != null) {
                hideLoadingView();
                // super is not called, so the default back handling does not run and the activity
                // is not finished on top of hiding the loading view.
                return false;
            }
            startActivity(new Intent(mContext, NavigationTabActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            return false;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
