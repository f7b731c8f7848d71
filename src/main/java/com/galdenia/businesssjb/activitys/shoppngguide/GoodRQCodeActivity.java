/*
 * Shows a store's payment QR code, with an optional product name and price, and saves it to the
 * gallery on request. Callers start it through startActivity, which stores the store name, product
 * name, price and share link under the keys that onCreate reads back. onCreate styles the top bar,
 * fills the text views and hides any optional row left empty. It then draws the share link as a QR
 * bitmap with the launcher icon added as a logo. saveRqCode captures the QR layout as it currently
 * looks.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.nutriunionlibrary.utils.RQCodeUtil;
import com.galdenia.nutriunionlibrary.utils.ViewUtil;

public class GoodRQCodeActivity extends BaseActivity {

    @Bind(R.id.textView_showName)
    TextView textViewShowName;//门店名称
    @Bind(R.id.textView_goodValue)
    TextView textViewGoodValue;//商品名
    @Bind(R.id.imageView_rqCode)
    ImageView imageViewRqCode;
    @Bind(R.id.button_saveRqCode)
    Button buttonSaveRqCode;
    @Bind(R.id.rqCode_layout)
    RelativeLayout rqCodeLayout;
    @Bind(R.id.textView_goodPrice)
    TextView textViewGoodPrice;//商品价格

    @BindDimen(R.dimen.dp_180)
    int rqcode_width;
    @BindColor(R.color.white)
    int colorTitle;

    /**
     * The Context passed in starts the activity directly, and the extra keys here must match the
     * ones read in onCreate.
     */
    public static void startActivity(Context activity, String shopName, String goodName, String price, String shareLink) {
        Intent intent = new Intent(activity, GoodRQCodeActivity.class);
        intent.putExtra("shopName", shopName);
        intent.putExtra("goodName", goodName);
        intent.putExtra("price", price);
        intent.putExtra("shareLink", shareLink);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTopBarBackground(R.color.blue_1);
        super.setContentView(R.layout.activity_good_rqcode);
         // Binding follows setContentView so that the views exist. It must also come before
         // colorTitle is used below, because binding fills that value in.
         ButterKnife.bind(this);

        findViewById(R.id.line_viewTop).setVisibility(View.GONE);
        TextView titleText = (TextView) getTopView().findViewById(R.id.tv_title);
        titleText.setTextColor(colorTitle);
        titleText.setText("付款二维码");

        setLeftImage(R.drawable.icon_back_white);

        String shopName = getIntent().getStringExtra("shopName");
        String goodName = getIntent().getStringExtra("goodName");
        String goodPrice = getIntent().getStringExtra("price");
        String shareLink = getIntent().getStringExtra("shareLink");

        textViewShowName.setText(shopName);
        // TextUtils.isEmpty is true for both null and "", so a missing extra hides the row just as
        // a blank one does.
        if (TextUtils.isEmpty(goodName)) {
            textViewGoodValue.setVisibility(View.GONE);
        } else {
            textViewGoodValue.setVisibility(View.VISIBLE);
            textViewGoodValue.setText(goodName);
        }
        if (TextUtils.isEmpty(goodPrice)) {
            textViewGoodPrice.setVisibility(View.GONE);
        } else {
            textViewGoodPrice.setVisibility(View.VISIBLE);
            textViewGoodPrice.setText(goodPrice);
        }

        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The QR code is square, with both sides set to the bound dp_180 pixel width.
        Bitmap bitmap = RQCodeUtil.getRQCodeFromURL(shareLink, rqcode_width, rqcode_width);
        imageViewRqCode.setImageBitmap(RQCodeUtil.addLogo(bitmap, logo));
    }

    @OnClick(R.id.button_saveRqCode)
    public void saveRqCode() {
        Bitmap bitmap = ViewUtil.createViewBitmap(rqCodeLayout);
        // The current time in milliseconds names the saved image, so separate saves get different
        // names.
        ViewUtil.saveBmp2Gallery(this, bitmap, String.valueOf(System.currentTimeMillis()));
    }
}
