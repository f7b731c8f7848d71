/*
 * Shows a paged, pull-to-refresh list of orders fetched through OrderApi, querying either shop
 * orders or other orders depending on isShop. A refresh resets to page 1 and clears the list, and
 * load-more moves to the next page; both call getOrderList. Its callback appends the returned rows
 * to the shared orderList and switches between the list and the empty view. The inner adapter
 * reads orderList directly to draw each row, and a tap on a row opens that order's detail screen.
 * The callbacks share index and maxPage to decide whether another page can be requested.
 */
package com.galdenia.businesssjb.activitys.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.BaseFragment;
import com.galdenia.businesssjb.netbeans.OrderBean;
import com.galdenia.businesssjb.netbeans.reqbean.OrderListReq;
import com.galdenia.businesssjb.netbeans.resbean.OrderListRes;
import com.galdenia.businesssjb.netserverapi.OrderApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.DividerDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.StringFormatUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListFragment extends BaseFragment implements RefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @Bind(R.id.rcv_order_list)
    RecyclerView mRecycleView;

    /**
     * Created in onCreate, which runs before onCreateView, so it is ready by the time the first
     * refresh starts.
     */
    OrderApi orderApi_User;

    OrderAdapter orderAdapter;

    /**
     * Rows from every page loaded since the last refresh, in arrival order; the network callback
     * appends to it and the adapter reads it.
     */
    List<OrderBean> orderList = new ArrayList<>();

    /**
     * Current 1-based page number, sent as the request's page.
     */
    int index = 1;
    /**
     * Total page count from the last response that gave a non-zero value; it stays 0 until one
     * arrives, so load-more is refused before the first success.
     */
    int maxPage = 0;

    /**
     * Chooses the query filters, the status text shown and the extra passed to the detail screen;
     * call setShop before the view is created so the first load uses it.
     */
    boolean isShop = true;

    public void setShop(boolean shop) {
        isShop = shop;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderApi_User = NutriuntionNewWork.getInstance().getInstance(OrderApi.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, view);
        // Both branches set the same text.
        if (isShop) {
            mRefreshLayout.setEmptyText("暂无相关订单列表");
        } else {
            mRefreshLayout.setEmptyText("暂无相关订单列表");
        }
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setDelegate(this);

        orderAdapter = new OrderAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(orderAdapter);
        mRecycleView.addItemDecoration(new DividerDecoration(getActivity(), 1, getResources().getDrawable(R.drawable.divider_7dp_transparent)));

        // Starts the first load; the layout reports it to the delegate registered above.
        mRefreshLayout.beginRefreshing();

        return view;
    }

    private void getOrderList() {
        OrderListReq orderListReq = new OrderListReq();
        orderListReq.setPage(index);
        // Ten orders per page.
        orderListReq.setPageSize(10);
        orderListReq.setShopCode(SJBApplication.getInstance().getShopCode());
        // Shop mode filters by logistics status with order type "2"; otherwise it filters by order
        // status with type "1".
        if (isShop) {
            orderListReq.setLogisticsStatus(getStrType());
            orderListReq.setOrderType("2");
        } else {
            orderListReq.setOrderStatus(getStrType());
            orderListReq.setOrderType("1");
        }
        ((BaseActivity) getActivity()).addSubscription(orderApi_User.orderList(orderListReq.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<OrderListRes>() {
                    @Override
                    public void onSuccess(OrderListRes data) {
                        ((BaseActivity) getActivity()).hideLoadingView();
                        // Both indicators are ended, because this callback serves refresh and
                        // load-more alike.
                        mRefreshLayout.endLoadingMore();
                        mRefreshLayout.endRefreshing();
                        // A total of 0 keeps the previous maxPage. For example, a page-2 response
                        // reporting 0 pages leaves maxPage at an earlier 5.
                        maxPage = data.getTotalPage() == 0 ? maxPage : data.getTotalPage();

                        // Rows are appended, never replaced; only onRefreshLayoutBeginRefreshing
                        // clears the list.
                        if (data.getOrderList() != null && !data.getOrderList().isEmpty()) {
                            orderList.addAll(data.getOrderList());
                        }
                        // The empty view appears only when no rows have been loaded at all, not
                        // when a single page comes back empty.
                        if (!CheckUtil.isEmpty(orderList)) {
                            orderAdapter.notifyDataSetChanged();
                            mRefreshLayout.setEmptyVisiable(View.GONE);
                            mRecycleView.setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                            mRecycleView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        ((BaseActivity) getActivity()).hideLoadingView();
                        // Rolls back the page advance made by load-more so the same page is asked
                        // for again, never going below 1. For example, a failed page 3 sets index
                        // back to 2.
                        if (mRefreshLayout.isLoadingMore()) {
                            mRefreshLayout.endLoadingMore();
                            index = index - 1 >= 1 ? index - 1 : 1;
                        }
                        mRefreshLayout.endRefreshing();
                    }
                }));

    }

    /**
     * Starts over from page 1. The list is cleared and the adapter notified before the request, so
     * old rows are gone even if the request fails.
     */
    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        if (isShow) {
            index = 1;
            orderList.clear();
            orderAdapter.notifyDataSetChanged();
            getOrderList();
        }else {
            mRefreshLayout.endRefreshing();
            ((BaseActivity) getActivity()).hideLoadingView();
            mRefreshLayout.setEmptyVisiable(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        if (isShow) {
            // For example, with maxPage 3, index 3 shows the no-more toast, while index 2 becomes
            // 3 and requests that page.
            if (maxPage <= index) {
                new Toastor(getActivity()).showSingletonToast("无更多订单列表");
                return false;
            } else {
                index = index + 1;
                getOrderList();
                return true;
            }
        }else {
            return false;
        }
    }

    /**
     * Runs a refresh only when the inherited needRefresh flag is set, then clears the flag so it
     * happens once for each request.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        if (needRefresh){
            mRefreshLayout.beginRefreshing();
            needRefresh=false;
        }
    }

    private boolean isShow=true;

    /**
     * Binds rows straight from orderList, so any change to that list must be followed by a notify
     * call.
     */
    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

        @Override
        public OrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater(null).inflate(R.layout.view_order_list_item, parent,
                    false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OrderAdapter.ViewHolder holder, int position) {
            final OrderBean orderBean = orderList.get(position);
            holder.dateTv.setText(orderBean.getCreateTime());
            if (orderBean.getReceiver() != null) {
                holder.nameTv.setText(orderBean.getReceiver().getReceiver());
                holder.phoneTv.setText(StringFormatUtil.FormatMobilePhoneNum_type2(orderBean.getReceiver().getPhone()));
                holder.addrTv.setText(orderBean.getReceiver().getAddress());
            } else {
                holder.nameTv.setText("");
                holder.phoneTv.setText("");
                holder.addrTv.setText("");
            }
            // Only the first product's image and name are shown.
            if (!CheckUtil.isEmpty(orderBean.getProductList())) {
                FrescoUtil.smallSqureController(Uri.parse(orderBean.getProductList().get(0).getImageUrl()), holder
                        .productSdv);
                holder.prdNameTv.setText(orderBean.getProductList().get(0).getSkuName());
            } else {
                holder.productSdv.setController(null);
                holder.prdNameTv.setText("");
            }

            // Html.fromHtml turns &#8195; into an em space and renders the price in red after the
            // quantity.
            String productDesc = new StringBuilder().append("共计")
                    .append(orderBean.getAllQuantity())
                    .append("件商品&#8195; <font color=\"#ff0000\"> ¥").append(orderBean.getOrderPrice())
                    .append("</color>").toString();
            holder.prodDescTv.setText(Html.fromHtml(productDesc));

            // The courier label and name are shown together, only when a courier name is present.
            if (!CheckUtil.isEmpty(orderBean.getDeliveryer())) {
                holder.flagTv.setVisibility(View.VISIBLE);
                holder.deliveryNameTv.setVisibility(View.VISIBLE);
                holder.deliveryNameTv.setText(orderBean.getDeliveryer());
            } else {
                holder.flagTv.setVisibility(View.GONE);
                holder.deliveryNameTv.setVisibility(View.GONE);
            }
            if (!CheckUtil.isEmpty(orderBean.getDeliveryerPhone())){
                holder.tellFlagView.setVisibility(View.VISIBLE);
                holder.tellTv.setVisibility(View.VISIBLE);
                holder.tellTv.setText(orderBean.getDeliveryerPhone());
            }else {
                holder.tellFlagView.setVisibility(View.GONE);
                holder.tellTv.setVisibility(View.GONE);
            }

            // Only shop orders whose logistics status is not "1" show the delivery section and the
            // logistics status text. All other rows show the order status text instead.
            if(isShop&&!"1".equalsIgnoreCase(orderBean.getLogisticsStatus())){
                holder.deliveryView.setVisibility(View.VISIBLE);
                holder.statusTv.setText(orderBean.getLogisticsStatusDesc());
            }else {
                holder.deliveryView.setVisibility(View.GONE);
                holder.statusTv.setText(orderBean.getOrderStatusDes());
            }

            // A new listener is set on each bind, capturing this row's orderBean so the tap opens
            // the order currently shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the statistics event with code "007003" before opening the detail
                    // screen.
                    new StatisticsUtil(getContext(),"007003","");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), OrderDetailActivity.class);
                    // The order code is sent under the "orderId" key, together with isShop.
                    intent.putExtra("orderId", orderBean.getOrderCode());
                    intent.putExtra("isShop", isShop);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 whenever CheckUtil reports the list empty.
            return CheckUtil.isEmpty(orderList) ? 0 : orderList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_name)
            TextView nameTv;
            @Bind(R.id.tv_phone)
            TextView phoneTv;
            @Bind(R.id.tv_address)
            TextView addrTv;
            @Bind(R.id.tv_date)
            TextView dateTv;

            @Bind(R.id.sdv_product)
            SimpleDraweeView productSdv;
            @Bind(R.id.tv_product_name)
            TextView prdNameTv;
            @Bind(R.id.tv_product_desc)
            TextView prodDescTv;

            @Bind(R.id.view_delivery_flag)
            TextView flagTv;
            @Bind(R.id.tv_delivery_name)
            TextView deliveryNameTv;

            @Bind(R.id.tv_status)
            TextView statusTv;

            @Bind(R.id.view_delivery)
            View deliveryView;

            @Bind(R.id.tv_tell_flag)
            View tellFlagView;
            @Bind(R.id.tv_tell)
            TextView tellTv;

            /**
             * Keeps the row root, which the click listener in onBindViewHolder is attached to.
             */
            View itemView;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView=itemView;
                // Fills the @Bind fields above through the generated row binder; the row layout
                // must contain every bound id.
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
