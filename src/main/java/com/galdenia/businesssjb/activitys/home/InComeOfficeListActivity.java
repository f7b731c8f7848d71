/*
 * Shows one shop's commission records as a paged list under an animated total. onCreate reads the
 * total, type, status and title from the launching intent, sets up the list and starts a refresh.
 * The refresh and load-more callbacks move the shared page index and call the fetch method, whose
 * success handler appends rows to commissionList and toggles the empty view. Tapping a row opens
 * the detail screen with that record.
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own refresh delegate, so pull-to-refresh and load-more gestures arrive in the two
 * overrides below.
 */
public class InComeOfficeListActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.rl_refresh)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.rntv_total)
    RiseNumberTextView totalTv;//总收入
    @Bind(R.id.rcv_income)
    RecyclerView mRecyclerView;

    MyAdapter myAdapter;

    /**
     * Backing list for MyAdapter; it grows by one page per successful fetch and is emptied only on
     * refresh.
     */
    List<CommissionRecordBean> commissionList = new ArrayList<>();
    /**
     * 1-based number of the last requested page; maxPager holds the last nonzero total page count
     * the server returned, and is 0 until one arrives.
     */
    int index = 1;
    String commType = "1";
    int commStatus = 1;
    String totalValue = "0";
    String title = "";
    int maxPager = 0;

    public static final String TOTAL_VALUE = "total_value";
    public static final String COMMISSON_TYPE = "commission_type";
    public static final String COMMISSON_STATUS = "commission_status";
    public static final String TOP_TITLE = "title";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_list);
        ButterKnife.bind(this);

        // Extras override the field defaults; a missing string extra leaves its field null, while
        // status falls back to 1.
        if(getIntent() != null) {
            totalValue = getIntent().getStringExtra(TOTAL_VALUE);
            commType = getIntent().getStringExtra(COMMISSON_TYPE);
            commStatus = getIntent().getIntExtra(COMMISSON_STATUS, 1);
            title = getIntent().getStringExtra(TOP_TITLE);
        }
        setTitle(title);

        // The total must be a decimal string; its sign goes into the prefix and its magnitude is
        // animated, so "-12.5" shows the tag "¥-" and counts up to 12.5.
        float total = Float.parseFloat(totalValue);
        totalTv.setFrontTag(total >= 0 ? "¥" : "¥-");
        totalTv.setEndNum(Math.abs(total));
        totalTv.start();

        mRefreshLayout.setEmptyText("暂无相关分润列表");
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext, true));
        mRefreshLayout.setDelegate(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myAdapter = new MyAdapter();
        mRecyclerView.setAdapter(myAdapter);
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext, 1));

        mRefreshLayout.beginRefreshing();
    }

    //获取门店分润记录
    private void getCommissonLisy() {
        // Requests page index with 10 rows per page for the current shop, commission type and
        // status; both page values are sent as strings.
        CommissionRecordReq commissionRecordReq = new CommissionRecordReq();
        commissionRecordReq.setShopCode(SJBApplication.getInstance().getShopCode());
        commissionRecordReq.setCommissionType(commType);
        commissionRecordReq.setStatus(commStatus);
        commissionRecordReq.setPage(index + "");
        commissionRecordReq.setPageSize(10 + "");
        // The call runs on a new thread and its callbacks on the main thread, so they can touch
        // views; the subscription is registered through addSubscription.
        Subscription subscription = NutriuntionNewWork.getInstance().getInstance(HomeApi.class)
                .commissionRecodeOffice(commissionRecordReq.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<CommissionRecordRes>() {
                    @Override
                    public void onSuccess(CommissionRecordRes commissionRecordRes) {

                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();

                        // A null response or a total of 0 keeps the old page count; e.g. a first
                        // response with totalPage 3 sets maxPager to 3, letting load-more fetch
                        // pages 2 and 3.
                        maxPager = commissionRecordRes == null || commissionRecordRes.getTotalPage() == 0 ? maxPager :commissionRecordRes.getTotalPage();

                        // Rows are appended, not replaced, so a refresh relies on
                        // onRefreshLayoutBeginRefreshing having cleared the list first.
                        if(commissionRecordRes !=  null && !CheckUtil.isEmpty(commissionRecordRes.getCommissionList()))
                        {
                            commissionList.addAll(commissionRecordRes.getCommissionList());
                            myAdapter.notifyDataSetChanged();
                        }
                        // Visibility follows the accumulated list, so an empty later page keeps
                        // earlier rows on screen.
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
                        // Undoes the increment made by load-more so the next attempt asks for the
                        // same page again; a failure on page 1 leaves index at 1.
                        if (index > 1) {
                            --index;
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                });

        addSubscription(subscription);
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Resetting to page 1 and clearing the rows before fetching makes the success handler's
        // append rebuild the list from scratch.
        index = 1;
        commissionList.clear();
        myAdapter.notifyDataSetChanged();
        getCommissonLisy();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // With maxPager 3 and index 3 this stops with a toast; while maxPager is still 0 every
        // load-more request is refused, since index starts at 1.
        if (index >= maxPager) {
            new Toastor(mContext).showSingletonToast("暂无更多数据");
            refreshLayout.endLoadingMore();
            return false;
        }
        ++index;
        getCommissonLisy();
        return true;
    }

    public void setPrise(TextView view, String string) {
        // Parses the amount and shows an explicit sign before the currency symbol with two
        // decimals: "-3.456" becomes "-¥3.46", "5" becomes "+¥5.00", and "0" gets a plus sign.
        double prise = Double.parseDouble(string);
        view.setText((prise < 0 ? "-" : "+") + "¥" + String.format("%.2f", Math.abs(prise)));
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.view_income_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            setPrise(holder.valueTv, commissionList.get(position).getCommissionAmount());
            holder.monthTv.setText(commissionList.get(position).getCommissionDate());
            holder.statusTv.setText(commissionList.get(position).getSettlementStatusDesc());
            // The settlement status text is shown only when the screen was opened with status 3.
            if (commStatus == 3)
                holder.statusTv.setVisibility(View.VISIBLE);
            else
                holder.statusTv.setVisibility(View.GONE);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records whose settlement status is "6" ignore taps; others log a statistics
                    // event chosen by commission type before opening the detail screen.
                    if (commissionList.get(position).getSettlementStatus().equalsIgnoreCase("6")) {
                        return;
                    }
                    if (commType.equalsIgnoreCase("1")) {
                        new StatisticsUtil(mContext, "002004", "");
                    } else {
                        new StatisticsUtil(mContext, "002008", "");
                    }

                    // The detail screen receives the tapped record plus the same status, type and
                    // title this screen was opened with.
                    startActivity(new Intent(mContext, InComeOfficeDetailActivity.class)
                            .putExtra("CommissionRecordBean", commissionList.get(position))
                            .putExtra(COMMISSON_STATUS, commStatus)
                            .putExtra(COMMISSON_TYPE, commType)
                            .putExtra(TOP_TITLE,title));
                }
            });
        }

        @Override
        public int getItemCount() {
            return CheckUtil.isEmpty(commissionList) ? 0 : commissionList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            View itemView;
            TextView valueTv;//金额
            TextView monthTv;//月份
            TextView statusTv;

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
