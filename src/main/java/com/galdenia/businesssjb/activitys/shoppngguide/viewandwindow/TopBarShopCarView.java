/*
 * Shows the shopping cart's item count as a badge inside a RelativeLayout that inflates its own
 * layout and binds the count label. The badge stays hidden until refreshAtShoppingCar is given a
 * cart. All three constructors chain to the last, so initView runs however the view is created.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.viewandwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShoppingCar;

/**
 * 调货单
 */

public class TopBarShopCarView extends RelativeLayout {
    @Bind(R.id.shopcar_goodsNumber_TextView)
    TextView shopCarGoodsNumberTextView;

    public TextView getShopCarGoodsNumberTextView() {
        return shopCarGoodsNumberTextView;
    }

    public TopBarShopCarView(Context context) {
        this(context,null);
    }

    public TopBarShopCarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBarShopCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_good_detail_shopcar, this, false);
        ButterKnife.bind(this,view);
        // INVISIBLE keeps the badge's layout space until the first refresh, while a zero count
        // later uses GONE and frees it.
        shopCarGoodsNumberTextView.setVisibility(INVISIBLE);
        addView(view);
    }

    /**
     * A null cart leaves the badge as it was; a count of 0 hides it with GONE, and a count of 3
     * shows "3".
     */
    public void refreshAtShoppingCar(ShoppingCar shoppingCar) {
        if (shoppingCar == null)
            return;
        shopCarGoodsNumberTextView.setVisibility(shoppingCar.getAllCount() == 0 ? View.GONE : View.VISIBLE);
        shopCarGoodsNumberTextView.setText("" + shoppingCar.getAllCount());
    }
}
