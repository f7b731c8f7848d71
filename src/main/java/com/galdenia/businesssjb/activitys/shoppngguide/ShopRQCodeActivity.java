/*
 * Shows the logged-in shop's QR code and, when known, the formatted shopkeeper phone number.
 * onCreate binds the views and hides the refresh button and phone text. initData then reads the
 * shop from ShopGuideDataControl and triggers a first QR render through the refresh button's click
 * handler.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.LoginShop;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.nutriunionlibrary.utils.RQCodeUtil;
import com.galdenia.nutriunionlibrary.utils.StringFormatUtil;

public class ShopRQCodeActivity extends BaseActivity {


    @Bind(R.id.shopRQCode_ImageView)
    ImageView shopRQCodeImageView;
    @Bind(R.id.shopkeeperPhoneNum_TextView)
    TextView shopkeeperPhoneNumTextView;
    @Bind(R.id.refresh_rqCode_button)
    Button refreshRqCodeButton;

    ShopGuideDataControl dataControl;

    /**
     * Set in initData. If it is null the QR image stays empty, because refreshRQCode returns
     * early.
     */
    private LoginShop loginShop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTopBarVisiable(View.GONE);
        setContentView(R.layout.activity_shop_rqcode);
        ButterKnife.bind(this);
        refreshRqCodeButton.setVisibility(View.GONE);
        shopkeeperPhoneNumTextView.setVisibility(View.GONE);
        initData();
    }

    /**
     * callOnClick needs API 15, which the annotation declares. The refresh button is still hidden,
     * but callOnClick runs its listener anyway, so the code is drawn straight away.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void initData() {
        dataControl = ShopGuideDataControl.getInstance();
        loginShop = dataControl.getLoginShop();
        if (dataControl == null || loginShop == null) {
            return;
        }
        refreshRqCodeButton.callOnClick();//立即获取一次二维码
        // The phone line appears only when the shop has a phone number.
        if ( ! TextUtils.isEmpty(loginShop.getPhone())) {
            shopkeeperPhoneNumTextView.setText(StringFormatUtil.FormatMobilePhoneNum(loginShop.getPhone()));
            shopkeeperPhoneNumTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick(R.id.back_white_icon)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 刷新二维码
     */
    @OnClick(R.id.refresh_rqCode_button)
    public void refreshRQCode() {
        if (loginShop == null) {
            return;
        }
        // Encodes the shop's URL into a 1000 by 1000 bitmap on the calling thread, which is the
        // main thread for both the click and the call from onCreate.
        shopRQCodeImageView.setImageBitmap(RQCodeUtil.getRQCodeFromURL(loginShop.getUrl(), 1000, 1000));
    }
}
