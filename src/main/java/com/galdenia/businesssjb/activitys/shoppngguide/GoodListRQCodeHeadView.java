/*
 * Builds the header for the order QR screen. Both constructors inflate the header layout, bind its
 * three views and add it to this LinearLayout at full size. setData then fills in the QR image,
 * the total price shown partly in red, and the item count, and it relies on that constructor work
 * having run.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.utils.RQCodeUtil;

/**
 * 二维码页面headerView
 */

public class GoodListRQCodeHeadView extends LinearLayout {

    @Bind(R.id.goodListRQCode_ImageView)
    ImageView goodListRQCodeImageView;
    @Bind(R.id.price_TextView)
    TextView priceTextView;
    @Bind(R.id.orderSetting_TextView)
    TextView orderSettingTextView;

    public GoodListRQCodeHeadView(Context context) {
        super(context);
        initView();
    }

    public GoodListRQCodeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setData(String rq, String price, String count) {
        // The QR bitmap is requested at a fixed 500 by 500 pixels, whatever size the image view
        // has.
        goodListRQCodeImageView.setImageBitmap(RQCodeUtil.getRQCodeFromURL(rq, 500, 500));
        // Html.fromHtml renders the font tag, so only the yuan sign and the price appear in red.
        // For example, a price of "12.50" shows a red ¥12.50 after the label.
        priceTextView.setText(Html.fromHtml("合计：<font color='#ff3d31'>¥" + price + "</font>"));
        orderSettingTextView.setText("共计：" +
                count
                + "件商品");
    }

    private void initView() {
        // Inflating with a null parent drops the root layout params from the XML, so the addView
        // call below supplies MATCH_PARENT params instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_goodelist_rqcode_headview,
                null);

        ButterKnife.bind(this, view);

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }
}
