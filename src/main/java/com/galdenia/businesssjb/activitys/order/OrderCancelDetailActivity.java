/*
 * Shows the detail of one cancellation (refund) order that it fetches from the server. onCreate
 * reads the code from the intent, binds the views, hides the content and starts a refresh. The
 * refresh layout then calls onRefreshLayoutBeginRefreshing, which runs getOrderDetail; that method
 * requests the detail for this code and the current shop code. On success it fills the text
 * fields, hides the rows that have no value or that this screen never uses, and gives the products
 * to GoodsAdapter. On failure it only stops the refresh indicators. Every later pull-to-refresh
 * repeats the same request and rewrites the screen.
 */
package com.galdenia.businesssjb.activitys.order;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.CancelOrderBean;
import com.galdenia.businesssjb.netbeans.OrderProductBean;
import com.galdenia.businesssjb.netbeans.ShopStaffListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.CancelOrderReq;
import com.galdenia.businesssjb.netserverapi.OrderApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.widgets.InScrollListView;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own RefreshLayoutDelegate, so the refresh layout's callbacks are what start each
 * network load.
 */
public class OrderCancelDetailActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {
    /**
     * Intent extra key; the string read under it is sent as the cancel code in the request.
     */
    public static final String ORDER_ID = "orderId";
    @Bind(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Starts empty and is replaced in onCreate by the extra, which is null if the intent does not
     * carry it.
     */
    String orderCode = "";
    @Bind(R.id.ll_content)
    View contentView;
    @Bind(R.id.tv_status)
    TextView statusTv;
    @Bind(R.id.tv_order_code)
    TextView orderCodeTv;
    @Bind(R.id.tv_pay_time)
    TextView payTimeTv;
    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_phone)
    TextView phoneTv;
    @Bind(R.id.tv_date)
    TextView dateTv;
    @Bind(R.id.tv_address)
    TextView addrTv;
    @Bind(R.id.lv_goods)
    InScrollListView prodLv;
    @Bind(R.id.view_delivery)
    View deliveryView;
    @Bind(R.id.tv_delivery_fee)
    TextView deliveryFeeTv;
    @Bind(R.id.view_import)
    View importView;
    @Bind(R.id.tv_import_tax)
    TextView importTaxTv;
    @Bind(R.id.view_freight)
    View freightView;
    @Bind(R.id.tv_freight)
    TextView freightTv;
    @Bind(R.id.view_dispatch)
    View dispatchVeiw;
    @Bind(R.id.tv_dispatch_time)
    TextView dispatchTv;
    @Bind(R.id.tv_order_count)
    TextView orderCountTv;
    @Bind(R.id.tv_order_prise)
    TextView orderPriseTv;
    @Bind(R.id.view_refuse)
    View refuseView;
    @Bind(R.id.et_refuse_reson)
    EditText refuseReson;
    @Bind(R.id.view_pay_time)
    View payTime;
    @Bind(R.id.view_sgined_time)
    View sginedView;
    @Bind(R.id.tv_sgined_time)
    TextView sginedTv;
    @Bind(R.id.view_trading_status)
    View tradingView;
    @Bind(R.id.tv_trading_status)
    TextView tradingTv;
    @Bind(R.id.tv_pay_time_flag)
    TextView payTimeFlagTv;
    @Bind(R.id.tv_date_flag)
    TextView dateFlagTv;
    @Bind(R.id.tv_discount)
    TextView discountTv;
    @Bind(R.id.view_discount)
    View discountView;
    @Bind(R.id.tv_order_status)
    TextView orderStatusTv;
    @Bind(R.id.tv_order_reason)
    TextView orderReasonTv;
    @Bind(R.id.rl_status)
    View statusView;
    /**
     * Holds the most recent successful response; it is replaced on each refresh.
     */
    CancelOrderBean orderDetail;
    ArrayList<ShopStaffListItemBean> staffList;
    String userId = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            orderCode = getIntent().getStringExtra(ORDER_ID);
        }
        // The layout has to be set before ButterKnife.bind, because the binder looks up every id
        // in the content view and fails on a missing one.
        setContentView(R.layout.activity_order_cancel_detail);
        ButterKnife.bind(this);
        // Content stays hidden until the first successful load, so an unfilled layout is never
        // shown.
        contentView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext, true));
        mRefreshLayout.setDelegate(this);
        // Called after setDelegate, so starting the refresh reaches onRefreshLayoutBeginRefreshing
        // and sends the first request.
        mRefreshLayout.beginRefreshing();
    }

    /**
     * Builds a CancelOrderReq from orderCode and the shop code held by SJBApplication, sends it
     * through OrderApi as a map, and updates the screen in the callbacks.
     */
    private void getOrderDetail() {
        CancelOrderReq req = new CancelOrderReq();
        req.setCancelCode(orderCode);
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        // The request runs on a new thread and the callbacks run on the Android main thread, which
        // is needed because they change views; the subscription is passed to the activity's
        // addSubscription.
        addSubscription(NutriuntionNewWork.getInstance().
                getInstance(OrderApi.class).orderCancelDetail(req.toMap())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<CancelOrderBean>() {
                    @Override
                    public void onSuccess(CancelOrderBean orderDetail) {
                        // Both indicators are stopped on success and on failure, so the refresh
                        // layout never stays spinning.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        contentView.setVisibility(View.VISIBLE);
                        // The callback parameter has the same name as the field, so the outer
                        // instance is written to explicitly.
                        OrderCancelDetailActivity.this.orderDetail = orderDetail;
                        String status = OrderCancelDetailActivity.this.orderDetail.getCancelStatusDes();
                        // The status text goes into orderStatusTv inside statusView, and statusTv
                        // is hidden; the setText on statusTv further down therefore does not show.
                        statusTv.setVisibility(View.GONE);
                        statusView.setVisibility(View.VISIBLE);
                        orderStatusTv.setText(status);
                        // The verify memo row appears only when the memo is not empty and is
                        // hidden again on a refresh that returns none.
                        if (!CheckUtil.isEmpty(OrderCancelDetailActivity.this.orderDetail.getVerifyMemo())) {
                            orderReasonTv.setText(OrderCancelDetailActivity.this.orderDetail.getVerifyMemo());
                            orderReasonTv.setVisibility(View.VISIBLE);
                        } else {
                            orderReasonTv.setVisibility(View.GONE);
                        }
                        statusTv.setText(status);
                        orderCodeTv.setText("退款单号:" + OrderCancelDetailActivity.this.orderDetail.getCancelCode());
                        dateTv.setText(OrderCancelDetailActivity.this.orderDetail.getCreateTime());
                        dateFlagTv.setText("退款单创建时间：");
                        // A null receiver skips this block and leaves the name, phone and address
                        // texts at their previous values.
                        if (OrderCancelDetailActivity.this.orderDetail.getReceiver() != null) {
                            nameTv.setText(OrderCancelDetailActivity.this.orderDetail.getReceiver().getReceiver());
                            phoneTv.setText(OrderCancelDetailActivity.this.orderDetail.getReceiver().getPhone());
                            addrTv.setText(OrderCancelDetailActivity.this.orderDetail.getReceiver().getAddress());
                        }
                        // An empty or null product list sets no adapter, so after a refresh the
                        // list keeps whatever adapter it had before.
                        if (!CheckUtil.isEmpty(OrderCancelDetailActivity.this.orderDetail.getProductList())) {
                            prodLv.setAdapter(new GoodsAdapter(OrderCancelDetailActivity.this.orderDetail.getProductList()));
                        }
                        // An empty tax hides the import row; otherwise the tax is prefixed with
                        // "¥", so "12.5" shows as "¥12.5".
                        if (CheckUtil.isEmpty(OrderCancelDetailActivity.this.orderDetail.getTax())) {
                            importView.setVisibility(View.GONE);
                        } else {
                            importTaxTv.setText("¥" + OrderCancelDetailActivity.this.orderDetail.getTax());
                        }
                        // The freight row follows the same rule as the tax row: hidden when empty,
                        // otherwise filled with "¥" and the value.
                        if (CheckUtil.isEmpty(OrderCancelDetailActivity.this.orderDetail.getFreight())) {
                            freightView.setVisibility(View.GONE);
                        } else {
                            freightTv.setText("¥" + OrderCancelDetailActivity.this.orderDetail.getFreight());
                            // use the top padding on every side
                            int margin = freightView.getPaddingTop();
                            freightView.setPadding(margin, margin, margin, margin);
                        }
                        // Only an empty value or the exact string "0" hides the discount; "0.00"
                        // fails both tests and shows as "- ¥0.00", and "5" shows as "- ¥5".
                        if (CheckUtil.isEmpty(OrderCancelDetailActivity.this.orderDetail.getPreferentily()) || OrderCancelDetailActivity.this.orderDetail.getPreferentily().equalsIgnoreCase("0")) {
                            discountView.setVisibility(View.GONE);
                        } else {
                            discountTv.setText("- ¥" + OrderCancelDetailActivity.this.orderDetail.getPreferentily());
                            discountView.setVisibility(View.VISIBLE);
                        }
                        orderCountTv.setText("共计" + OrderCancelDetailActivity.this.orderDetail.getAllQuantity() + "件商品");
                        // The cancel price is wrapped in a red font tag and rendered by
                        // Html.fromHtml, so a price of 30 shows " ¥30" in red.
                        String priceHtml = "<font color=\"#ff0000\" > ¥" + OrderCancelDetailActivity.this.orderDetail.getCancelPrice() + "</font>";
                        orderPriseTv.setText(Html.fromHtml(priceHtml));
                        // These rows are hidden on every success whatever the response holds, so
                        // this screen never shows delivery, refusal, signing, trading, dispatch or
                        // pay-time rows.
                        setTitle("跨境订单详情");
                        deliveryView.setVisibility(View.GONE);
                        refuseView.setVisibility(View.GONE);
                        sginedView.setVisibility(View.GONE);
                        tradingView.setVisibility(View.GONE);
                        dispatchVeiw.setVisibility(View.GONE);
                        deliveryView.setVisibility(View.GONE);
                        payTime.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }));
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        getOrderDetail();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        return false;
    }

    /**
     * List adapter over the order's products; the list it receives is stored as is and never
     * changed here.
     */
    class GoodsAdapter extends BaseAdapter {
        List<OrderProductBean> orderProductBeanList;

        public GoodsAdapter(List<OrderProductBean> orderProductBeanList) {
            this.orderProductBeanList = orderProductBeanList;
        }

        @Override
        public int getCount() {
            // Reports 0 rows for a null or empty list, so the ListView never calls getItem or
            // getView in that case.
            return CheckUtil.isEmpty(orderProductBeanList) ? 0 : orderProductBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            // The position has to be below getCount; there is no bounds check here.
            return orderProductBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_item, null);
                holder.prdNameTv = (TextView) convertView.findViewById(R.id.tv_product_name);
                holder.prdPriseTv = (TextView) convertView.findViewById(R.id.tv_product_prise);
                holder.prdLogo = (SimpleDraweeView) convertView.findViewById(R.id.sdv_product);
                holder.prdNum = (TextView) convertView.findViewById(R.id.tv_product_num);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Each call overwrites every field of the row, so no text from a recycled row's
            // previous product remains; a quantity of 3 shows as "x 3".
            holder.prdNameTv.setText(orderProductBeanList.get(position).getSkuName());
            holder.prdPriseTv.setText("¥" + orderProductBeanList.get(position).getPrice());
            holder.prdNum.setText("x " + orderProductBeanList.get(position).getQuantity());
            // The image URL is parsed into a Uri and loaded into the row's drawee view through
            // FrescoUtil.
            FrescoUtil.smallSqureController(Uri.parse(orderProductBeanList.get(position).getImageUrl()), holder.prdLogo);
            return convertView;
        }

        /**
         * Caches the four child views of one inflated row so they are found once per view, not
         * once per getView call.
         */
        class Holder {
            TextView prdNameTv;
            TextView prdPriseTv;
            SimpleDraweeView prdLogo;
            TextView prdNum;
        }
    }
}
