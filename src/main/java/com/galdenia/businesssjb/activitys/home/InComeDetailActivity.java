/*
 * Shows one commission record's orders: a header with the total label, amount and month taken from
 * the record passed in the intent, and a paged, pull-to-refresh list of orders, each with a nested
 * product list. The refresh layout drives paging through two delegate callbacks. They set the
 * shared page counter index before getCommissionDetail asks for that page of 10. Responses are
 * appended to orderList, and maxPage caps load-more. commType and commStatus are read once in
 * onCreate and pick the header labels, the request filters and how each order row is styled.
 * OrderAdapter and GoodsAdapter read the activity's list and fields directly.
 */
package com.galdenia.businesssjb.activitys.home;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.CommissionRecordBean;
import com.galdenia.businesssjb.netbeans.OrderBean;
import com.galdenia.businesssjb.netbeans.OrderProductBean;
import com.galdenia.businesssjb.netbeans.reqbean.CommissionDetailReq;
import com.galdenia.businesssjb.netbeans.resbean.CommissionRecordDetailRes;
import com.galdenia.businesssjb.netserverapi.HomeApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.widgets.DividerDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.InScrollListView;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收入详情
 */
public class InComeDetailActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.tv_commission_total)
    TextView commissionTv;
    @Bind(R.id.tv_month)
    TextView monthTv;
    @Bind(R.id.rl_refresh) RefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_order_list) RecyclerView mRecyclerView;
    @Bind(R.id.commissino_name) TextView commissionNameTv;
    @Bind(R.id.ll_time) View timeView;
    @Bind(R.id.view_divider) View dividerView;

    /**
     * Rows from every page loaded since the last refresh, in request order. OrderAdapter reads
     * this list directly, so each change must be followed by a notify call.
     */
    List<OrderBean> orderList = new ArrayList<>();

    /**
     * Replaced by the record from the intent when one is passed. Its amount and date fill the
     * header, and its date is sent as the request filter.
     */
    CommissionRecordBean commissionBean = new CommissionRecordBean();
    OrderAdapter orderAdapter;
    /**
     * Page number of the latest request, starting at 1. Load-more raises it before the request,
     * and a failure lowers it back.
     */
    int index = 1;
    /**
     * Last page the server reported. It stays 0 until a response with a nonzero total arrives, so
     * load-more is refused until then.
     */
    int maxPage = 0;
    /**
     * "1" selects the subsidy labels and any other value the profit-share labels. It is also sent
     * as the commission type filter.
     */
    String commType = "1";
    /**
     * "2" hides the time row and enables struck-through refund styling. It is also sent as the
     * status filter.
     */
    String commStatus = "1";
    String title = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);



        mRefreshLayout.setEmptyText("暂无相关补贴明细");
        // Extras are read only when the record itself is present. Otherwise type and status keep
        // their defaults of "1".
        if (getIntent() != null && getIntent().getSerializableExtra("CommissionRecordBean") != null){
            commissionBean = (CommissionRecordBean) getIntent().getSerializableExtra("CommissionRecordBean");
            commType = getIntent().getStringExtra("commission_type");
            // A missing status extra counts as 2. Any other value becomes "1"; for example, 0 and
            // 1 both give "1".
            commStatus = getIntent().getIntExtra("commission_status", 2) == 2 ? "2" : "1";
            title = getIntent().getStringExtra("title");
        }

        // Both branches set the same window title. Only the fallback label differs by type, and a
        // passed title gets the total suffix appended.
        if (commType.equalsIgnoreCase("1")) {
            title = CheckUtil.isEmpty(title) ? "补贴总额:" : title + "总额:";
            commissionNameTv.setText(title);
            setTitle("销售额明细");
        } else {
            title = CheckUtil.isEmpty(title) ? "分润总额:" : title + "总额:";
            commissionNameTv.setText(title);
            setTitle("销售额明细");
        }

        if ("2".equals(commStatus)) {
            timeView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        // The amount must be a numeric string, because setPrise parses it with Double.parseDouble.
        setPrise(commissionTv, commissionBean.getCommissionAmount());
        monthTv.setText(commissionBean.getCommissionDate());

        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext, true));
        mRefreshLayout.setDelegate(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderAdapter = new OrderAdapter();
        mRecyclerView.setAdapter(orderAdapter);
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext, 1,
                getResources().getDrawable(R.drawable.divider_7dp_transparent)));

        // Nothing else here sends the first request. It relies on the begin-refreshing callback
        // below, which resets to page 1 and fetches.
        mRefreshLayout.beginRefreshing();
    }

    /**
     * 获取收入详情
     */
    private void getCommissionDetail() {
        // Asks for page index with a page size of 10, filtered by the record's date, status and
        // type.
        CommissionDetailReq req = new CommissionDetailReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setPage(index);
        req.setPageSize(10);
        req.setDate(commissionBean.getCommissionDate());
        req.setStatus(commStatus);
        req.setCommissionType(commType);
        // The request runs on a new thread and the callbacks on the main thread, because they
        // update views and the adapter.
        addSubscription(requestDetail(req.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<CommissionRecordDetailRes>() {
                    @Override
                    public void onFaile() {
                        super.onFaile();
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page; page 1 is never lowered. Both states are ended because either may
                        // have started this request.
                        if (index > 1) {
                            index--;
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onSuccess(CommissionRecordDetailRes res) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        // A total of zero keeps the previous maxPage.
                        maxPage = res.getTotalPage() == 0 ? maxPage : res.getTotalPage();
                        if (res == null || CheckUtil.isEmpty(res.getOrderList())) {
                            new Toastor(mContext).showSingletonToast("暂无更多数据");
                            // An empty page marks the current page as the last. For example, an
                            // empty reply for page 3 sets maxPage to 3, so the next load-more is
                            // refused.
                            maxPage = index;
                        } else {
                            // Pages are appended. Only a refresh clears the list.
                            orderList.addAll(res.getOrderList());
                            orderAdapter.notifyDataSetChanged();
                        }
                        // The empty state follows the whole list, not this page, so an empty later
                        // page still leaves the earlier rows shown.
                        if (CheckUtil.isEmpty(orderList)) {
                            mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mRefreshLayout.setEmptyVisiable(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * The detail request of a record; the head-office screen asks its own endpoint.
     */
    protected Observable<CommissionRecordDetailRes> requestDetail(Map<String, String> params) {
        return NutriuntionNewWork.getInstance().getInstance(HomeApi.class).commissionRecodeDetail(params);
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Clears the old rows before fetching, so the new page 1 is not appended after stale rows.
        // maxPage is not reset here; the response updates it.
        index = 1;
        orderList.clear();
        orderAdapter.notifyDataSetChanged();
        getCommissionDetail();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Refuses when the last known page is reached or no total is known yet (maxPage 0). For
        // example, a total of 4 with index 4 is refused. The load-more state is ended here because
        // no request will end it.
        if (index >= maxPage) {
            new Toastor(mContext).showSingletonToast("暂无更多数据");
            refreshLayout.endLoadingMore();
            return false;
        }
        // The counter is raised before the request, and onFaile lowers it again if the request
        // fails.
        index++;
        getCommissionDetail();
        return true;
    }

    /**
     * 格式化价格
     */
    private String getPrise(String s) {
        // Formats a numeric string as a yuan amount with two decimals, with the minus placed after
        // the currency sign. For example, "-12.5" gives "¥-12.50" and "3" gives "¥3.00". A null or
        // non-numeric value throws.
        double prise = Double.parseDouble(s);
        String sign = prise < 0 ? "¥-" : "¥";
        return sign + String.format("%.2f", Math.abs(prise));
    }

    /**
     * Uses the same formatting as getPrise, but writes the result straight into the given view.
     */
    public void setPrise(TextView textView, String s) {
        double prise = Double.parseDouble(s);
        String sign = prise < 0 ? "¥-" : "¥";
        textView.setText(sign + String.format("%.2f", Math.abs(prise)));
    }

    /**
     * 订单列表适配器
     */
    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row gets its layout params
            // from the RecyclerView.
            View v = getLayoutInflater().inflate(R.layout.view_income_detail_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Every field is set on each bind, because holders are reused for other orders.
            OrderBean bean = orderList.get(position);
            holder.shopNameTv.setText(bean.getShopName());
            holder.numTv.setText(bean.getOrderCode());
            holder.statusTv.setText(bean.getOrderStatusDes());
            holder.dateTv.setText("下单时间: " + bean.getCreateTime());
            // Receiver fields are blanked when there is no receiver, so a reused row does not keep
            // a previous order's contact.
            if (bean.getReceiver() != null){
                holder.nameTv.setText(bean.getReceiver().getReceiver());
                holder.phoneTv.setText(bean.getReceiver().getPhone());
                holder.addrTv.setText(bean.getReceiver().getAddress());
            } else {
                holder.nameTv.setText("");
                holder.phoneTv.setText("");
                holder.addrTv.setText("");
            }
            holder.backNumTv.setText(bean.getRefundCode());

            String amount = getPrise(bean.getOrderAmount());
            if (commType.equalsIgnoreCase("1")) {}

            SpannableString spannableString = new SpannableString("订单合计金额: ");
            SpannableString spannableStringAmount = new SpannableString( amount);

            // Refund styling applies when the status filter is "2" and the order status is 5, or
            // whenever the order has a refund code. Only a refund code shows the refund marker.
            if ((TextUtils.equals(commStatus,"2") &&bean.getOrderStatus() == 5) || (!CheckUtil.isEmpty(bean.getRefundCode()))) {
                if (!CheckUtil.isEmpty(bean.getRefundCode())) {
                    holder.refuseView.setVisibility(View.VISIBLE);
                } else {
                    holder.refuseView.setVisibility(View.GONE);
                }
                // false gives the product commission tags the gray background instead of red.
                holder.noStatus = false;
                // With status "2", the label and the amount are struck through over their full
                // length and tinted. Otherwise the amount is shown in red.
                if (TextUtils.equals(commStatus,"2")){
                    spannableString.setSpan(new StrikethroughSpan(), 0, "订单合计金额: ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringAmount.setSpan(new StrikethroughSpan(), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.totalTv.setTextColor(getResources().getColor(R.color.edit));
                }else {
                    spannableString.removeSpan(new StrikethroughSpan());
                    spannableStringAmount.removeSpan(new StrikethroughSpan());
                    holder.totalTv.setTextColor(getResources().getColor(R.color.red));
                }
            } else {
                // For a plain order, restores the colors captured when the holder was made,
                // because a reused holder may still carry red or tinted text from an earlier bind.
                holder.refuseView.setVisibility(View.GONE);
                holder.noStatus = true;
                holder.deliveryView.setBackgroundResource(R.color.white);
                holder.totalTv.setTextColor(holder.defaultTotalColors);
            }
            holder.commissionName.setText(spannableString);
            holder.totalTv.setText(spannableStringAmount);

            // Each bind creates a new product adapter carrying this order's products and the
            // styling flag.
            holder.goodsAdapter = new GoodsAdapter(bean.getProductList(), holder.noStatus);
            holder.goodsLv.setAdapter(holder.goodsAdapter);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return CheckUtil.isEmpty(orderList) ? 0 : orderList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_shop_name) TextView shopNameTv;
            @Bind(R.id.tv_order_num) TextView numTv;
            @Bind(R.id.tv_order_status) TextView statusTv;
            @Bind(R.id.tv_name) TextView nameTv;
            @Bind(R.id.tv_phone) TextView phoneTv;
            @Bind(R.id.tv_address) TextView addrTv;
            @Bind(R.id.tv_date) TextView dateTv;
            @Bind(R.id.lv_goods) InScrollListView goodsLv;
            @Bind(R.id.tv_order_total) TextView totalTv;
            @Bind(R.id.view_delivery) View deliveryView;
            @Bind(R.id.tv_commission_name) TextView commissionName;
            @Bind(R.id.view_refuse) View refuseView;
            @Bind(R.id.tv_back_num) TextView backNumTv;

            View itemView;

            GoodsAdapter goodsAdapter;
            boolean noStatus;
            /**
             * The total view's colors from the layout, taken before any bind, so plain rows can be
             * reset to them.
             */
            ColorStateList defaultTotalColors;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
                defaultTotalColors = totalTv.getTextColors();
            }
        }

    }

    /**
     * 订单商品列表适配器
     */
    class GoodsAdapter extends  BaseAdapter {
        /**
         * true gives the red commission tag background and false the gray one. OrderAdapter passes
         * its row's noStatus.
         */
        boolean status = true;
        List<OrderProductBean> orderProductBeanList;

        public GoodsAdapter(List<OrderProductBean> orderProductBeanList, boolean status) {
            this.orderProductBeanList = orderProductBeanList;
            this.status = status;
        }

        @Override
        public int getCount() {
            // A null product list yields a count of 0, so the list requests no rows from it.
            return CheckUtil.isEmpty(orderProductBeanList) ? 0 : orderProductBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return orderProductBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            OrderProductBean bean = orderProductBeanList.get(i);
            Holder holder;
            // Reuses a recycled row view and the Holder stored in its tag. Only a new view does
            // the findViewById lookups.
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(mContext).inflate(R.layout.view_income_detail_goods, null);
                holder.prdSdv = (SimpleDraweeView) view.findViewById(R.id.sdv_product);
                holder.prdNameTv = (TextView) view.findViewById(R.id.tv_product_name);
                holder.priseTv = (TextView) view.findViewById(R.id.tv_product_prise);
                holder.commissionTv = (TextView) view.findViewById(R.id.tv_product_income);
                holder.prdNumTv = (TextView) view.findViewById(R.id.tv_product_desc);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            FrescoUtil.smallSqureController(Uri.parse(bean.getImageUrl()), holder.prdSdv);
            holder.prdNameTv.setText(bean.getSkuName());
            holder.priseTv.setText("¥" + bean.getPrice());
            // The label word follows the activity's commType: "1" gives subsidy, any other value
            // gives profit share.
            if(commType.equalsIgnoreCase("1")) {
                holder.commissionTv.setText(" 补贴:¥" + bean.getCommission() + " ");
            }else {
                holder.commissionTv.setText(" 分润:¥" + bean.getCommission() + " ");
            }

            holder.prdNumTv.setText("X" + bean.getQuantity());

            if (!status) {
                holder.commissionTv.setBackgroundResource(R.drawable.gray_full);
            } else {
                holder.commissionTv.setBackgroundResource(R.drawable.red_full);
            }
            holder.commissionTv.setVisibility(View.GONE);
            return view;
        }

        /**
         * Holds a row's child views so a recycled view can be refilled without new lookups.
         */
        class Holder {
            SimpleDraweeView prdSdv;
            TextView prdNameTv;
            TextView priseTv;
            TextView commissionTv;
            TextView prdNumTv;
        }

    }
}
