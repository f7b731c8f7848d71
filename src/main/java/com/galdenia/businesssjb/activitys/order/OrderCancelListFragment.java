/*
 * Shows a paged list of cancelled orders for the current shop, loading ten per page from the order
 * API and appending each page to one shared list. Creating the view starts a refresh, which resets
 * to page 1 and fetches. Load-more advances the page until the server's total page count is
 * reached. A privilege check in onCreateView can turn off all fetching and show only an empty
 * message. Tapping a row opens the cancel detail screen with that order's cancel code.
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
import com.galdenia.businesssjb.netbeans.CancelOrderBean;
import com.galdenia.businesssjb.netbeans.reqbean.OrderListReq;
import com.galdenia.businesssjb.netbeans.resbean.CancelOrderListRes;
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

public class OrderCancelListFragment extends BaseFragment implements RefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_order_list)
    RecyclerView mRecycleView;
    /**
     * Set in onCreate, so it exists before any refresh can call getOrderList.
     */
    OrderApi orderApi_User;

    OrderAdapter orderAdapter;
    /**
     * Shared by the request callbacks and the adapter. Pages are appended to it, and only a
     * refresh clears it.
     */
    List<CancelOrderBean> orderList = new ArrayList<>();
    /**
     * One-based page number of the last page requested. Load-more raises it and a failed load-more
     * lowers it.
     */
    int index = 1;
    /**
     * Stays 0 until a response reports a total, so load-more is refused before the first success,
     * because 0 <= index.
     */
    int maxPage = 0;
    boolean isShop = true;
    /**
     * False when the privilege check fails. Refresh and load-more then skip all requests.
     */
    private boolean isShow = true;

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

        // Both branches set the empty-state text, but only the missing-privilege branch disables
        // loading.
        if(!SJBApplication.getInstance().havePrivilege("1503")){
            mRefreshLayout.setEmptyText("无相关权限");
            isShow = false;
        }else{
            mRefreshLayout.setEmptyText("暂无相关订单列表");
        }
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setDelegate(this);
        orderAdapter = new OrderAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(orderAdapter);
        mRecycleView.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider_7dp_transparent)));
        // Placed after the delegate and adapter are set, since onRefreshLayoutBeginRefreshing
        // calls orderAdapter.notifyDataSetChanged.
        mRefreshLayout.beginRefreshing();
        return view;
    }

    /**
     * Requests page `index` at ten items for the shop code. Callers set index first. The host
     * activity must be a BaseActivity, because the subscription is registered on it.
     */
    private void getOrderList() {
        OrderListReq req = new OrderListReq();
        req.setPage(index);
        req.setPageSize(10);
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        ((BaseActivity) getActivity()).addSubscription(orderApi_User.orderCancelList(req.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<CancelOrderListRes>() {
                    // Ends both loading-more and refreshing, because either gesture can have
                    // started this request.
                    @Override
                    public void onSuccess(CancelOrderListRes res) {
                        ((BaseActivity) getActivity()).hideLoadingView();
                        mRefreshLayout.endLoadingMore();
                        mRefreshLayout.endRefreshing();
                        //取得maxPage
                        maxPage = res.getTotalPage() == 0 ? maxPage : res.getTotalPage();
                        // A null or empty page adds nothing, which leaves earlier pages in place.
                        if (res.getOrderList() != null && !res.getOrderList().isEmpty())
                            orderList.addAll(res.getOrderList());
                        // The empty state depends on the whole accumulated list. An empty page 2
                        // after a full page 1 still shows the list.
                        if (CheckUtil.isEmpty(orderList)) {
                            mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                            mRecycleView.setVisibility(View.GONE);
                        } else {
                            orderAdapter.notifyDataSetChanged();
                            mRefreshLayout.setEmptyVisiable(View.GONE);
                            mRecycleView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        ((BaseActivity) getActivity()).hideLoadingView();
                        // Only a failed load-more rolls the page back. For example, index 3
                        // returns to 2, and index 1 stays at 1. A failed refresh leaves index at
                        // 1.
                        if (mRefreshLayout.isLoadingMore()) {
                            mRefreshLayout.endLoadingMore();
                            // roll back the page that failed to load
                            index = index - 1 >= 1 ? index - 1 : 1;
                        }
                        // Both states are ended on every failure, so no spinner is left running.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }));
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Clears the old rows and notifies before requesting page 1, so stale entries are not
        // shown while the request runs.
        if (isShow) {
            index = 1;
            orderList.clear();
            orderAdapter.notifyDataSetChanged();
            getOrderList();
        } else {
            // With no privilege, the refresh is stopped at once and the empty message is shown in
            // place of the list.
            mRefreshLayout.endRefreshing();
            ((BaseActivity) getActivity()).hideLoadingView();
            mRefreshLayout.setEmptyVisiable(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        if(isShow) {
            // With maxPage 3 and index 3, this shows a toast and refuses. With index 2, it moves
            // to page 3 and fetches. Returning false tells the layout that nothing is loading.
            if (maxPage <= index) {
                new Toastor(getActivity()).showSingletonToast("无更多订单列表");
                return false;
            }
            index++;
            getOrderList();
            return true;
        }
        // Without privilege, load-more is refused silently, with no toast.
        return false;
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // needRefresh comes from BaseFragment. It is cleared after one refresh, so a second
        // refreshView call does nothing until it is set again.
        if(needRefresh){
            mRefreshLayout.beginRefreshing();
            needRefresh = false;
        }
    }

    /**
     * Reads the fragment's orderList directly, so its row count follows every append and clear.
     */
    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater(null).inflate(R.layout.view_order_cancle_list_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only the first product is shown. If the receiver or product list is missing, those
            // views are cleared.
            final CancelOrderBean orderBean = orderList.get(position);
            holder.dateTv.setText(orderBean.getCreateTime());
            if (null != orderBean.getReceiver()) {
                holder.nameTv.setText(orderBean.getReceiver().getReceiver());
                holder.phoneTv.setText(StringFormatUtil.FormatMobilePhoneNum_type2(orderBean.getReceiver().getPhone()));
                holder.addrTv.setText(orderBean.getReceiver().getAddress());
            } else {
                holder.nameTv.setText("");
                holder.phoneTv.setText("");
                holder.addrTv.setText("");
            }
            if (!CheckUtil.isEmpty(orderBean.getProductList())) {
                // Only the first product's image and SKU name are used.
                FrescoUtil.smallSqureController(Uri.parse(orderBean.getProductList().get(0).getImageUrl()), holder.productSdv);
                holder.prdNameTv.setText(orderBean.getProductList().get(0).getSkuName());
            } else {
                // Clearing the image and name matters because holders are recycled and would
                // otherwise keep another order's product.
                holder.productSdv.setImageURI((Uri) null);
                holder.prdNameTv.setText("");
            }
            String desc = "共计" + orderBean.getAllQuantity() + "件商品";
            holder.prodDescTv.setText(Html.fromHtml(desc));

            String price = "退款总额：<font color=\"#ff0000\"> ¥" + orderBean.getCancelPrice() + "</color>";
            holder.priseTv.setText(Html.fromHtml(price));
            // Flag and delivery name are hidden on every bind, so a recycled row never shows them.
            holder.flagTv.setVisibility(View.GONE);
            holder.deliveryNameTv.setVisibility(View.GONE);
            holder.statusTv.setText(orderBean.getCancelStatusDes());
            // A new listener is set on each bind and captures this row's orderBean. The detail
            // screen receives getCancelCode under the extra key "orderId".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instance is not kept. It is created with this event code and an empty
                    // string.
                    new StatisticsUtil(getContext(), "007003", "");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), OrderCancelDetailActivity.class);
                    intent.putExtra("orderId", orderBean.getCancelCode());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is empty.
            return CheckUtil.isEmpty(orderList) ? 0 : orderList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View itemView;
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

            @Bind(R.id.tv_product_prise)
            TextView priseTv;
            @Bind(R.id.view_delivery_flag)
            TextView flagTv;
            @Bind(R.id.tv_delivery_name)
            TextView deliveryNameTv;
            @Bind(R.id.tv_status)
            TextView statusTv;
            @Bind(R.id.view_delivery)
            View deliveryView;

            /**
             * Binding fills every annotated field from the row view, so they are usable as soon as
             * the constructor returns.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
