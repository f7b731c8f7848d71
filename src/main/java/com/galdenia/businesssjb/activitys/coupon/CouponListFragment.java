/*
 * Shows one tab's coupons in a pull-to-refresh RecyclerView, fetched page by page from CouponApi
 * and filtered by getStrType. Pull-down resets index to 1, clears couponList and loads page 1;
 * load-more advances index until it reaches maxPage. Each response is appended to couponList,
 * which CouponAdapter renders, and a failure steps index back. Rows with status 1 or 2 offer
 * sharing, which after a privilege check fetches share content for WXEntryActivity.share, and
 * tapping any row opens CouponCreateActivity in edit mode.
 */
package com.galdenia.businesssjb.activitys.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.BaseFragment;
import com.galdenia.businesssjb.netbeans.CouponListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.CouponListReq;
import com.galdenia.businesssjb.netbeans.reqbean.CouponReq;
import com.galdenia.businesssjb.netbeans.resbean.CouponListRes;
import com.galdenia.businesssjb.netbeans.resbean.CouponShareRes;
import com.galdenia.businesssjb.netserverapi.CouponApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.DividerDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.businesssjb.wxapi.WXEntryActivity;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponListFragment extends BaseFragment implements RefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_coupon_list)
    RecyclerView mRecycleView;
    CouponApi couponApi;

    /**
     * Rows from all pages loaded since the last pull-down, in arrival order; the adapter reads
     * this list directly, so every change must be followed by a notify call.
     */
    List<CouponListItemBean> couponList = new ArrayList<>();
    CouponAdapter couponAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponApi = NutriuntionNewWork.getInstance().getInstance(CouponApi.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        ButterKnife.bind(this, view);
        mRefreshLayout.setEmptyText("暂无相关优惠券");
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(getActivity(), true));
        // Registers this fragment for pull-down and load-more callbacks; it has to come before
        // beginRefreshing below for the first refresh to reach onRefreshLayoutBeginRefreshing.
        mRefreshLayout.setDelegate(this);
        couponAdapter = new CouponAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(couponAdapter);
        // Spaces rows apart with a transparent divider drawable.
        mRecycleView.addItemDecoration(new DividerDecoration(getActivity(), 1,
                getResources().getDrawable(R.drawable.divider_7dp_transparent)));
        // Starts the first load through the pull-down path, so page 1 is fetched with index reset
        // to 1 and an empty list.
        mRefreshLayout.beginRefreshing();
        return view;
    }


    /**
     * Requests page index of this tab's coupons and appends it to couponList. Callers set index
     * first: pull-down sets it to 1 after clearing, load-more increments it.
     */
    private void getCouponList(){
        CouponListReq req = new CouponListReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setCouponStatus(getStrType());
        req.setPage(index);
        // Ten rows per page; the request runs on a new thread while onSuccess and onFaile run on
        // the main thread, where views and couponList are touched.
        req.setPageSize(10);
        ((BaseActivity)getActivity()).addSubscription(
                couponApi.couponList(req.toMap())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubsribe<CouponListRes>() {
                            // Both endLoadingMore and endRefreshing are called because this one
                            // callback serves pull-down and load-more requests without knowing
                            // which started it.
                            @Override
                            public void onSuccess(CouponListRes couponListRes) {
                                ((BaseActivity) getActivity()).hideLoadingView();
                                mRefreshLayout.endLoadingMore();
                                mRefreshLayout.endRefreshing();
                                // Appends rather than replaces: pull-down already cleared the
                                // list, so a refresh shows page 1 alone and each load-more adds
                                // its page below the earlier ones.
                                couponList.addAll(couponListRes.getCouponList());
                                couponAdapter.notifyDataSetChanged();
                                // The check is on the whole accumulated list, so a later page with
                                // no rows keeps the list visible while earlier rows exist.
                                if (CheckUtil.isEmpty(couponList)) {
                                    mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                                    mRecycleView.setVisibility(View.GONE);
                                } else {
                                    mRefreshLayout.setEmptyVisiable(View.GONE);
                                    mRecycleView.setVisibility(View.VISIBLE);
                                }

                                // A total page count of 0 keeps the previous maxPage: with maxPage
                                // 3, a response of 0 leaves 3 and a response of 5 sets 5. Until a
                                // nonzero count arrives maxPage is 0, so load-more is refused.
                                maxPage = couponListRes.getTotalPage() == 0 ? maxPage : couponListRes.getTotalPage();
                            }

                            @Override
                            public void onFaile() {
                                super.onFaile();
                                ((BaseActivity) getActivity()).hideLoadingView();
                                mRefreshLayout.endLoadingMore();
                                mRefreshLayout.endRefreshing();
                                // Undoes the load-more increment so the same page is requested
                                // next time; 3 becomes 2, but 1 stays 1 and never drops to 0.
                                index = index==1?index:index-1;
                            }
                        }));
    }



    /**
     * Refreshes only while the needRefresh flag is set and clears it at once, so repeated calls
     * reload at most once per request.
     */
    @Override
    public void refreshView() {
        if(needRefresh){
            mRefreshLayout.beginRefreshing();
            needRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

        @Override
        public CouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row the RecyclerView's
            // layout params without adding it to the parent.
            View view = getLayoutInflater(null).inflate(R.layout.view_coupon_item, parent, false);
            return new CouponAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CouponAdapter.ViewHolder holder, int position) {
            // Final so the listeners created below capture this row's coupon; all three listeners
            // are reset on every bind, so a recycled holder never acts on an earlier coupon.
            final CouponListItemBean couponBean = couponList.get(position);
            holder.nameTv.setText("¥" + couponBean.getCouponValue());
            holder.descTv.setText(couponBean.getCouponName());
            holder.receiveTv.setText(couponBean.getReceivedCustomerCount() + "人");
            holder.receiveTimeTv.setText(couponBean.getReceivedCount() + "次");
            holder.startTv.setText(couponBean.getStartTime());
            holder.endTv.setText(couponBean.getEndTime());


            // Only coupons with status 1 or 2 can be shared; all others are shown as invalid
            if (couponBean.getCouponStatus() == 2 || couponBean.getCouponStatus() == 1) {
                holder.leftView.setBackgroundResource(R.drawable.coupon_line);
                holder.rightView.setImageResource(R.drawable.coupon_default_bg);
                holder.conBtn.setBackgroundResource(R.drawable.red_full);
                // Restores the label captured in the ViewHolder constructor, since the invalid
                // branch below replaces the text on holders that get recycled.
                holder.conBtn.setText(holder.conBtnText);
                holder.conBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is logged before the privilege check, so denied attempts are
                        // counted too; without privilege 1604 only a toast is shown and no request
                        // is made.
                        new StatisticsUtil(getContext(), "008003", "");
                        if (!SJBApplication.getInstance().havePrivilege("1604")) {
                            new Toastor(getContext()).showSingletonToast(getString(R.string.no_privilege));
                            return;
                        }
                        getCouponShare(couponBean.getCouponCode());
                    }
                });
                // The surrounding btnView gets the same handler as conBtn, so a tap on either
                // starts the same share flow.
                holder.btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new StatisticsUtil(getContext(), "008003", "");
                        if (!SJBApplication.getInstance().havePrivilege("1604")) {
                            new Toastor(getContext()).showSingletonToast(getString(R.string.no_privilege));
                            return;
                        }
                        getCouponShare(couponBean.getCouponCode());
                    }
                });


            } else {
                holder.leftView.setBackgroundResource(R.drawable.coupon_line_unuse);
                holder.rightView.setImageResource(R.drawable.coupon_unuse_bg);
                holder.conBtn.setBackgroundResource(R.drawable.gray_full);
                holder.conBtn.setText("已失效");
                // Listeners are removed so a holder recycled from an active coupon cannot start
                // sharing from this inactive row.
                holder.conBtn.setOnClickListener(null);
                holder.btnView.setOnClickListener(null);
            }

            // 点击编辑
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new StatisticsUtil(getContext(), "008002", "");
                    // Every row, active or not, opens CouponCreateActivity with is_edit set to
                    // true and the coupon code as extras.
                    startActivity(new Intent(getContext(), CouponCreateActivity.class)
                            .putExtra("is_edit", true)
                            .putExtra("coupon_code", couponBean.getCouponCode()));
                }
            });

        }

        @Override
        public int getItemCount() {
            return CheckUtil.isEmpty(couponList) ? 0 : couponList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Hides RecyclerView.ViewHolder's itemView with a field of the same name, assigned
             * from the same constructor argument.
             */
            View itemView;

            @Bind(R.id.tv_name)
            TextView nameTv;
            @Bind(R.id.tv_desc)
            TextView descTv;
            @Bind(R.id.tv_receive)
            TextView receiveTv;
            @Bind(R.id.tv_receive_time)
            TextView receiveTimeTv;
            @Bind(R.id.tv_start)
            TextView startTv;
            @Bind(R.id.tv_end)
            TextView endTv;
            @Bind(R.id.btn_confirm)
            TextView conBtn;
            @Bind(R.id.ll_coupon)
            View couponView;
            @Bind(R.id.view_right)
            ImageView rightView;
            @Bind(R.id.view_left)
            View leftView;
            @Bind(R.id.ll_right)
            View btnView;

            /**
             * conBtn's label from the inflated layout, captured once per holder so active rows can
             * restore it after invalid rows set their own text.
             */
            CharSequence conBtnText;


            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
                conBtnText = conBtn.getText();
            }
        }
    }


    /**
     * Fetches share title, descriptions, link and logo for one coupon and passes them to
     * WXEntryActivity.share, showing the host's loading view until the response or failure
     * arrives.
     */
    private void getCouponShare(String CouponCode) {
        ((BaseActivity) getActivity()).showLoadingView();
        CouponReq req = new CouponReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setCouponCode(CouponCode);
        ((BaseActivity) getActivity()).addSubscription(
        couponApi.couponShare(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<CouponShareRes>() {
                    @Override
                    public void onSuccess(CouponShareRes bannerShareRes) {
                        ((BaseActivity)getActivity()).hideLoadingView();
                        WXEntryActivity.share(getContext(),bannerShareRes.getShareTitle(),bannerShareRes.getShareDesc(),
                                bannerShareRes.getShareTimeLineDesc(),bannerShareRes.getShareLink(),bannerShareRes.getShareLogo(),
                                new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                        new Toastor(getContext()).showSingletonToast("分享成功");
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {

                                        new Toastor(getContext()).showSingletonToast("分享失败,请重试!");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        new Toastor(getContext()).showSingletonToast("取消分享");
                                    }
                                });

                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        ((BaseActivity)getActivity()).hideLoadingView();
                    }
                }));
    }


    int index = 1;
    /**
     * Total pages from the latest response with a nonzero count; 0 until one arrives.
     */
    int maxPage = 0;

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Resets paging and clears rows before requesting, so the page-1 response replaces rather
        // than extends the list.
        index = 1;
        couponList.clear();
        couponAdapter.notifyDataSetChanged();
        getCouponList();
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // With maxPage 3, index 1 and 2 advance to 2 and 3, but at index 3 a toast is shown and
        // false is returned without a request.
        if (index >= maxPage) {
            new Toastor(getContext()).showSingletonToast("无更多优惠券");
            return false;
        }
        index = index + 1;
        getCouponList();
        return true;
    }

}
