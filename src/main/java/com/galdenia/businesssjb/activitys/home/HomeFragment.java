/*
 * Shows a home screen of commission figures and sales charts whose layout depends on the type
 * string typeStr. onCreateView binds the views and picks the starting type once per isFrist cycle.
 * It then lays out the chart axes and starts a pull-to-refresh. Each refresh fetches either shop
 * statistics (type "3") or office statistics (any other type), plus the staff profile and role
 * list, through RxJava subscriptions registered on the host BaseActivity. Responses fill the three
 * figure tiles and either the line charts or the office ChartView. clickViews routes every tap: it
 * switches types, toggles chart series or opens detail screens with the last figures shown.
 */
package com.galdenia.businesssjb.activitys.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.WebViewActivity;
import com.galdenia.businesssjb.activitys.account.PersonalEditActivity;
import com.galdenia.businesssjb.activitys.setting.SettingHomeActivity;
import com.galdenia.businesssjb.activitys.shop.ShopBankActivity;
import com.galdenia.businesssjb.block.ChartView;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.BaseFragment;
import com.galdenia.businesssjb.netbeans.HomeMapBean;
import com.galdenia.businesssjb.netbeans.reqbean.ShopReq;
import com.galdenia.businesssjb.netbeans.reqbean.StaffReq;
import com.galdenia.businesssjb.netbeans.reqbean.StatisticReq;
import com.galdenia.businesssjb.netbeans.resbean.HomeOfficeRes;
import com.galdenia.businesssjb.netbeans.resbean.HomeRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopRolesRes;
import com.galdenia.businesssjb.netbeans.resbean.StaffInfoRes;
import com.galdenia.businesssjb.netserverapi.HomeApi;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.lineview.Lable;
import com.galdenia.businesssjb.widgets.lineview.Line;
import com.galdenia.businesssjb.widgets.lineview.LinePoint;
import com.galdenia.businesssjb.widgets.lineview.LineView;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.DateUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.NumberUtil;
import com.galdenia.nutriunionlibrary.utils.ViewUtil;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;
import com.galdenia.nutriunionlibrary.widgets.risetextview.RiseNumberTextView;
import com.galdenia.nutriunionlibrary.widgets.scrollview.ObservableScrollView;
import com.galdenia.nutriunionlibrary.widgets.scrollview.ScrollViewListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseFragment implements RefreshLayout.RefreshLayoutDelegate {

    /**
     * The flag is static, so it outlives the view. onCreateView reads the starting type from
     * SJBApplication only while the flag is true and then clears it; onDestroy sets it back. A
     * view recreated without onDestroy keeps whatever typeStr the user last switched to.
     */
    public static boolean isFrist = true;

    public static final String TAG = "HomeFragment";
    @Bind(R.id.lineview)
    LineView mLineView;
    @Bind(R.id.top_bg_view)
    View topBgView;
    @Bind(R.id.rl_refresh)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.sdv_icon)
    SimpleDraweeView iconSdv;
    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_head)
    TextView headTv;
    @Bind(R.id.ll_head_tv)
    View headChooseView;
    @Bind(R.id.iv_flag)
    ImageView flagIv;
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
    @Bind(R.id.btn_shop)
    Button shopBtn;
    @Bind(R.id.btn_cross)
    Button crossBtn;
    @Bind(R.id.tv_shop)
    TextView shopTv;
    @Bind(R.id.tv_cross)
    TextView crossTv;
    @Bind(R.id.ll_top)
    View topView;
    @Bind(R.id.rl_top)
    View topRView;
    @Bind(R.id.ll_btn_view)
    View btnView;
    @Bind(R.id.ll_new)
    View newView;
    @Bind(R.id.lineview_custom)
    LineView customLineView;
    @Bind(R.id.view_bindcard)
    View cardView;
    @Bind(R.id.tv_bindcard)
    TextView cardTv;
    @Bind(R.id.iv_new_guide)
    View guideView;
    @Bind(R.id.ll_change)
    View changeView;
    @Bind(R.id.sv_top)
    ObservableScrollView topSv;
    @Bind(R.id.sv_income)
    ObservableScrollView incomeSv;
    @Bind(R.id.iv_setting)
    ImageView settingIv;
    @Bind(R.id.divider_head_1)
    View headDivider1;
    @Bind(R.id.divider_head_2)
    View headDivider2;
    @Bind(R.id.tv_head_01)
    TextView tvHead1;
    @Bind(R.id.tv_head_02)
    TextView tvHead2;
    @Bind(R.id.tv_head_03)
    TextView tvHead3;
    @Bind(R.id.ll_choose)
    View chooseView;
    @Bind(R.id.view_staff_achievement)
    View staffView;
    @Bind(R.id.ll_office)
    View office;
    @Bind(R.id.btn_shop_office)
    View officeShopbtn;
    @Bind(R.id.btn_cross_office)
    View officeCrossBtn;
    @Bind(R.id.btn_current)
    View currentBtn;
    @Bind(R.id.ll_chart)
    View chartContent;
    @Bind(R.id.btn_three)
    View threeView;
    @Bind(R.id.tv_cross_office)
    View officeCrossTv;
    @Bind(R.id.tv_shop_office)
    View officeShopTv;
    @Bind(R.id.ll_choose_01)
    View chooseView01;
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

    /**
     * chartView is created in onCreateView over chartContent and fed by setChartViewData.
     */
    ChartView chartView;

    /**
     * Both objects start empty, so setViews and setChartViewData have an instance to read before
     * the first response. getHomeInfo and getHomeOffice replace them.
     */
    HomeRes homeRes = new HomeRes();
    HomeOfficeRes homeOfficeRes = new HomeOfficeRes();
    /**
     * lastDegress holds the angle flagIv was left at, 0 or 180, and rotateIv starts from it.
     * lastLoction is the starting Y offset for scaleTv's slide, in multiples of headChooseView's
     * own height.
     */
    float lastDegress = 0;
    float lastLoction = -1;

    /**
     * typeStr selects both the layout and the request. Its values are "-1", "3", or any other
     * value, such as the default "2" or whatever SJBApplication.getType() returns. It is compared
     * as a string throughout.
     */
    String typeStr = "2";
    /**
     * Last figures shown, kept as strings. Each tile passes its own to InComeListActivity as
     * "total_value".
     */
    String monthValue = "0";
    String unClear = "0";
    String totalValue = "0";
    String guideUrl = "";

    /**
     * end is the period end from the last HomeRes. It is converted to a date to derive the month,
     * its length and the axis labels, and it stays null until getHomeInfo succeeds.
     */
    String end;
    int nowYear;
    int nowMonth;
    int nowDay;

    /**
     * maxDay is the number of days in that month. fillLine pads each chart line with hidden zero
     * points up to this x value.
     */
    int maxDay;
    int index = 0;

    /**
     * Each field holds the live request so that its onCompleted can remove it from the activity's
     * CompositeSubscription. homeInfo is shared by getHomeInfo and getHomeOffice, and each refresh
     * starts only one of the two.
     */
    Subscription roleList, userInfo, homeInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        index = 0;
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come first, because every line below reads @Bind fields, which are null
        // until here.
        ButterKnife.bind(this, view);
        // incomeSv is the scrolling content, and topSv mirrors it to move the header layer. Past
        // both 50px and the height of topView, the header flips to a white background with dark
        // text and icons. Below that threshold it restores the type's background and white text
        // and copies the scroll to topSv. Example: with topView measured at 300, scrollY 200 keeps
        // the coloured header and scrolls topSv to 200, while scrollY 320 switches to white and
        // topSv stops following.
        incomeSv.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (scrollView.getScrollY() > 50 && scrollView.getScrollY() > topView.getMeasuredHeight()) {
                    topBgView.setBackgroundResource(R.drawable.bg_white);
                    nameTv.setTextColor(getResources().getColor(R.color.c2));
                    headTv.setTextColor(getResources().getColor(R.color.c1));
                    flagIv.setImageResource(R.drawable.icon_black_open);
                    settingIv.setImageResource(R.drawable.icon_setting_black);
                } else {
                    nameTv.setTextColor(getResources().getColor(R.color.white));
                    headTv.setTextColor(getResources().getColor(R.color.white));
                    flagIv.setImageResource(R.drawable.icon_white_open);
                    settingIv.setImageResource(R.drawable.icon_setting);
                    if (typeStr.equalsIgnoreCase("-1")) {
                        topBgView.setBackgroundResource(R.drawable.bg_person_income);
                    } else if (typeStr.equalsIgnoreCase("3")) {
                        topBgView.setBackgroundResource(R.drawable.bg_shop_income);
                    } else {
                        topBgView.setBackgroundResource(R.drawable.bg_main_income);
                    }
                    chooseView01.setVisibility(View.GONE);

                    topSv.scrollTo(x, y);
                }
            }
        });

        // ChartView draws into chartContent, the office panel's chart area. It must exist before
        // the first refresh response reaches setChartViewData.
        chartView = new ChartView(chartContent);
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setShowNetError(false);

        //设置开始类型
        if (isFrist) {
            typeStr = SJBApplication.getInstance().getType();
            if (!"3".equals(SJBApplication.getInstance().getType())) {
                //官店
                officeShopbtn.setSelected(true);
                tvHead1.setVisibility(View.GONE);
                headDivider1.setVisibility(View.GONE);
                flagIv.setVisibility(View.GONE);
            } else {
                typeStr = "3";
                tvHead1.setVisibility(View.GONE);
                headDivider1.setVisibility(View.GONE);
                flagIv.setVisibility(View.GONE);
            }
            isFrist = false;
        }
        // nowMonth is set from today before settingLineView, so the first axis labels carry the
        // current month. getHomeInfo later overwrites it from the response's end.
        nowMonth = DateUtil.getMonth(new Date());
        // Axis setup comes before setViews because setViews may draw lines through
        // generateTempoData, whose padding uses maxDay.
        settingLineView();
        setViews();
        setChooseView();
        // The delegate must be set before beginRefreshing, so that starting the refresh calls
        // onRefreshLayoutBeginRefreshing and issues the requests.
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.beginRefreshing();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Returning false declines load-more; only pull-to-refresh is used.
        return false;
    }

    @Override
    public void refreshView() {
        // needRefresh comes from BaseFragment. Clearing it means one request triggers only one
        // reload. Before the view exists (the tabs' first resume) it waits for the next resume.
        if (needRefresh && mRefreshLayout != null) {
            mRefreshLayout.beginRefreshing();
            needRefresh = false;
        }
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // The requests run independently, and each ends the refresh indicator on its own result.
        // The indicator therefore stops at whichever of getUserInfo and the statistics call
        // answers first. getRoleList does not touch the indicator.
        if ("3".equalsIgnoreCase(typeStr)) {
            getHomeInfo();
        } else {
            getHomeOffice();
        }
        //获取用户信息
        getUserInfo();
        getRoleList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the header background for the current type on every resume. Only the office
        // layout recomputes topBgView's height, which reads measured heights that are 0 before the
        // first layout pass.
        if (typeStr.equalsIgnoreCase("-1")) {
            topView.setBackgroundResource(R.drawable.bg_person_income_bottom);
            topBgView.setBackgroundResource(R.drawable.bg_person_income);
        } else if (typeStr.equalsIgnoreCase("3")) {
            topView.setBackgroundResource(R.drawable.bg_shop_income_bottom);
            topBgView.setBackgroundResource(R.drawable.bg_shop_income);
        } else {
            topView.setBackgroundResource(R.drawable.bg_main_income_bottom);
            topBgView.setBackgroundResource(R.drawable.bg_main_income);
            setTopBgView();
        }

    }

    @Override
    public int getSearchVisiable() {
        return View.GONE;
    }

    @Override
    public int getTopBarVisiable() {
        return View.GONE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing isFrist here makes the next HomeFragment read its starting type from
        // SJBApplication again.
        isFrist = true;
    }

    @OnClick({R.id.rl_top, R.id.sdv_icon, R.id.tv_name, R.id.iv_flag, R.id.tv_head,
            R.id.tv_head_01, R.id.tv_head_02, R.id.tv_head_03, R.id.tv_shop, R.id.tv_cross,
            R.id.btn_shop, R.id.btn_cross, R.id.view_bindcard, R.id.view_staff_achievement,
            R.id.iv_setting, R.id.ll_change, R.id.view_total, R.id.view_unclear,
            R.id.iv_new_guide, R.id.view_divider, R.id.ll_shop, R.id.ll_cross,
            R.id.ll_icome, R.id.ll_current, R.id.ll_three, R.id.ll_shop_01,
            R.id.ll_cross_01, R.id.ll_current_01,
            R.id.ll_three_01})
    public void clickViews(View view) {
        // There are two gates before any action. A rapid second tap is ignored, and without a shop
        // code only the settings icon, the avatar and the name respond.
        if (ViewUtil.isFastDoubleClick())
            return;

        if (CheckUtil.isEmpty(SJBApplication.getInstance().getShopCode()) &&
                view.getId() != R.id.iv_setting && view.getId() != R.id.sdv_icon &&
                view.getId() != R.id.tv_name) {
            return;
        }

        ((BaseActivity) getActivity()).showLoadingView();
        // The loading view is shown and hidden around this switch within the same call, so it does
        // not wait for requests started by beginRefreshing. The office selectors come in two
        // copies, plain and _01, and every branch sets both copies alike. setChartViewData reads
        // only officeCrossBtn and currentBtn, so it gives the same chart whichever copy was
        // tapped.
        switch (view.getId()) {
            case R.id.ll_shop_01:
                officeCrossBtn01.setSelected(false);
                officeCrossTv01.setSelected(false);

                officeShopbtn01.setSelected(true);
                officeShopTv01.setSelected(true);
                officeCrossBtn.setSelected(false);
                officeCrossTv.setSelected(false);

                officeShopbtn.setSelected(true);
                officeShopTv.setSelected(true);
                setChartViewData();
                break;
            case R.id.ll_cross_01:
                officeCrossBtn.setSelected(true);
                officeCrossTv.setSelected(true);

                officeShopbtn.setSelected(false);
                officeShopTv.setSelected(false);
                officeCrossBtn01.setSelected(true);
                officeCrossTv01.setSelected(true);

                officeShopbtn01.setSelected(false);
                officeShopTv01.setSelected(false);
                setChartViewData();
                break;
            case R.id.ll_current_01:
                currentBtn.setSelected(true);
                currentBtn01.setSelected(true);
                threeView.setSelected(false);
                threeView01.setSelected(false);
                setChartViewData();
                break;
            case R.id.ll_three_01:
                currentBtn.setSelected(false);
                currentBtn01.setSelected(false);
                threeView.setSelected(true);
                threeView01.setSelected(true);
                setChartViewData();
                break;
            case R.id.ll_icome:

                // commission_type is "1" for role "-1" and "2" for every other role. Each tile
                // sends its own figure, status (1 month, 2 unsettled, 3 total) and label.
                if ("-1".equals(typeStr)) {
                    // The StatisticsUtil instance is not kept; constructing it with the event code
                    // is the whole call. Type "-1" and all other types log different codes for the
                    // same tile.
                    new StatisticsUtil(getContext(), "002005", "");
                } else {
                    new StatisticsUtil(getContext(), "002001", "");
                }
                startActivity(new Intent(getContext(), InComeListActivity.class)
                        .putExtra("total_value", monthValue)
                        .putExtra("commission_status", 1)
                        .putExtra("title", monthTv.getText().toString())
                        .putExtra("commission_type", "-1".equals(typeStr) ? "1" : "2"));
                break;
            case R.id.ll_shop:
                officeCrossBtn01.setSelected(false);
                officeCrossTv01.setSelected(false);

                officeShopbtn01.setSelected(true);
                officeShopTv01.setSelected(true);
                officeCrossBtn.setSelected(false);
                officeCrossTv.setSelected(false);

                officeShopbtn.setSelected(true);
                officeShopTv.setSelected(true);
                setChartViewData();
                break;
            case R.id.ll_current:
                currentBtn.setSelected(true);
                currentBtn01.setSelected(true);
                threeView.setSelected(false);
                threeView01.setSelected(false);
                setChartViewData();
                break;
            case R.id.ll_three:
                currentBtn.setSelected(false);
                currentBtn01.setSelected(false);
                threeView.setSelected(true);
                threeView01.setSelected(true);
                setChartViewData();
                break;
            case R.id.ll_cross:
                //总店
                officeCrossBtn.setSelected(true);
                officeCrossTv.setSelected(true);

                officeShopbtn.setSelected(false);
                officeShopTv.setSelected(false);

                officeCrossBtn01.setSelected(true);
                officeCrossTv01.setSelected(true);
                officeShopbtn01.setSelected(false);
                officeShopTv01.setSelected(false);

                setChartViewData();
                break;
            // The button branches and the label branches are identical. A tap on the series
            // already selected returns early, so the lines are not rebuilt. Otherwise the chart is
            // redrawn from the last homeRes, with 1 for shop order data or 2 for cross order data.
            case R.id.tv_shop:
                if (shopBtn.isSelected())
                    break;
                shopBtn.setSelected(true);
                crossBtn.setSelected(false);
                generateTempoData(homeRes, 1);
                break;
            case R.id.btn_shop:
                if (shopBtn.isSelected())
                    break;
                shopBtn.setSelected(true);
                crossBtn.setSelected(false);
                generateTempoData(homeRes, 1);
                break;
            case R.id.tv_cross:
                if (crossBtn.isSelected())
                    break;
                shopBtn.setSelected(false);
                crossBtn.setSelected(true);

                generateTempoData(homeRes, 2);
                break;
            case R.id.btn_cross:
                if (crossBtn.isSelected())
                    break;
                shopBtn.setSelected(false);
                crossBtn.setSelected(true);
                generateTempoData(homeRes, 2);
                break;
            case R.id.iv_new_guide:
                new StatisticsUtil(getActivity(), "001003", "");
                WebViewActivity.startWebViewActivity(getActivity(), guideUrl);
                break;
            case R.id.iv_flag:
                //如果是总店管理员 ，非总店有 特殊逻辑处理

                //获取是否有修改权限
                if (SJBApplication.getInstance().getPrivilege() != null
                        && SJBApplication.getInstance().getPrivilege().isShopkeeper()
                        && "1".equals(SJBApplication.getInstance().getType())) {
                    rotateIv();
                    scaleTv();
                }
                break;
            case R.id.ll_change:
                // A tap on the visible chooser toggles it back the same way, without the privilege
                // check, so the arrow and the panel stay in step.
                scaleTv();
                rotateIv();
                break;
            case R.id.tv_head:
                //如果是总店管理员 ，非总店有 特殊逻辑处理
                //获取是否有修改权限
                if (SJBApplication.getInstance().getPrivilege() != null
                        && SJBApplication.getInstance().getPrivilege().isShopkeeper()
                        && "1".equals(SJBApplication.getInstance().getType())) {
                    rotateIv();
                    scaleTv();
                }
                break;
            case R.id.view_unclear:
                if ("-1".equals(typeStr)) {
                    new StatisticsUtil(getContext(), "002006", "");
                } else {
                    new StatisticsUtil(getContext(), "002002", "");
                }
                startActivity(new Intent(getContext(), InComeListActivity.class)
                        .putExtra("total_value", unClear)
                        .putExtra("commission_status", 2)
                        .putExtra("title", unreceiveTv.getText().toString())
                        .putExtra("commission_type", "-1".equals(typeStr) ? "1" : "2"));
                break;
            case R.id.view_total:
                if ("-1".equals(typeStr)) {
                    new StatisticsUtil(getContext(), "002007", "");
                } else {
                    new StatisticsUtil(getContext(), "002003", "");
                }
                startActivity(new Intent(getContext(), InComeListActivity.class)
                        .putExtra("total_value", totalValue)
                        .putExtra("commission_status", 3)
                        .putExtra("title", allTv.getText().toString())
                        .putExtra("commission_type", "-1".equals(typeStr) ? "1" : "2"));
                break;
            case R.id.view_bindcard:
                startActivity(new Intent(getContext(), ShopBankActivity.class)
                        .putExtra("is_personal", true));
                break;
            case R.id.sdv_icon:
                startActivity(new Intent(getContext(), PersonalEditActivity.class));
                break;
            case R.id.tv_name:
                startActivity(new Intent(getContext(), PersonalEditActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getContext(), SettingHomeActivity.class));
                break;
            case R.id.view_divider:

                break;
            //切换总店、独立店、员工角色
            case R.id.tv_head_01:
                // Each header choice first toggles the chooser and the arrow back, then applies
                // its type. tv_head_01 keeps the current typeStr, tv_head_02 sets "3" and
                // tv_head_03 sets "-1". setChooseView and setViews rebuild the header and the
                // layout, and beginRefreshing reloads the data for that type.
                rotateIv();
                scaleTv();
                setChooseView();
                setViews();
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.tv_head_02:
                rotateIv();
                scaleTv();
                typeStr = "3";
                setChooseView();
                setViews();
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.tv_head_03:
                rotateIv();
                scaleTv();
                typeStr = "-1";
                setChooseView();
                setViews();
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.view_staff_achievement:
                startActivity(new Intent(getActivity(), StaffAchievementActivity.class));
                break;
        }
        ((BaseActivity) getActivity()).hideLoadingView();
    }

    /**
     * Chooses the ChartView input from the plain selector copies only. currentBtn picks
     * getShopDataList over getLastThreeMonthsData, and officeCrossBtn picks mode 0 over mode 1.
     * Example: cross selected with the three-month button gives update(getLastThreeMonthsData(),
     * 0).
     */
    private void setChartViewData() {
        if (currentBtn.isSelected()) {
            if (officeCrossBtn.isSelected()) {
                //总店 || 独立店
                chartView.update(homeOfficeRes.getShopDataList(), 0);
            } else {
                //官店
                chartView.update(homeOfficeRes.getShopDataList(), 1);
            }
        } else {
            if (officeCrossBtn.isSelected()) {
                chartView.update(homeOfficeRes.getLastThreeMonthsData(), 0);
            } else {
                chartView.update(homeOfficeRes.getLastThreeMonthsData(), 1);
            }
        }
    }

    /**
     * Sets which header choices are visible. The lines after the branches hide tvHead1 and both
     * dividers whatever the branch. The net result is tvHead2 alone for any type other than "3"
     * and no choice at all for "3". tvHead3 is hidden in every case.
     */
    private void setChooseView() {
        if (!typeStr.equalsIgnoreCase("3")) {
            //总店管理员
            tvHead1.setVisibility(View.GONE);
            tvHead2.setVisibility(View.VISIBLE);
            tvHead3.setVisibility(View.GONE);
            headDivider1.setVisibility(View.GONE);
            headDivider2.setVisibility(View.GONE);
            //非总店管理员
        } else if (typeStr.equalsIgnoreCase("3")) {
            tvHead1.setVisibility(View.VISIBLE);
            tvHead2.setVisibility(View.GONE);
            tvHead3.setVisibility(View.GONE);
            headDivider1.setVisibility(View.GONE);
            headDivider2.setVisibility(View.GONE);
        } else {
            tvHead1.setVisibility(View.VISIBLE);
            tvHead2.setVisibility(View.VISIBLE);
            tvHead3.setVisibility(View.GONE);
            headDivider1.setVisibility(View.VISIBLE);
            headDivider2.setVisibility(View.GONE);
        }
        tvHead1.setVisibility(View.GONE);
        headDivider1.setVisibility(View.GONE);
        headDivider2.setVisibility(View.GONE);

    }

    /**
     * Lays out the screen for typeStr and redraws the charts. "-1" shows the line chart with cross
     * data, hides the shop selector and shows the bank card row. "3" shows the line chart and the
     * staff entry with cross selected. Any other value hides the line chart and shows the office
     * panel, resetting both selector copies to shop and current. It runs on creation, on a type
     * switch and after every HomeRes response, so the shop/cross selection is reset each time. The
     * "-1" and "3" branches also record a statistics event each time.
     */
    private void setViews() {
        if (typeStr.equalsIgnoreCase("-1")) {
            new StatisticsUtil(getContext(), "001002", "");
            topView.setBackgroundResource(R.drawable.bg_person_income_bottom);
            topBgView.setBackgroundResource(R.drawable.bg_person_income);
            shopBtn.setVisibility(View.GONE);
            shopTv.setVisibility(View.GONE);
            crossBtn.setSelected(true);

            headTv.setText("我的收入");
            guideView.setVisibility(View.GONE);
            newView.setVisibility(View.GONE);
            chooseView.setVisibility(View.VISIBLE);
            mLineView.setVisibility(View.VISIBLE);
            customLineView.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
            staffView.setVisibility(View.GONE);
            office.setVisibility(View.GONE);
            if (homeRes != null)
                generateTempoData(homeRes, 2);
        } else if (typeStr.equalsIgnoreCase("3")) {
            new StatisticsUtil(getContext(), "001001", "");
            topView.setBackgroundResource(R.drawable.bg_shop_income_bottom);
            topBgView.setBackgroundResource(R.drawable.bg_shop_income);

            headTv.setText("");
            guideView.setVisibility(View.GONE);
            newView.setVisibility(View.GONE);
            chooseView.setVisibility(View.VISIBLE);
            mLineView.setVisibility(View.VISIBLE);
            customLineView.setVisibility(View.GONE);
            shopBtn.setSelected(false);
            crossBtn.setSelected(true);
            cardView.setVisibility(View.GONE);
            staffView.setVisibility(View.VISIBLE);
            office.setVisibility(View.GONE);
            if (homeRes != null)
                if (shopBtn.isSelected())
                    generateTempoData(homeRes, 1);
                else
                    generateTempoData(homeRes, 2);
        } else {
            topView.setBackgroundResource(R.drawable.bg_main_income_bottom);
            topBgView.setBackgroundResource(R.drawable.bg_main_income);

            headTv.setText("");
            newView.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
            chooseView.setVisibility(View.GONE);
            customLineView.setVisibility(View.GONE);
            guideView.setVisibility(View.GONE);
            shopBtn.setSelected(false);
            crossBtn.setSelected(true);
            cardView.setVisibility(View.GONE);
            staffView.setVisibility(View.GONE);

            office.setVisibility(View.VISIBLE);
            officeCrossBtn.setSelected(false);
            officeCrossTv.setSelected(false);

            officeShopbtn.setSelected(true);
            officeShopTv.setSelected(true);
            currentBtn.setSelected(true);
            threeView.setSelected(false);

            officeCrossBtn01.setSelected(false);
            officeCrossTv01.setSelected(false);

            officeShopbtn01.setSelected(true);
            officeShopTv01.setSelected(true);
            currentBtn01.setSelected(true);
            threeView01.setSelected(false);
        }
    }

    private void rotateIv() {
        // Ignores the call while a flip is running, so the stored angle stays in step with what is
        // shown. Otherwise it turns flagIv from lastDegress to the other end and keeps the end
        // pose with fillAfter. From 0 it animates to 180 and stores 180; the next call goes from
        // 180 back to 0, taking 300 ms each time.
        if (flagIv.getAnimation() != null && flagIv.getAnimation().hasStarted()
                && !flagIv.getAnimation().hasEnded()) {
            return;
        }

        RotateAnimation animation = new RotateAnimation(lastDegress, lastDegress == 0 ? 180
                : 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(300);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        flagIv.startAnimation(animation);
        lastDegress = lastDegress != 0 ? 0 : 180;
    }

    private void scaleTv() {
        // Toggles changeView, then slides headChooseView over 300 ms. Type 1 is
        // Animation.RELATIVE_TO_SELF, so the Y values are fractions of the view's own height. With
        // lastLoction at -1, the slide runs from one full height above into place. setAnimation
        // attaches the animation for the next draw instead of starting it at once. Fill is off, so
        // the view ends at its layout position.
        if (changeView.getVisibility() == View.GONE) {
            changeView.setVisibility(View.VISIBLE);
        } else {
            changeView.setVisibility(View.GONE);
        }
        TranslateAnimation animation = new TranslateAnimation(1, 0, 1, 0, 1,
                lastLoction, 1, lastLoction == 0 ? -1 : 0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(300);
        animation.setFillEnabled(false);
        headChooseView.setAnimation(animation);
    }

    /**
     * 设置最顶上的背景图
     */
    private void setTopBgView() {
        // Stretches topBgView to the combined measured height of topView and topRView, so 400 +
        // 120 gives 520. It then aligns topSv with incomeSv's current scroll. topBgView's layout
        // params must be LinearLayout.LayoutParams, or the cast throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBgView.getLayoutParams();
        layoutParams.height = topView.getMeasuredHeight() + topRView.getMeasuredHeight();
        topBgView.setLayoutParams(layoutParams);
        topSv.scrollTo(incomeSv.getScrollX(), incomeSv.getScrollY());
        topBgView.invalidate();
        topSv.invalidate();
        topRView.invalidate();
    }

    private void getRoleList() {
        // Skips the call without a shop code, since the request is keyed by it. The role list goes
        // to SJBApplication. The subscription is registered with the host activity's
        // CompositeSubscription and removes itself on completion.
        if (CheckUtil.isEmpty(SJBApplication.getInstance().getShopCode()))
            return;
        roleList = NutriuntionNewWork.getInstance().getInstance(ShopApi.class)
                .listRole(new ShopReq(SJBApplication.getInstance().getShopCode()).toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<ShopRolesRes>() {
                    @Override
                    public void onSuccess(ShopRolesRes shopRolesRes) {
                        SJBApplication.getInstance().setRloeList(shopRolesRes.getRoleList());
                    }

                    @Override
                    public void onCompleted() {
                        ((BaseActivity) getActivity()).getCompositeSubscription().remove(roleList);
                        roleList = null;
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                    }
                });
        ((BaseActivity) getActivity()).addSubscription(roleList);
    }

    private void getUserInfo() {
        // Requests the staff record by phone and user id. On success it copies the name, user id,
        // avatar, gender and card state into SJBApplication and shows them. setTopBgView runs on
        // success and on failure, so the header is sized once the request returns.
        StaffReq req = new StaffReq();
        req.setPhone(SJBApplication.getInstance().getMobile());
        req.setUserId(SJBApplication.getInstance().getUserId_2());
        userInfo = NutriuntionNewWork.getInstance().getInstance(ShopApi.class)
                .infoStaff(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<StaffInfoRes>() {
                    @Override
                    public void onSuccess(StaffInfoRes staffInfo) {
                        mRefreshLayout.endLoadingMore();
                        mRefreshLayout.endRefreshing();
                        setTopBgView();
                        SJBApplication.getInstance().setName(staffInfo.getStaffName());
                        SJBApplication.getInstance().setUserId(staffInfo.getUserId());
                        SJBApplication.getInstance().setAvatar(staffInfo.getStaffImageUrl());
                        SJBApplication.getInstance().setGender(staffInfo.getSex());
                        SJBApplication.getInstance().setBindedCard(staffInfo.isBindCard() ? "1" : "0");

                        // Shows the phone number when the staff name is empty.
                        nameTv.setText(CheckUtil.isEmpty(staffInfo.getStaffName()) ? staffInfo.getPhone()
                                : staffInfo.getStaffName());
                        cardTv.setText(staffInfo.isBindCard() ? "已绑卡" : "未绑卡");
                        // The avatar is loaded only for a non-empty URL; otherwise the image
                        // already in iconSdv remains.
                        if (!CheckUtil.isEmpty(staffInfo.getStaffImageUrl()))
                            FrescoUtil.smallSqureController(Uri.parse(staffInfo.getStaffImageUrl()), iconSdv);
                    }

                    @Override
                    public void onCompleted() {
                        ((BaseActivity) getActivity()).getCompositeSubscription().remove(userInfo);
                        userInfo = null;
                    }

                    @Override
                    public void onFaile() {
                        mRefreshLayout.endLoadingMore();
                        mRefreshLayout.endRefreshing();
                        super.onFaile();
                        setTopBgView();
                    }
                });
        ((BaseActivity) getActivity()).addSubscription(userInfo);
    }

    /**
     * 初始化曲线图
     */
    private void settingLineView() {
        // Derives the month length from end, with the current time given to convertTolong as the
        // alternative value. The three x labels mark day 1, day 15 and the last day, so a 30-day
        // month gets labels at x 1, 15 and 30. nowMonth must already be set, because the label
        // text uses it. Both line views get the same axis.
        maxDay = DateUtil.getMaxDay(new Date(NumberUtil.convertTolong(end,
                System.currentTimeMillis())));
        List<Lable> lables = new ArrayList();
        lables.add(new Lable(1f, nowMonth + "月1日"));
        lables.add(new Lable(15f, nowMonth + "月15日"));
        lables.add(new Lable(maxDay, nowMonth + "月" + maxDay + "日"));
        mLineView.setMaxX(maxDay);
        mLineView.setxLable(lables);
        customLineView.setMaxX(maxDay);
        customLineView.setxLable(lables);
    }

    private void getHomeInfo() {
        // Without a shop code there is nothing to request, so the refresh is ended here instead of
        // in a callback.
        if (CheckUtil.isEmpty(SJBApplication.getInstance().getShopCode())) {
            mRefreshLayout.endRefreshing();
            return;
        }
        StatisticReq req = new StatisticReq();
        req.setDataType("1");
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        homeInfo = NutriuntionNewWork.getInstance().getInstance(HomeApi.class).homeInfo(req.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<HomeRes>() {
                    @Override
                    public void onSuccess(HomeRes homeRes) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        // end is read and settingLineView rerun before setData, because setData
                        // ends in setViews and generateTempoData, which pads each line to the new
                        // maxDay. homeRes is stored in the field before setData, so later
                        // shop/cross taps redraw from this response.
                        end = homeRes.getEnd();
                        Date date = new Date(NumberUtil.convertTolong(end, System.currentTimeMillis()));
                        nowYear = DateUtil.getYear(date);
                        nowMonth = DateUtil.getMonth(date);
                        nowDay = DateUtil.getDay(date);
                        settingLineView();
                        HomeFragment.this.homeRes = homeRes;
                        setData(HomeFragment.this.homeRes);
                        guideUrl = HomeFragment.this.homeRes.getGuideUrl();
                    }

                    @Override
                    public void onCompleted() {
                        ((BaseActivity) getActivity()).getCompositeSubscription().remove(homeInfo);
                        homeInfo = null;
                    }

                    @Override
                    public void onFaile() {
                        // Failure only stops the indicator; the previous figures and charts stay.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                });
        ((BaseActivity) getActivity()).addSubscription(homeInfo);
    }

    private void setDefaut() {
        monthTv.setText("本月补贴");
        mothtRntv.setEndNum(0);
        mothtRntv.setFrontTag("¥");
        mothtRntv.start();
        monthValue = "0.00";

        unreceiveTv.setText("待结算补贴");
        unreceiveRntv.setText("¥0.00");
        unClear = "0.00";

        allTv.setText("累计补贴");
        allRntv.setText("¥0.00");
        totalValue = "0.00";
    }

    private void setData(HomeRes homeRes) {
        // Fills the three tiles from the response; a null entry leaves that tile's text and stored
        // value as they were. The month value must parse as a float, or Float.parseFloat throws.
        // The stored strings are what clickViews later sends as total_value. The method ends with
        // setViews, which redraws the line charts.
        if (homeRes.getCommission() != null) {
            //本月补贴
            monthTv.setText(homeRes.getCommission().getKey());
            // The month figure animates up to its value in RiseNumberTextView. The other two
            // figures are set as plain text with a ¥ prefix, so "12.50" shows as ¥12.50.
            mothtRntv.setEndNum(Float.parseFloat(homeRes.getCommission().getValue()));
            mothtRntv.setFrontTag("¥");
            mothtRntv.start();
            monthValue = homeRes.getCommission().getValue();
        }
        if (homeRes.getUnsettledCommission() != null) {
            //待结算补贴
            unreceiveTv.setText(homeRes.getUnsettledCommission().getKey());
            unreceiveRntv.setText("¥" + homeRes.getUnsettledCommission().getValue());
            unClear = homeRes.getUnsettledCommission().getValue();
        }

        if (homeRes.getAllCommission() != null) {
            //累计补贴
            allTv.setText(homeRes.getAllCommission().getKey());
            allRntv.setText("¥" + homeRes.getAllCommission().getValue());
            totalValue = homeRes.getAllCommission().getValue();
        }
        setViews();
    }

    private void setData(HomeOfficeRes shopAmountBean) {
        // Fills the tiles the same way for the office response. It ends in setChartViewData
        // instead of setViews, so the office chart reflects the current selectors.
        if (shopAmountBean.getCommission() != null) {
            //本月补贴
            monthTv.setText(shopAmountBean.getCommission().getKey());
            mothtRntv.setEndNum(Float.parseFloat(shopAmountBean.getCommission().getValue()));
            mothtRntv.setFrontTag("¥");
            mothtRntv.start();
            monthValue = shopAmountBean.getCommission().getValue();
        }
        if (shopAmountBean.getUnsettledCommission() != null) {
            //待结算补贴
            unreceiveTv.setText(shopAmountBean.getUnsettledCommission().getKey());
            unreceiveRntv.setText("¥" + shopAmountBean.getUnsettledCommission().getValue());
            unClear = shopAmountBean.getUnsettledCommission().getValue();
        }

        if (shopAmountBean.getAllCommission() != null) {
            //累计补贴
            allTv.setText(shopAmountBean.getAllCommission().getKey());
            allRntv.setText("¥" + shopAmountBean.getAllCommission().getValue());
            totalValue = shopAmountBean.getAllCommission().getValue();
        }
        //折线图的数据
        setChartViewData();

    }

    private void generateTempoData(HomeRes homeRes, int dataType) {
        // Rebuilds both line charts from homeRes, clearing both views first so that an early
        // return for missing data leaves them empty instead of stale. dataType 1 draws the shop
        // order data on mLineView, and any other value draws the cross order data there. The
        // new-member series goes on customLineView.
        if (homeRes == null) {
            return;
        }

        mLineView.removeAllLines();
        customLineView.removeAllLines();
        List<HomeMapBean> data;

        //官店铺
        if (dataType == 1) {
            data = homeRes.getShopOrderData();
            if (null == data || data.isEmpty()) {
                return;
            }
            Line line = new Line();
            // Entry i becomes x = i + 1, with its parsed value as y and a visible label of key,
            // caption and value. The line is then padded to maxDay with hidden zero points.
            // Example: 12 entries in a 31-day month give x 1 to 12 shown and x 13 to 31 hidden at
            // 0.
            for (int i = 0; i < data.size(); i++) {
                LinePoint point = new LinePoint();
                point.setX(i + 1);
                point.setY(Float.parseFloat(data.get(i).getValue()));
                point.setLabel_string(data.get(i).getKey() + "\n销量\n" + data.get(i).getValue() + "瓶");
                point.setShow(true);
                line.addPoint(point);
            }
            fillLine(line, data.get(0).getKey(), "\n销量\n0瓶");
            line.setColor(Color.parseColor("#8b98f0"));
            line.setFillColor(Color.parseColor("#888b98f0"));
            mLineView.addLine(line);
        } else {
            //独立店 总店用这个
            data = homeRes.getCrossOrderData();
            if (null == data || data.isEmpty()) {
                return;
            }
            Line line = new Line();
            for (int i = 0; i < data.size(); i++) {
                LinePoint point = new LinePoint();
                point.setX(i + 1);
                point.setY(Float.parseFloat(data.get(i).getValue()));
                point.setLabel_string(data.get(i).getKey() + "\n销量\n" + data.get(i).getValue() + "瓶");
                point.setShow(true);
                line.addPoint(point);
            }
            fillLine(line, data.get(0).getKey(), "\n销量\n0瓶");
            line.setColor(Color.parseColor("#ffd540"));
            line.setFillColor(Color.parseColor("#88ffd540"));
            mLineView.addLine(line);
        }
        //会员数量
        Line line = new Line();
        // An empty member list returns here after the order line is drawn, leaving customLineView
        // empty.
        if (null == homeRes.getNewCuestData() || homeRes.getNewCuestData().isEmpty()) {
            return;
        }
        for (int i = 0; i < homeRes.getNewCuestData().size(); i++) {
            LinePoint point = new LinePoint();
            point.setX(i + 1);
            point.setY(Float.parseFloat(homeRes.getNewCuestData().get(i).getValue()));
            // The date part of each member label is taken from the order list at the same index.
            // Past the end of the order list it is built from the month prefix, as fillLine does.
            String dateStr = i < data.size() ? data.get(i).getKey()
                    : data.get(0).getKey().split("月")[0] + "月" + (i + 1) + "日";
            point.setLabel_string(dateStr + "\n会员数量\n" + homeRes.getNewCuestData().get(i).getValue() + "人");
            point.setShow(true);
            line.addPoint(point);
        }
        // The member line is padded using the first order key for its month prefix, so both charts
        // carry the same month in their labels.
        fillLine(line, data.get(0).getKey(), "\n会员数量\n0人");
        line.setColor(Color.parseColor("#ff3d31"));
        line.setFillColor(Color.parseColor("#88ff3d31"));
        customLineView.addLine(line);
    }

    private void fillLine(Line line, String month, String desc) {
        // Pads line with hidden zero points from its current size + 1 up to maxDay, and leaves a
        // line already at or past maxDay as it is. The month prefix is the part of month before 月.
        // Example: a first key of 6月1日, size 28 and maxDay 30 add x 29 and 30, labelled 6月29日 and
        // 6月30日 followed by desc.
        if (line.getSize() < maxDay) {
            int size = line.getSize();
            // size is read once before the loop, so the bound maxDay - size stays fixed while
            // points are added.
            for (int i = 0; i < maxDay - size; i++) {
                LinePoint point = new LinePoint();
                point.setX(size + i + 1);
                point.setY(0);
                String tempStr = month.split("月")[0] + "月" + (int) point.getX() + "日";
                point.setLabel_string(tempStr + desc);
                point.setShow(false);
                line.addPoint(point);
            }
        }
    }

    private void getHomeOffice() {
        // Fetches office statistics for any type other than "3", keyed by the shop code. A null
        // body is replaced with an empty HomeOfficeRes, so setData and setChartViewData always
        // have an object to read. Success and failure both end the refresh indicator.
        StatisticReq req = new StatisticReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        homeInfo = NutriuntionNewWork.getInstance().getInstance(HomeApi.class).homeOfficeInfo(req.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<HomeOfficeRes>() {
                    @Override
                    public void onSuccess(HomeOfficeRes shopOrderBR) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();

                        //对象可以保存为 null
                        homeOfficeRes = shopOrderBR;

                        homeOfficeRes = homeOfficeRes == null ? new HomeOfficeRes() : homeOfficeRes;
                        setData(homeOfficeRes);
                    }

                    @Override
                    public void onCompleted() {
                        ((BaseActivity) getActivity()).getCompositeSubscription().remove(homeInfo);
                        homeInfo = null;
                    }

                    @Override
                    public void onFaile() {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                });
        ((BaseActivity) getActivity()).addSubscription(homeInfo);
    }
}
