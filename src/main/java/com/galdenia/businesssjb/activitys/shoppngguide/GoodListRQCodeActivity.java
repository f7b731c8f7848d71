/*
 * Shows the payment QR code for an order above its list of goods. onCreate reads the QR URL, total
 * price, item count and order list from the Intent extras. initView then puts a
 * GoodListRQCodeHeadView above the list and gives the orders to GoodListRqCodeAdapter. Views must
 * be bound before initView uses them, and onDestroy unbinds them.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.activitys.shoppngguide.adapters.GoodListRqCodeAdapter;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.resbean.OrderCreateRes;

import java.util.List;

/**
 * 订单支付二维码
 */
public class GoodListRQCodeActivity extends BaseActivity {

    public final String TAG = GoodListRQCodeActivity.class.getSimpleName();

    /**
     * These are the Intent extra keys a caller must use when starting this activity, and onCreate
     * reads each one back.
     */
    public static final String DATA_RQCODE_URL = "data_RQCode_URL";
    public static final String DATA_TOTAL_PRICE = "data_total_price";
    public static final String DATA_TOTAL_COUNT = "data_total_count";
    public static final String DATA_GOOD_LIST = "data_good_list";

    private String RQCodeURL;//二维码
    private String totalPrice;
    private int totalCount;
    private List<OrderCreateRes.OrderListBean> orderList;

    @Bind(R.id.back_ImageView)
    ImageView backImageView;
    @Bind(R.id.the_goods_ListView)
    ListView theGoodsListView;
    GoodListRQCodeHeadView headView;
    private GoodListRqCodeAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodlistrqcode);
        setTopBarVisiable(View.GONE);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        /**
         * 二维码地址
         */
        RQCodeURL = getIntent().getStringExtra(DATA_RQCODE_URL);
        /**
         * 合计实付
         */
        totalPrice = getIntent().getStringExtra(DATA_TOTAL_PRICE);
        /**
         * 共计几件
         */
        totalCount = getIntent().getIntExtra(DATA_TOTAL_COUNT, -1);
        /**
         * 商品列表
         */
        orderList = getIntent().getParcelableArrayListExtra(DATA_GOOD_LIST);

        // When DATA_TOTAL_COUNT is missing, totalCount stays at its default of -1, and the header
        // shows -1 items.
        initView();
    }

    /**
     * This is bound to the back image as well as to the system back key, so both take the default
     * back behaviour.
     */
    @OnClick(R.id.back_ImageView)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {

        headView = new GoodListRQCodeHeadView(GoodListRQCodeActivity.this);

        // The header is added before setAdapter, because ListView on older Android versions
        // refuses addHeaderView once an adapter is set.
        theGoodsListView.addHeaderView(headView);

        adapter = new GoodListRqCodeAdapter(orderList);
        theGoodsListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The count becomes a string through concatenation, so 3 becomes "3".
        headView.setData(RQCodeURL, totalPrice, "" + totalCount);
    }
}
