/*
 * Shows the shop's announcement list in pages of ten fetched from ShopApi.listInformation, driven
 * by the RefreshLayout delegate callbacks. A pull-down refresh resets the page counter to 1,
 * empties msgList and requests again; a load-more advances the counter until it reaches maxPage.
 * Each successful response is appended to msgList, which MyAdapter reads directly, and switches
 * between the empty-text view and the list. Tapping a row passes its id to StatisticsUtil and
 * opens its link through IntentController when that yields an Intent.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.IntentController;
import com.galdenia.businesssjb.netbeans.ShopInformationListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.ShopInformationReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopInformationListRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.DividerDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.utils.ViewUtil;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageListActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.rcv_customer)
    RecyclerView mRecyclerView;
    @Bind(R.id.rfv_layout)
    RefreshLayout mRefreshLayout;

    MyAdapter myAdapter;
    List<ShopInformationListItemBean> msgList = new ArrayList<>();
    /**
     * Page number of the last requested page, starting at 1; raised before a load-more request and
     * lowered again if that request fails, so a retry asks for the same page.
     */
    int index = 1;//默认分页标志位
    /**
     * Total page count from the last response that reported a non-zero total; while it is still 0,
     * index 1 already satisfies index >= maxPage, so load-more only shows the no-more toast.
     */
    int maxPage = 0;//最大页数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
        mRefreshLayout.setEmptyText("暂无消息");
        setTitle("公告列表");
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext, true));
        mRefreshLayout.setDelegate(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myAdapter = new MyAdapter();
        mRecyclerView.setAdapter(myAdapter);
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext, 1, getResources().getDrawable(R.drawable.divider_7dp_transparent)));

        // onCreate makes no request itself; onRefreshLayoutBeginRefreshing is the method that
        // resets paging and fetches page 1.
        mRefreshLayout.beginRefreshing();
    }

    /**
     * Requests page index with page size 10 for the current shop code; the call is subscribed on a
     * new thread and results arrive on the main thread, and the subscription is handed to
     * addSubscription.
     */
    private void getShopMsg() {
        ShopInformationReq req = new ShopInformationReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setPage(index);
        req.setPageSize(10);
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class)
                .listInformation(req.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<ShopInformationListRes>() {
                    @Override
                    public void onSuccess(ShopInformationListRes res) {
                        // Both indicators are ended because the same callback serves a refresh and
                        // a load-more.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        // A reported total of 0 keeps the previous value: with maxPage 3, a
                        // response whose totalPage is 0 leaves maxPage at 3.
                        maxPage = res.getTotalPage() == 0 ? maxPage : res.getTotalPage();
                        // Appends instead of replacing, because a refresh already clears the list;
                        // two pages of 10 items give 20 rows.
                        msgList.addAll(res.getInformationList());
                        // Emptiness is judged on the whole accumulated list, so an empty later
                        // page keeps the rows already shown.
                        if (CheckUtil.isEmpty(msgList)) {
                            mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mRefreshLayout.setEmptyVisiable(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            myAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        // Undoes the load-more increment, e.g. a failed page 3 sets index back to
                        // 2; page 1 is left at 1.
                        if (index > 1) {
                            index--;
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }));
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Old rows are cleared and the adapter notified before the request, so the list is empty
        // while page 1 loads.
        index = 1;
        msgList.clear();
        myAdapter.notifyDataSetChanged();
        getShopMsg();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // With maxPage 3, load-more is refused once index is 3; false reports that no load was
        // started, true that a request is on its way.
        if (index >= maxPage) {
            new Toastor(mContext).showSingletonToast("无更多消息");
            return false;
        } else {
            index++;
            getShopMsg();
        }
        return true;
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.view_msg_list_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so the click listener below keeps this row's own bean instead of looking it up
            // by position later.
            final ShopInformationListItemBean msgBean = msgList.get(position);
            holder.titleTv.setText(msgBean.getTitle());
            holder.descTv.setText(msgBean.getDesc());
            holder.timeTv.setText(msgBean.getCreateTime());
            // Holders are recycled, so the VISIBLE branch must restore an icon hidden for an
            // earlier row without an image.
            if (CheckUtil.isEmpty(msgBean.getImgUrl())) {
                holder.iconSdv.setVisibility(View.GONE);
            } else {
                holder.iconSdv.setVisibility(View.VISIBLE);
                FrescoUtil.smallSqureController(Uri.parse(msgBean.getImgUrl()), holder.iconSdv);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A second tap that ViewUtil judges too close to the previous one is ignored.
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Passes the item id to StatisticsUtil under event code 010003 before
                    // navigating.
                    new StatisticsUtil(mContext, "010003", "id", msgBean.getId());
                    IntentController intentController = new IntentController(mContext);
                    Intent intent = intentController.getUrlIntent(msgBean.getLinkUrl());
                    // getUrlIntent can return null for a link it cannot map, and then the tap does
                    // nothing more.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return CheckUtil.isEmpty(msgList) ? 0 : msgList.size();
        }

        /**
         * Looks up the row's child views once per holder, so binding does not repeat findViewById.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            TextView titleTv, descTv, timeTv;
            SimpleDraweeView iconSdv;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                titleTv = (TextView) itemView.findViewById(R.id.tv_title);
                descTv = (TextView) itemView.findViewById(R.id.tv_desc);
                iconSdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_icon);
                timeTv = (TextView) itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
