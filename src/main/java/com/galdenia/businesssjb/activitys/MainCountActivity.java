/*
 * Shows a staff member's commission summary: three amounts with labels, a chart, and a header that
 * restyles as the income scroll view moves. The chart can switch between the shop data list and
 * the last-three-months data, and between two modes. onCreate binds views, sets the first
 * selections and starts a pull refresh. The refresh handler fires a staff-info request and a
 * home-office request in parallel over RxJava; their results fill the header, the app-wide user
 * fields and the amounts. The latest HomeOfficeRes is kept in homeRes, and setAdapter redraws the
 * chart from it whenever a selection or the data changes.
 */
package com.galdenia.businesssjb.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.account.PersonalEditActivity;
import com.galdenia.businesssjb.activitys.home.InComeOfficeListActivity;
import com.galdenia.businesssjb.activitys.setting.SettingHomeActivity;
import com.galdenia.businesssjb.block.ChartView;
import com.galdenia.businesssjb.netbeans.reqbean.StaffReq;
import com.galdenia.businesssjb.netbeans.resbean.HomeOfficeRes;
import com.galdenia.businesssjb.netbeans.resbean.StaffInfoRes;
import com.galdenia.businesssjb.netserverapi.HomeApi;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseReq;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.ViewUtil;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;
import com.galdenia.nutriunionlibrary.widgets.risetextview.RiseNumberTextView;
import com.galdenia.nutriunionlibrary.widgets.scrollview.ObservableScrollView;
import com.galdenia.nutriunionlibrary.widgets.scrollview.ScrollViewListener;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements RefreshLayoutDelegate so the pull-to-refresh gesture drives both network requests.
 */
public class MainCountActivity extends UpdateActivity implements RefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.rl_top)
    View topRView;
    @Bind(R.id.sdv_icon)
    SimpleDraweeView iconSdv;
    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_head)
    TextView headTv;
    @Bind(R.id.tv_month)
    TextView monthTv;
    @Bind(R.id.rntv_month)
    RiseNumberTextView mothtRntv;
    @Bind(R.id.tv_unreceive)
    TextView unreceiveTv;
    @Bind(R.id.rntv_unreceive)
    TextView unreceiveRntv;
    @Bind(R.id.tv_all)
    TextView allTv;
    @Bind(R.id.rntv_all)
    TextView allRntv;
    @Bind(R.id.btn_shop_office)
    View shopBtn;
    @Bind(R.id.btn_cross_office)
    View crossBtn;
    @Bind(R.id.btn_current)
    View currentBtn;
    @Bind(R.id.btn_three)
    View threeView;
    @Bind(R.id.tv_cross_office)
    View officeCrossTv;
    @Bind(R.id.tv_shop_office)
    View officeShopTv;
    @Bind(R.id.btn_shop_office_01)
    View shopBtn01;
    @Bind(R.id.btn_cross_office_01)
    View crossBtn01;
    @Bind(R.id.btn_current_01)
    View currentBtn01;
    @Bind(R.id.btn_three_01)
    View threeView01;
    @Bind(R.id.tv_cross_office_01)
    View officeCrossTv01;
    @Bind(R.id.tv_shop_office_01)
    View officeShopTv01;
    @Bind(R.id.ll_top)
    View topView;
    @Bind(R.id.sv_top)
    ObservableScrollView topSv;
    @Bind(R.id.sv_income)
    ObservableScrollView incomeSv;
    @Bind(R.id.top_bg_view)
    View topBgView;
    /**
     * Each subscription handle is kept so onCompleted can remove it from the composite
     * subscription and null it.
     */
    Subscription userInfo;
    Subscription homeInfo;

    @Bind(R.id.rl_refresh)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.iv_setting)
    ImageView settingIv;
    @Bind(R.id.ll_chart)
    View chartContent;
    /**
     * Built in onCreate around chartContent, so it exists only after binding.
     */
    ChartView chartView;

    /**
     * These amounts start as "0" so a detail screen opened before any data arrives still receives
     * a value. setData overwrites each one only when its commission entry is present.
     */
    String monthValue = "0";
    String unClear = "0";
    String totalValue = "0";
    /**
     * Starts as an empty response so setAdapter can run before the first result; onSuccess
     * replaces it.
     */
    HomeOfficeRes homeRes = new HomeOfficeRes();
    /**
     * Stays "3" in this class, which sends clicks through the else branches with commission_type
     * "2".
     */
    String typeStr = "3";
    @Bind(R.id.ll_choose_01)
    View chooseView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_count);
        // Binding must come before every later line here, since each of them reads a bound field.
        ButterKnife.bind(this);
        setTopBarVisiable(View.GONE);
        chartView = new ChartView(chartContent);
        // Header restyling follows the income scroll view only; topSv is driven from here.
        incomeSv.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy) {
                // Both bounds must be exceeded. With topView measured at 200 and scrollY 120, the
                // header stays in its white-on-image style. At scrollY 250 it switches to the
                // white background with dark text and shows chooseView.
                if (observableScrollView.getScrollY() > 50 && observableScrollView.getScrollY() > topView.getMeasuredHeight()) {
                    topBgView.setBackgroundResource(R.drawable.bg_white);
                    nameTv.setTextColor(getResources().getColor(R.color.c2));
                    headTv.setTextColor(getResources().getColor(R.color.c1));
                    settingIv.setImageResource(R.drawable.icon_setting_black);
                    chooseView.setVisibility(View.VISIBLE);
                } else {
                    nameTv.setTextColor(getResources().getColor(R.color.white));
                    headTv.setTextColor(getResources().getColor(R.color.white));
                    settingIv.setImageResource(R.drawable.icon_setting);
                    topBgView.setBackgroundResource(R.drawable.bg_main_income);
                    chooseView.setVisibility(View.GONE);
                    // While the header is not collapsed, topSv copies the income scroll offset so
                    // both move together.
                    topSv.scrollTo(x, y);
                }
            }
        });
        // Initial state is current plus shop selected, so the first setAdapter call picks the shop
        // data list with mode 1.
        currentBtn.setSelected(true);
        currentBtn01.setSelected(true);
        threeView.setSelected(false);
        threeView.setSelected(false);
        crossBtn.setSelected(false);
        shopBtn.setSelected(true);
        crossBtn01.setSelected(false);
        shopBtn01.setSelected(true);
        officeCrossTv.setSelected(false);
        officeShopTv.setSelected(true);
        officeCrossTv01.setSelected(false);
        officeShopTv01.setSelected(true);
        // The delegate is set before beginRefreshing so this activity's
        // onRefreshLayoutBeginRefreshing can start the first load.
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(this, true));
        mRefreshLayout.setShowNetError(false);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.beginRefreshing();
        // Runs the update check three seconds after creation; onDestroy removes the callback so it
        // cannot fire after the activity is gone.
        handler.postDelayed(runable, 3000);
    }

    /**
     * Sizes the header background to cover both top areas. For example, topView at 300 and
     * topRView at 48 measured pixels give a height of 348. It then re-syncs topSv to the income
     * scroll position. It relies on measured heights, so it is called from the staff-info
     * callbacks rather than onCreate.
     */
    private void setTopBgView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBgView.getLayoutParams();
        layoutParams.height = topView.getMeasuredHeight() + topRView.getMeasuredHeight();
        topBgView.setLayoutParams(layoutParams);
        topSv.scrollTo(incomeSv.getScrollX(), incomeSv.getScrollY());
        topBgView.invalidate();
        topSv.invalidate();
        topRView.invalidate();
    }

    /**
     * Every listed id also has a listener from the binder; this method is the single handler,
     * chosen by view id.
     */
    @OnClick({R.id.iv_setting, R.id.ll_current, R.id.ll_current_01, R.id.ll_three, R.id.ll_three_01, R.id.ll_cross, R.id.ll_cross_01, R.id.ll_shop, R.id.ll_shop_01,
            R.id.sdv_icon, R.id.tv_name, R.id.ll_icome, R.id.view_unclear, R.id.view_total, R.id.iv_new_guide})
    public void clickViews(View view) {
        // A second guard on top of the binder's debouncing; a tap judged too fast is ignored
        // completely.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.sdv_icon:
            case R.id.tv_name:
                startActivity(new Intent(this, PersonalEditActivity.class));
                break;
            // Each amount area opens the same list screen. It passes the stored amount string, a
            // commission_status of 1, 2 or 3, the label currently shown, and a commission_type
            // derived from typeStr.
            case R.id.ll_icome:
                if (typeStr == "-1") {
                    new StatisticsUtil(mContext, "002005", "");
                } else {
                    new StatisticsUtil(mContext, "002001", "");
                }
                startActivity(new Intent(mContext, InComeOfficeListActivity.class).putExtra("total_value", monthValue)
                        .putExtra("commission_status", 1)
                        .putExtra("title", monthTv.getText().toString())
                        .putExtra("commission_type", typeStr == "-1" ? "1" : "2"));
                break;
            case R.id.view_unclear:
                if (typeStr == "-1") {
                    new StatisticsUtil(mContext, "002006", "");
                } else {
                    new StatisticsUtil(mContext, "002002", "");
                }
                startActivity(new Intent(mContext, InComeOfficeListActivity.class).putExtra("total_value", unClear)
                        .putExtra("commission_status", 2)
                        .putExtra("title", unreceiveTv.getText().toString())
                        .putExtra("commission_type", typeStr == "-1" ? "1" : "2"));
                break;
            case R.id.view_total:
                if (typeStr == "-1") {
                    new StatisticsUtil(mContext, "002007", "");
                } else {
                    new StatisticsUtil(mContext, "002003", "");
                }
                startActivity(new Intent(mContext, InComeOfficeListActivity.class).putExtra("total_value", totalValue)
                        .putExtra("commission_status", 3)
                        .putExtra("title", allTv.getText().toString())
                        .putExtra("commission_type", typeStr == "-1" ? "1" : "2"));
                break;
            // Selecting shop or cross updates both the main and _01 selector sets, so the copy
            // that chooseView shows stays consistent.
            case R.id.ll_shop_01:
                crossBtn.setSelected(false);
                officeCrossTv.setSelected(false);
                shopBtn.setSelected(true);
                officeShopTv.setSelected(true);
                crossBtn01.setSelected(false);
                officeCrossTv01.setSelected(false);
                shopBtn01.setSelected(true);
                officeShopTv01.setSelected(true);
                setAdapter();
                break;
            case R.id.ll_cross_01:
                crossBtn.setSelected(true);
                officeCrossTv.setSelected(true);
                shopBtn.setSelected(false);
                officeShopTv.setSelected(false);
                crossBtn01.setSelected(true);
                officeCrossTv01.setSelected(true);
                shopBtn01.setSelected(false);
                officeShopTv01.setSelected(false);
                setAdapter();
                break;

            // Current and three-months are a two-way choice; the chosen pair is selected and the
            // other cleared before the chart is redrawn.
            case R.id.ll_current_01:
                currentBtn.setSelected(true);
                currentBtn01.setSelected(true);
                threeView.setSelected(false);
                threeView01.setSelected(false);
                setAdapter();
                break;
            case R.id.ll_three_01:
                currentBtn.setSelected(false);
                currentBtn01.setSelected(false);
                threeView.setSelected(true);
                threeView01.setSelected(true);
                setAdapter();
                break;
            case R.id.ll_shop:
                crossBtn.setSelected(false);
                officeCrossTv.setSelected(false);
                shopBtn.setSelected(true);
                officeShopTv.setSelected(true);
                crossBtn01.setSelected(false);
                officeCrossTv01.setSelected(false);
                shopBtn01.setSelected(true);
                officeShopTv01.setSelected(true);
                setAdapter();
                break;
            case R.id.ll_cross:
                crossBtn.setSelected(true);
                officeCrossTv.setSelected(true);
                shopBtn.setSelected(false);
                officeShopTv.setSelected(false);
                crossBtn01.setSelected(true);
                officeCrossTv01.setSelected(true);
                shopBtn01.setSelected(false);
                officeShopTv01.setSelected(false);
                setAdapter();
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this, SettingHomeActivity.class));
                break;
            case R.id.ll_current:
                currentBtn.setSelected(true);
                currentBtn01.setSelected(true);
                threeView.setSelected(false);
                threeView01.setSelected(false);
                setAdapter();
                break;
            case R.id.ll_three:
                currentBtn.setSelected(false);
                currentBtn01.setSelected(false);
                threeView.setSelected(true);
                threeView01.setSelected(true);
                setAdapter();
                break;
        }
    }

    /**
     * Each of the three commission entries updates only when non-null, so a partial response keeps
     * earlier values for the missing ones. The month amount is parsed to a float and animated,
     * while the other two are shown as text with a yen prefix. The raw strings are saved for the
     * detail screens.
     */
    private void setData(HomeOfficeRes res) {
        if (res.getCommission() != null) {
            monthTv.setText(res.getCommission().getKey());
            mothtRntv.setEndNum(Float.parseFloat(res.getCommission().getValue()));
            mothtRntv.setFrontTag("¥");
            mothtRntv.start();
            monthValue = res.getCommission().getValue();
        }
        if (res.getUnsettledCommission() != null) {
            unreceiveTv.setText(res.getUnsettledCommission().getKey());
            unreceiveRntv.setText("¥" + res.getUnsettledCommission().getValue());
            unClear = res.getUnsettledCommission().getValue();
        }
        if (res.getAllCommission() != null) {
            allTv.setText(res.getAllCommission().getKey());
            allRntv.setText("¥" + res.getAllCommission().getValue());
            totalValue = res.getAllCommission().getValue();
        }
        // Redraws the chart even when no commission entry was present, since the data lists may
        // still have changed.
        setAdapter();
    }

    /**
     * Reads only the selected state of currentBtn and crossBtn. For example, three-months with
     * cross selected calls update(lastThreeMonthsData, 0), and current with shop selected calls
     * update(shopDataList, 1).
     */
    private void setAdapter() {
        if (currentBtn.isSelected()) {
            if (crossBtn.isSelected()) {
                chartView.update(homeRes.getShopDataList(), 0);
            } else {
                chartView.update(homeRes.getShopDataList(), 1);
            }
        } else {
            if (crossBtn.isSelected()) {
                chartView.update(homeRes.getLastThreeMonthsData(), 0);
            } else {
                chartView.update(homeRes.getLastThreeMonthsData(), 1);
            }
        }
    }

    /**
     * Both requests start at once and are independent; only the home-office callbacks end the
     * refresh animation.
     */
    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        getUserInfo();
        getHomeOffice();
    }

    /**
     * Requests on the io scheduler and delivers results on the main thread, so the callbacks can
     * touch views.
     */
    private void getHomeOffice() {
        BaseReq baseReq = new BaseReq();
        homeInfo = NutriuntionNewWork.getInstance().getInstance(HomeApi.class).homeOfficeInfo(baseReq.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<HomeOfficeRes>() {
                    @Override
                    public void onSuccess(HomeOfficeRes homeRes) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        // The field is assigned before setData so that setAdapter, which reads the
                        // field, draws the new lists.
                        MainCountActivity.this.homeRes = homeRes;
                        setData(MainCountActivity.this.homeRes);
                    }

                    @Override
                    public void onCompleted() {
                        getCompositeSubscription().remove(homeInfo);
                        homeInfo = null;
                    }

                    @Override
                    public void onFaile() {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                });
        // Registered after subscribe returns, so the activity's composite subscription owns it
        // until onCompleted removes it.
        addSubscription(homeInfo);
    }

    /**
     * Sends the mobile number and user id held by SJBApplication, then writes the returned staff
     * fields back into it.
     */
    private void getUserInfo() {
        StaffReq req = new StaffReq();
        req.setPhone(SJBApplication.getInstance().getMobile());
        req.setUserId(SJBApplication.getInstance().getUserId_2());
        userInfo = NutriuntionNewWork.getInstance().getInstance(ShopApi.class).infoStaff(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<StaffInfoRes>() {
                    @Override
                    public void onSuccess(StaffInfoRes res) {
                        // Called first so the header is sized even if the rest of this callback
                        // leaves the screen.
                        setTopBgView();
                        SJBApplication.getInstance().setName(res.getStaffName());
                        SJBApplication.getInstance().setUserId(res.getUserId());
                        SJBApplication.getInstance().setAvatar(res.getStaffImageUrl());
                        SJBApplication.getInstance().setGender(res.getSex());
                        SJBApplication.getInstance().setBindedCard(res.isBindCard() ? "1" : "0");
                        // Falls back to the phone number when the staff name is empty.
                        nameTv.setText(CheckUtil.isEmpty(res.getStaffName()) ? res.getPhone() : res.getStaffName());
                        FrescoUtil.smallSqureController(Uri.parse(res.getStaffImageUrl()), iconSdv);
                        // Switch to the tab home unless this is a type "1" staff without an unrelated shop privilege
                        if (!"1".equals(res.getType()) || SJBApplication.getInstance().getPrivilege() != null
                                && !SJBApplication.getInstance().getPrivilege().isBeRelated()
                                && !CheckUtil.isEmpty(SJBApplication.getInstance().getPrivilege().getShopCode())) {
                            // && binds tighter than ||, so any type other than "1" always leaves.
                            // A type "1" staff leaves only when a privilege exists, is not
                            // related, and has a shop code. The flags start the tab screen in a
                            // fresh task, and finish closes this one.
                            Intent intent = new Intent(mContext, NavigationTabActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        getCompositeSubscription().remove(userInfo);
                        userInfo = null;
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        // On failure the header is still sized, so the layout is correct without
                        // user data.
                        setTopBgView();
                    }
                });
        addSubscription(userInfo);
    }

    /**
     * Always answers false; this screen makes no paging request.
     */
    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        return false;
    }

    Handler handler = new Handler();
    Runnable runable = new Runnable() {
        @Override
        public void run() {
            getUpdate("1");
        }
    };

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runable);
        super.onDestroy();
    }

    private static final long SPACE_TIME = 2000;
    private long lastBackTime;

    /**
     * The back key is consumed here every time and never reaches super.onKeyDown. With a loading
     * view present, the first press only hides it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getLoadingView() != null) {
                hideLoadingView();
                return false;
            } else {
                // A second back press within SPACE_TIME exits the app
                if ((lastBackTime != 0L) && (System.currentTimeMillis() - lastBackTime <= SPACE_TIME)) {
                    // The action is this package's name plus a fixed suffix, so only receivers
                    // registered for that action see it.
                    sendBroadcast(new Intent(mContext.getPackageName() + ".ExitListenerReceiver"));
                    return false;
                } else {
                    lastBackTime = System.currentTimeMillis();
                    Toast.makeText(mContext, "再次点击,退出应用", 2000).show();
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
