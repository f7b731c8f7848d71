/*
 * Shows a shop's staff subsidy chart with two independent toggle pairs: a period choice between
 * the month and last-three-months data sets, and a scope choice between the shop and cross-office
 * buttons. onCreate sets the default selection, builds the chart on its container and starts a
 * refresh that fetches the achievement response. Both clickView and a successful fetch redraw the
 * chart from the stored response according to the selected toggles.
 */
package com.galdenia.businesssjb.activitys.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.block.ChartView;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.reqbean.ShopReq;
import com.galdenia.businesssjb.netbeans.resbean.StaffAchievementRes;
import com.galdenia.businesssjb.netserverapi.HomeApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StaffAchievementActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {
    @Bind(R.id.mRefresh)
    RefreshLayout mRefresh;

    @Bind(R.id.btn_shop_office_01)
    View officeShopbtn01;
    @Bind(R.id.btn_cross_office_01)
    View officeCrossBtn01;
    @Bind(R.id.btn_current_01)
    View currentBtn01;
    @Bind(R.id.btn_three_01)
    View threeView01;
    @Bind(R.id.tv_cross_office_01)
    View officeCrossTv01;
    @Bind(R.id.tv_shop_office_01)
    View officeShopTv01;
    @Bind(R.id.ll_chart)
    View chartContent;

    /**
     * Created in onCreate before the first refresh, since every redraw goes through it.
     */
    ChartView chartView;

    Subscription achievementSub;

    /**
     * Starts as an empty response so a toggle tap before any data arrives still has an object to
     * draw from; a null server response is also replaced with an empty one.
     */
    StaffAchievementRes staffAchievementRes = new StaffAchievementRes();

    @OnClick({R.id.ll_shop_01, R.id.ll_cross_01, R.id.ll_current_01, R.id.ll_three_01})
    public void clickView(View view) {
        // Each case selects one button of its pair and deselects the other, then redraws; the
        // other pair's selection is left as it was.
        switch (view.getId()) {
            case R.id.ll_current_01:
                currentBtn01.setSelected(true);
                threeView01.setSelected(false);
                setChartViewData();
                break;
            case R.id.ll_three_01:
                currentBtn01.setSelected(false);
                threeView01.setSelected(true);
                setChartViewData();
                break;
            case R.id.ll_shop_01:
                officeCrossBtn01.setSelected(false);
                officeCrossTv01.setSelected(false);

                officeShopbtn01.setSelected(true);
                officeShopTv01.setSelected(true);
                setChartViewData();
                break;
            case R.id.ll_cross_01:
                officeCrossBtn01.setSelected(true);
                officeCrossTv01.setSelected(true);

                officeShopbtn01.setSelected(false);
                officeShopTv01.setSelected(false);
                setChartViewData();
                break;
        }
    }

    private void setChartViewData() {
        // The period button picks the data set and the cross-office button picks the mode: 0 when
        // it is selected, otherwise 1. With the defaults from onCreate this calls
        // update(monthChartDate, 1).
        if (currentBtn01.isSelected()) {
            if (officeCrossBtn01.isSelected())
                chartView.update(staffAchievementRes.getMonthChartDate(), 0);
            else
                chartView.update(staffAchievementRes.getMonthChartDate(), 1);
        } else {
            if (officeCrossBtn01.isSelected())
                chartView.update(staffAchievementRes.getLastThreeMonthsChartData(), 0);
            else
                chartView.update(staffAchievementRes.getLastThreeMonthsChartData(), 1);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_acheieve);
        ButterKnife.bind(this);
        setTitle("店员补贴");

        // Default selection is the current period and the shop scope. setChartViewData reads these
        // flags, so they must be set before any redraw.
        currentBtn01.setSelected(true);
        threeView01.setSelected(false);

        officeCrossBtn01.setSelected(false);
        officeCrossTv01.setSelected(false);
        officeShopbtn01.setSelected(true);
        officeShopTv01.setSelected(true);

        chartView = new ChartView(chartContent);

        mRefresh.setRefreshViewHolder(new SJBRefreshViewHolder(mContext, true));
        // Disables the layout's network-error display for this screen.
        mRefresh.setShowNetError(false);
        mRefresh.setDelegate(this);

        mRefresh.beginRefreshing();
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        getStaffAchievement();
    }

    public void getStaffAchievement() {
        // Each refresh replaces achievementSub with a new request that runs on the io scheduler
        // and reports on the main thread. The new subscription is also added to the activity's
        // subscriptions.
        achievementSub = NutriuntionNewWork.getInstance().getInstance(HomeApi.class)
                .staffAchievement(new ShopReq(SJBApplication.getInstance().getShopCode()).toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<StaffAchievementRes>() {
                    @Override
                    public void onSuccess(StaffAchievementRes staffAchievementRes) {
                        StaffAchievementActivity.this.staffAchievementRes = staffAchievementRes;
                        StaffAchievementActivity.this.staffAchievementRes = StaffAchievementActivity.this.staffAchievementRes == null ? new StaffAchievementRes() : StaffAchievementActivity.this.staffAchievementRes;

                        setChartViewData();
                    }

                    @Override
                    public void onCompleted() {
                        // On normal completion the spinners stop, and the finished subscription is
                        // removed from the activity's composite, which also unsubscribes it.
                        mRefresh.endRefreshing();
                        mRefresh.endLoadingMore();
                        getCompositeSubscription().remove(achievementSub);
                    }

                    @Override
                    public void onFaile() {
                        // On failure the previous response stays in place and the chart is not
                        // redrawn.
                        mRefresh.endRefreshing();
                        mRefresh.endLoadingMore();
                    }
                });
        addSubscription(achievementSub);
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Returning false declines load-more; all data comes from the single refresh request.
        return false;
    }
}
