/*
 * Shows a paged list of commission records under an animated total. onCreate reads the total,
 * commission type, status and title from the intent, starts the total animation, wires the refresh
 * layout and RecyclerView, and then calls beginRefreshing, which reaches this class's refresh
 * delegate and requests the first page. Pull-to-refresh resets the page index and clears
 * commissionList. Load-more advances the index until maxPager is reached. getCommissonLisy appends
 * each returned page to commissionList, which the adapter reads directly. Tapping an eligible row
 * logs a statistics event and opens InComeDetailActivity with the same type, status and title.
 */
package com.galdenia.businesssjb.activitys.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.CommissionRecordBean;
import com.galdenia.businesssjb.netbeans.reqbean.CommissionRecordReq;
import com.galdenia.businesssjb.netbeans.resbean.CommissionRecordRes;
import com.galdenia.businesssjb.netserverapi.HomeApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.DividerDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;
import com.galdenia.nutriunionlibrary.widgets.risetextview.RiseNumberTextView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InComeListActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {
    @Bind(R.id.rl_refresh)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.rntv_total)
    RiseNumberTextView totalTv;
    @Bind(R.id.rcv_income)
    RecyclerView mRecyclerView;
    /**
     * Shared by the request callback, which appends pages, and the adapter, which reads rows by
     * position; refresh empties it before the first page is requested again.
     */
    List<CommissionRecordBean> commissionList = new ArrayList<>();
    MyAdapter myAdapter;
    /**
     * Page number of the current request: set to 1 on refresh, raised by one on load-more, and
     * lowered by one when a request fails.
     */
    int index = 1;
    String commType = "1";
    int commStatus = 1;
    String totalValue = "0";
    String title = "";
    public static final String TOTAL_VALUE="total_value";
    public static final String COMMISSON_TYPE="commission_type";
    public static final String COMMISSON_STATUS="commission_status";
    public static final String TOP_TITLE="title";
    /**
     * Stays 0 until a response reports a non-zero page count, so load-more is refused until the
     * first page has loaded, since index 1 >= 0.
     */
    int maxPager = 0;//最大页码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_list);

        ButterKnife.bind(this);

        if (getIntent()!=null){
            totalValue=getIntent().getStringExtra(TOTAL_VALUE) ;
            commType=getIntent().getStringExtra(COMMISSON_TYPE) ;
            // The status defaults to 1 when the extra is missing; the string extras have no
            // default.
            commStatus=getIntent().getIntExtra(COMMISSON_STATUS,1) ;
            title=getIntent().getStringExtra(TOP_TITLE) ;
        }
        setTitle(title);

        // A total of "-12.5" parses to -12.5, which gives the prefix "¥-" and an end number of
        // 12.5; "0" gives "¥" and 0, so only the prefix carries the sign.
        float totalV=Float.parseFloat(totalValue);
        totalTv.setFrontTag(totalV>=0?"¥":"¥-");
        totalTv.setEndNum(Math.abs(totalV));

        // Runs after the prefix and end number are set, because the animation counts up to that
        // end number.
        totalTv.start();


        mRefreshLayout.setEmptyText("暂无相关销售额列表");
        //设置刷新控件的样式
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext, true));
        //设置刷新控件的监听回调
        mRefreshLayout.setDelegate(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myAdapter = new MyAdapter();
        mRecyclerView.setAdapter(myAdapter);
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext,1));

        //请求数据
        mRefreshLayout.beginRefreshing();
    }

    /**
     * Builds the request from the current type, status and index, with a page size of 10. The call
     * runs on a new thread and its callbacks run on the main thread, so they can update the views.
     */
    private void getCommissonLisy() {
        CommissionRecordReq req = new CommissionRecordReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setCommissionType(commType);
        req.setStatus(commStatus);
        req.setPage("" + index);
        req.setPageSize("10");
        addSubscription(NutriuntionNewWork.getInstance().getInstance(HomeApi.class).commissionRecode(req.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<CommissionRecordRes>() {
                    @Override
                    public void onSuccess(CommissionRecordRes response) {
                        // Both end calls are made because the same callback serves refresh and
                        // load-more, and only one of them is in progress.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        // A total page count of 0 keeps the previous maxPager, so a response
                        // without that count cannot disable load-more.
                        maxPager = response.getTotalPage() == 0 ? maxPager : response.getTotalPage();

                        // Only a non-empty page is appended, and the adapter is notified after the
                        // list has changed.
                        if (response != null && !CheckUtil.isEmpty(response.getCommissionList())) {
                            commissionList.addAll(response.getCommissionList());
                            myAdapter.notifyDataSetChanged();
                        }

                        // The empty state depends on the whole accumulated list, not just this
                        // page, so an empty later page still leaves the earlier rows visible.
                        if (CheckUtil.isEmpty(commissionList)) {
                            mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);

                        } else {
                            mRefreshLayout.setEmptyVisiable(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        // Rolling back lets the next load-more ask for the same page again. The
                        // guard keeps index at 1 or above.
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
        // The index is reset and the list cleared before the request, so the first page replaces
        // the old rows instead of being appended to them.
        index = 1;
        commissionList.clear();
        myAdapter.notifyDataSetChanged();
        getCommissonLisy();

    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // With maxPager 3, an index of 3 shows the toast, ends loading and returns false. An index
        // of 2 becomes 3 and page 3 is requested.
        if (index >= maxPager) {
            new Toastor(mContext).showSingletonToast("暂无更多数据");
            refreshLayout.endLoadingMore();
            return false;
        }

        index++;

        getCommissonLisy();

        return true;
    }


    /**
     * Formats an amount with its sign in front of the currency symbol and two decimals: "-3.456"
     * shows "-¥3.46" and "0" shows "+¥0.00".
     */
    public void setPrise(TextView tv, String priseS) {
        double prise = Double.parseDouble(priseS);
        tv.setText((prise < 0 ? "-¥" : "+¥") + String.format("%.2f", Math.abs(prise)));
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = getLayoutInflater().inflate(R.layout.view_income_list_item, parent, false);
            return new MyAdapter.ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            // position is captured by the click listener below, so each tap reads the row at the
            // position it was bound with.
            setPrise(holder.valueTv, commissionList.get(position).getCommissionAmount());
            holder.monthTv.setText(commissionList.get(position).getCommissionDate());
            holder.statusTv.setText(commissionList.get(position).getSettlementStatusDesc());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows whose settlement status is null or "6" do nothing when tapped.
                    if (commissionList.get(position).getSettlementStatus() != null && !commissionList.get(position).getSettlementStatus().equalsIgnoreCase("6")) {
                        //进入结算明细页面
                        if (commType.equalsIgnoreCase("1")) {
                            new StatisticsUtil(mContext, "002004", "");
                        } else {
                            new StatisticsUtil(mContext, "002008", "");
                        }
                        // Passes the tapped record along with the status, type and title this
                        // screen was opened with.
                        startActivity(new Intent(mContext, InComeDetailActivity.class)
                                .putExtra("CommissionRecordBean", commissionList.get(position))
                                .putExtra(COMMISSON_STATUS, commStatus)
                                .putExtra(COMMISSON_TYPE, commType)
                                .putExtra(TOP_TITLE,title)
                        );
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            // Returns 0 when CheckUtil reports the list empty, and otherwise its size.
            return CheckUtil.isEmpty(commissionList) ? 0 : commissionList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            TextView valueTv;
            TextView monthTv;
            TextView statusTv;

            /**
             * The three text views are found once, when a row is inflated, so binding a row does
             * not search the view tree again.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                valueTv = (TextView) itemView.findViewById(R.id.tv_value);
                monthTv = (TextView) itemView.findViewById(R.id.tv_month);
                statusTv = (TextView) itemView.findViewById(R.id.tv_status);
            }
        }
    }


}
