/*
 * Shopping cart screen: a vertical list backed by ShoppingCarAdapter, with an empty-cart view in
 * its place when the adapter has no items. The adapter gets the shared ShopGuideDataControl, an
 * OrderApi and this activity. It reports changes through DataChangeListener, which toggles between
 * list and empty view. The right-hand text switches the adapter between its two modes and relabels
 * itself.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.activitys.shoppngguide.adapters.ShoppingCarAdapter;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netserverapi.OrderApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.DividerDecoration;

public class ShoppingCarActivity extends BaseActivity {


    ShoppingCarAdapter adapter;
    ShopGuideDataControl dataControl;
    @Bind(R.id.shoppingCar_RecyclerView)
    RecyclerView shoppingCarRecyclerView;
    @Bind(R.id.go_shopping_btn)
    Button goShoppingBtn;
    @Bind(R.id.view_empty)
    RelativeLayout viewEmpty;

    /**
     * Created in onCreate and handed to the adapter in initView, so it must exist before initView
     * runs.
     */
    OrderApi orderApi_User;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shoppong_car);
        ButterKnife.bind(this);
        setLeftIvVisiable(View.VISIBLE);
        setTitle(getResources().getString(R.string.ShoppingCar));
        orderApi_User = NutriuntionNewWork.getInstance().getInstance(OrderApi.class);
        initView();
    }

    private void initView() {
        dataControl = ShopGuideDataControl.getInstance();
        adapter = new ShoppingCarAdapter(dataControl, orderApi_User, ShoppingCarActivity.this);
        Drawable divider = getResources().getDrawable(R.drawable.divider_7dp_transparent);
        shoppingCarRecyclerView.addItemDecoration(new DividerDecoration(ShoppingCarActivity.this, 1, divider));
        shoppingCarRecyclerView.setLayoutManager(new LinearLayoutManager(ShoppingCarActivity.this));
        shoppingCarRecyclerView.setAdapter(adapter);
        adapter.setDataChangeListener(new ShoppingCarAdapter.DataChangeListener() {
            @Override
            public void onDataChange() {
                // An empty cart hides the list, shows the empty view and hides the right-hand edit
                // text, since there is nothing to edit. A non-empty cart reverses the first two.
                if (adapter.getItemCount() == 0) {
                    shoppingCarRecyclerView.setVisibility(View.GONE);
                    viewEmpty.setVisibility(View.VISIBLE);
                    setRightTvVisiable(View.GONE);
                } else {
                    viewEmpty.setVisibility(View.GONE);
                    shoppingCarRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The label is set before the listener is run once by hand, so with an empty cart at start
        // it is hidden again right away.
        setRightText("编辑");
        adapter.getDataChangeListener().onDataChange();
    }

    @Override
    @OnClick(R.id.go_shopping_btn)
    public void leftIvClick() {
        // The empty view's go-shopping button acts the same as the top bar's left icon.
        super.leftIvClick();
    }

    @Override
    public void rightTvClick() {
        // The statistics call happens on every tap, before the empty check.
        new StatisticsUtil(mContext, "004001", "");
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // changeMode flips the adapter's mode and the full refresh redraws the rows for it. After
        // the flip the label reads "编辑" when isADD() is true and "完成" otherwise.
        adapter.changeMode();
        adapter.notifyDataSetChanged();
        setRightText(adapter.isADD() ? "编辑" : "完成");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super clears the bound view fields.
        ButterKnife.unbind(this);
    }
}
