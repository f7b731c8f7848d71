/*
 * Shows one customer's analysis for the current shop. onCreate reads the staff_id extra, sets up
 * pull-to-refresh and a list, then starts a refresh that calls getCustomerAnalysis. A successful
 * response fills the name, phone and address and rebuilds shopCustomerOrderInfoBeanList with up to
 * two entries: cross-border first if present, then store. cross records whether position 0 is the
 * cross-border entry. MyAdapter draws each entry as a collapsible card whose product rows come
 * from a nested GoodsAdapter, and tapping a card's count opens CustomerOrderListActivity with type
 * 1 or 2.
 */
package com.galdenia.businesssjb.activitys.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.CustomerOrderProductBean;
import com.galdenia.businesssjb.netbeans.ShopCustomerOrderInfoBean;
import com.galdenia.businesssjb.netbeans.reqbean.StaffReq;
import com.galdenia.businesssjb.netbeans.resbean.CustomerAnalysisRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.widgets.DividerDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.widgets.InScrollListView;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 会员分析
 */
public class CustomerAnalysisActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {

    /**
     * The generated ViewBinder fills these fields during ButterKnife.bind, so the field names must
     * match the ones it assigns.
     */
    @Bind(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_phone)
    TextView phoneTv;
    @Bind(R.id.tv_address)
    TextView addrTv;
    @Bind(R.id.rcv_order)
    RecyclerView mRecyclerView;
    @Bind(R.id.view_empty_)
    View emptyView;
    @Bind(R.id.tv_normal_empty_)
    TextView emptyTv;

    /**
     * Backs MyAdapter with zero to two entries, and is cleared and refilled on each successful
     * response.
     */
    List<ShopCustomerOrderInfoBean> shopCustomerOrderInfoBeanList = new ArrayList<>();
    MyAdapter myAdapter;
    /**
     * Non-null only when the last response had cross-border info; MyAdapter uses it to decide
     * whether position 0 is the cross-border card.
     */
    ShopCustomerOrderInfoBean cross;

    /**
     * Stays an empty string unless the intent carries a non-empty staff_id; it is sent in the
     * request and passed on to CustomerOrderListActivity.
     */
    String userId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_analysis);
        // Must run before emptyTv and mRefreshLayout are used below, because until then those
        // fields are null.
        ButterKnife.bind(this);
        setTitle("会员分析");
        emptyTv.setText("暂无会员订单信息");
        if (getIntent() != null && !CheckUtil.isEmpty(getIntent().getStringExtra("staff_id"))) {
            userId = getIntent().getStringExtra("staff_id");
        }

        // The refresh layout's own empty view is turned off; onSuccess switches emptyView and the
        // list by hand instead.
        mRefreshLayout.setmEmptyView(null);
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext, true));
        // The delegate has to be set before beginRefreshing so that the refresh reaches
        // onRefreshLayoutBeginRefreshing and loads data.
        mRefreshLayout.setDelegate(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myAdapter = new MyAdapter();
        mRecyclerView.setAdapter(myAdapter);
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext,
                1, getResources().getDrawable(R.drawable.divider_d5)));
        // Starts the first load through the delegate rather than calling getCustomerAnalysis
        // directly, so the refresh indicator shows while it runs.
        mRefreshLayout.beginRefreshing();
    }

    /**
     * Builds the request from the shop code and userId, runs the call on a new thread, and
     * delivers the result on the main thread so the callbacks can touch views; the subscription is
     * registered through addSubscription.
     */
    private void getCustomerAnalysis() {
        StaffReq req = new StaffReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setUserId(userId);
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class)
                .analysisCustomer(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<CustomerAnalysisRes>() {
                    @Override
                    public void onSuccess(CustomerAnalysisRes customerAnalysisRes) {
                        // The label is coloured with a font tag, and &#160; keeps a non-breaking
                        // space before the name. The name is appended to the same string, so
                        // Html.fromHtml parses it as well.
                        String strColor = "<font color=\"#4b4744\">姓名:&#160;</font>";
                        String fontHtml = strColor + customerAnalysisRes.getCustomerName();
                        nameTv.setText(Html.fromHtml(fontHtml));
                        phoneTv.setText(customerAnalysisRes.getPhone());
                        // The address line is hidden entirely when the address is empty, instead
                        // of showing the label with nothing after it.
                        if (!CheckUtil.isEmpty(customerAnalysisRes.getAddress())) {
                            addrTv.setVisibility(View.VISIBLE);
                            addrTv.setText("常用地址：" + customerAnalysisRes.getAddress());
                        } else {
                            addrTv.setVisibility(View.GONE);
                        }
                        // Clearing the list and resetting cross first stops a second refresh from
                        // appending duplicates or keeping a stale cross-border flag.
                        shopCustomerOrderInfoBeanList.clear();
                        cross = null;
                        // Order matters: with both infos, position 0 is cross-border and position
                        // 1 is store; with only store info, it sits at position 0 and cross stays
                        // null.
                        if (customerAnalysisRes.getCrossOrderInfo() != null) {
                            cross = customerAnalysisRes.getCrossOrderInfo();
                            shopCustomerOrderInfoBeanList.add(customerAnalysisRes.getCrossOrderInfo());
                        }
                        if (customerAnalysisRes.getShopOrderInfo() != null) {
                            shopCustomerOrderInfoBeanList.add(customerAnalysisRes.getShopOrderInfo());
                        }
                        // When both infos are null the list is empty, so the placeholder text set
                        // in onCreate is shown in place of the list.
                        if (CheckUtil.isEmpty(shopCustomerOrderInfoBeanList)) {
                            emptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The adapter is only notified in this branch; when the list is empty
                            // the RecyclerView is hidden.
                            myAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        // Stops the refresh indicator when the request fails, and onCompleted
                        // below does the same after a normal finish.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }));
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        getCustomerAnalysis();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Returning false declines loading more, since the response is one fixed summary with no
        // further pages.
        return false;
    }

    /**
     * 订单商品列表
     */
    class GoodsAdapter extends BaseAdapter {
        /**
         * May be null when an entry has no products, in which case getCount returns 0 and no row
         * is ever requested.
         */
        List<CustomerOrderProductBean> orderProductBeanList;

        public GoodsAdapter(List<CustomerOrderProductBean> orderProductBeanList) {
            this.orderProductBeanList = orderProductBeanList;
        }

        @Override
        public int getCount() {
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
            Holder mHolder;
            // A new row is inflated only when there is no recycled view; a recycled row reuses the
            // Holder stored in its tag.
            if (view == null) {
                mHolder = new Holder();
                view = LayoutInflater.from(mContext).inflate(R.layout.view_customer_analysis_product_item, null);
                mHolder.prdNameTv = (TextView) view.findViewById(R.id.tv_product);
                mHolder.prdNumTv = (TextView) view.findViewById(R.id.tv_num);
                view.setTag(mHolder);
            } else {
                mHolder = (Holder) view.getTag();
            }
            mHolder.prdNameTv.setText(orderProductBeanList.get(i).getSkuName());
            // Shows purchase count and purchase times joined by a slash, for example 3 and 2 give
            // "3/2".
            mHolder.prdNumTv.setText(orderProductBeanList.get(i).getPurchaseCount() + "/" + orderProductBeanList.get(i).getPurchaseTimes());
            return view;
        }

        class Holder {
            TextView prdNameTv;
            TextView prdNumTv;
        }
    }


    /**
     * Builds one card per entry of shopCustomerOrderInfoBeanList, reading cross to label each
     * card.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.view_customer_analysis_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int position) {


            // With cross null every card is the store card and opens the list with type 2. With
            // cross set, position 0 is the cross-border card (type 1), and the rest are store
            // cards.
            if (cross == null) {
                viewHolder.typeTv.setText("门店订单情况");
                // INVISIBLE rather than GONE keeps the space of the returned-order area, so store
                // and cross-border cards share one layout.
                viewHolder.refuseView.setVisibility(View.INVISIBLE);
                viewHolder.countTv.setVisibility(View.INVISIBLE);
                viewHolder.countTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, CustomerOrderListActivity.class).putExtra("type",2).putExtra("userId",userId));

                    }
                });
            } else if (position == 0) {
                viewHolder.typeTv.setText("跨境订单情况");
                viewHolder.refuseView.setVisibility(View.VISIBLE);
                viewHolder.countTv.setVisibility(View.VISIBLE);
                viewHolder.countTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, CustomerOrderListActivity.class).putExtra("type",1).putExtra("userId",userId));

                    }
                });
            } else {
                viewHolder.typeTv.setText("门店订单情况");
                viewHolder.refuseView.setVisibility(View.INVISIBLE);
                viewHolder.countTv.setVisibility(View.INVISIBLE);
                viewHolder.countTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, CustomerOrderListActivity.class).putExtra("type",2).putExtra("userId",userId));

                    }
                });
            }

            // Each tap on the title both starts the arrow rotation and flips detailView between
            // VISIBLE and GONE.
            viewHolder.typeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rotateIv(viewHolder.openIv, viewHolder);
                    if (viewHolder.detailView.getVisibility() == View.VISIBLE) {
                        viewHolder.detailView.setVisibility(View.GONE);
                    } else {
                        viewHolder.detailView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Both guards skip filling the card when the list is empty or its entry is null; the
            // "" prefix turns the numeric values into text.
            if (!CheckUtil.isEmpty(shopCustomerOrderInfoBeanList)) {
                if (shopCustomerOrderInfoBeanList.get(position) != null) {
                    viewHolder.dateTv.setText("" + shopCustomerOrderInfoBeanList.get(position).getLatestOrderDate());
                    viewHolder.numTv.setText("" + shopCustomerOrderInfoBeanList.get(position).getAllOrderCount());
                    viewHolder.countTv.setText("" + shopCustomerOrderInfoBeanList.get(position).getReturnedOrderCount());
                    // A new GoodsAdapter is built on each bind, so a recycled card shows the
                    // products of its new position.
                    viewHolder.goodsAdapter = new GoodsAdapter(shopCustomerOrderInfoBeanList.get(position).getPrdList());
                    viewHolder.goodsLv.setAdapter(viewHolder.goodsAdapter);
                }
            }

        }

        @Override
        public int getItemCount() {
            // Counts as 0 when the list is empty, giving at most two cards.
            return CheckUtil.isEmpty(shopCustomerOrderInfoBeanList) ? 0 : shopCustomerOrderInfoBeanList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            TextView typeTv;
            TextView dateTv;
            TextView numTv;
            TextView countTv;
            InScrollListView goodsLv;
            View detailView;
            ImageView openIv;
            View refuseView;
            GoodsAdapter goodsAdapter;
            /**
             * Holds the arrow's current angle, always 0 or 180; rotateIv animates from it to the
             * other value.
             */
            float lastDegress = 0;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                typeTv = (TextView) itemView.findViewById(R.id.tv_order_type);
                dateTv = (TextView) itemView.findViewById(R.id.tv_order_date);
                numTv = (TextView) itemView.findViewById(R.id.tv_order_num);
                countTv = (TextView) itemView.findViewById(R.id.tv_order_count);
                goodsLv = (InScrollListView) itemView.findViewById(R.id.lv_goods);
                detailView = itemView.findViewById(R.id.view_detail);
                openIv = (ImageView) itemView.findViewById(R.id.iv_open);
                refuseView = itemView.findViewById(R.id.view_refuse);
            }
        }

        /**
         * 旋转图片
         */
        private void rotateIv(ImageView imageView, ViewHolder viewHolder) {

            // 判断动画是否为结束
            if (imageView.getAnimation() == null || !imageView.getAnimation().hasStarted()
                    || imageView.getAnimation().hasEnded()) {
                // 旋转动画
                RotateAnimation rotateAnimation = new RotateAnimation(viewHolder.lastDegress, viewHolder.lastDegress == 0 ? 180 : 0,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // For example, with lastDegress 0 the animation turns 0 to 180 about the image
                // centre over 300 ms; a tap while it is still running is ignored by the check
                // above.
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(300); // 旋转动画的时长

                // The rotation only changes how the image is drawn, so without the fill settings
                // the arrow would snap back to its start angle when the animation ends.
                rotateAnimation.setFillEnabled(true);
                // 调用这个将会使View的动画状态一直保持在动画执行完毕的状态
                rotateAnimation.setFillAfter(true);
                // 将动画设置给View
                imageView.startAnimation(rotateAnimation);
                // Flipped after starting, so the next tap animates back, for example from 180 to
                // 0.
                viewHolder.lastDegress = viewHolder.lastDegress == 0 ? 180 : 0;
            }

        }
    }
}
