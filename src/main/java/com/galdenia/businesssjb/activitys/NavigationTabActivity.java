/*
 * Runs the app's main tabbed screen. Two ViewPagers share one IconTabPageIndicator and only one is
 * visible at a time: the visitor pager holds three fragments and the shop pager holds four.
 * initUI() builds both adapters and their page listeners, and initUI(boolean) attaches the chosen
 * pager and resets it to its first tab. The choice depends on whether the privilege's shop status
 * equals "1". That privilege is read first from the application's cache and then from a server
 * request, gated by isVisitor and frist. baseFragment follows the selected page and drives the
 * title bar and the forwarded clicks, while a push-binding chain, a connectivity receiver and a
 * double-back exit run beside it.
 */
package com.galdenia.businesssjb.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.home.HomeFragment;
import com.galdenia.businesssjb.activitys.shop.ShopCreateFragment;
import com.galdenia.businesssjb.activitys.shop.ShopFragment;
import com.galdenia.businesssjb.activitys.shoppngguide.GuideFragmentVisitor;
import com.galdenia.businesssjb.activitys.shoppngguide.GuideNew2Fragment;
import com.galdenia.businesssjb.activitys.shoppngguide.SearchActivity;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.global.BaseFragment;
import com.galdenia.businesssjb.netbeans.reqbean.MessageBindingReq;
import com.galdenia.businesssjb.netbeans.resbean.PrivilegeRes;
import com.galdenia.businesssjb.netserverapi.AccountApi;
import com.galdenia.nutriunionlibrary.network.BaseReq;
import com.galdenia.businesssjb.netserverapi.MessageApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.service.push.SJBGetuiPushService;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.NetworkUtil;
import com.galdenia.nutriunionlibrary.widgets.viewpagerindicator.IconPagerAdapter;
import com.galdenia.nutriunionlibrary.widgets.viewpagerindicator.IconTabPageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NavigationTabActivity extends UpdateActivity {
    /**
     * Holds the four shop fragments; built once in initUI() and reused every time initUI(false)
     * shows the shop pager.
     */
    FragmentAdapter adapter;
    /**
     * Holds the three visitor fragments; built once in initUI() and reused by initUI(true).
     */
    FragmentAdapter visitorAdapter;
    Subscription privilege;
    /**
     * Holds the push-binding chain from onCreate; its onCompleted removes it from the composite
     * subscription and sets this field to null.
     */
    Subscription pushManger;
    private ConnectionChangeReceiver myReceiver;
    private ViewPager mViewPager;
    private ViewPager visitorPager;
    private IconTabPageIndicator mIndicator;
    /**
     * The fragment whose page is shown; setBaseUi and the click handlers dereference it, so it
     * must be set by initUI(boolean) or a page selection before they run.
     */
    private BaseFragment baseFragment;
    /**
     * Set true whenever the connection is found to be down, in onResume or in the connectivity
     * receiver.
     */
    public boolean networkRefresh = false;
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private static final long SPACE_TIME = 2 * 1000;
    /**
     * Time of the previous back press in milliseconds, 0 until the first one.
     */
    private long lastBackTime;
    public static final String TAG = NavigationTabActivity.class.getSimpleName();

    /**
     * Static, so it is shared by every instance; set when the device is offline and consumed once
     * in onResume to refresh the current fragment.
     */
    public static boolean homeRefresh;
    /**
     * Starts true and is cleared when the shop pages are installed, so the switch to the shop
     * pager happens at most once per instance unless setVisitor re-arms it.
     */
    private boolean isVisitor = true;
    /**
     * True until the first privilege decision; the visitor pager is installed only while it is
     * still true.
     */
    private boolean frist = true;

    public void setFrist(boolean frist) {
        this.frist = frist;
    }

    public void setVisitor(boolean visitor) {
        isVisitor = visitor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigationtab);
        // Registers the connectivity receiver first; onDestroy unregisters it, so each create is
        // paired with one destroy.
        registerReceiver();
        LogUtil.d(TAG, "个推状态(Server<onCreate>):" + PushManager.getInstance().isPushTurnedOn(this));
        LogUtil.d(TAG, "个推状态:Clientid:" + PushManager.getInstance().getClientid(this));

        // A one-element array lets the anonymous Func1 below replace the client id, which a
        // captured local could not do.
        final String[] clientid = {PushManager.getInstance().getClientid(this)};
        // Observable.just evaluates isPushTurnedOn here on the main thread, before subscribeOn
        // moves the rest of the chain to a new thread.
        pushManger = Observable.just(PushManager.getInstance().isPushTurnedOn(this))
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        LogUtil.d(TAG, "Func1<绑定判断:>:" + aBoolean);
                        // If push is already on it is only turned on again; otherwise the SDK is
                        // initialized with the app's push service class.
                        if (aBoolean) {
                            PushManager.getInstance().turnOnPush(NavigationTabActivity.this);
                        } else {
                            PushManager.getInstance().initialize(getApplicationContext(), SJBGetuiPushService.class);
                        }
                        // Re-reads the push state, so the chain completes here without any request
                        // when push is still off.
                        return PushManager.getInstance().isPushTurnedOn(NavigationTabActivity.this);
                    }
                })
                .delay(5, TimeUnit.SECONDS)
                .flatMap(new Func1<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> call(Boolean aBoolean) {
                        // Re-reads the id only if it was empty when the activity was created.
                        if (TextUtils.isEmpty(clientid[0])) {
                            clientid[0] = PushManager.getInstance().getClientid(NavigationTabActivity.this);
                        }
                        return Observable.just(clientid[0]);
                    }
                })
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        LogUtil.d(TAG, "Clientid<空判断:>:" + s);
                        // An empty id ends the chain without a request, and onCompleted still
                        // runs.
                        return !TextUtils.isEmpty(s);
                    }
                })
                .flatMap(new Func1<String, Observable<BaseRes>>() {
                    @Override
                    public Observable<BaseRes> call(String s) {
                        LogUtil.d(TAG, "call<发送绑定请求>:Clientid=" + s);
                        // Sends the id with the platform value "android" as a request map.
                        return NutriuntionNewWork.getInstance().getInstance(MessageApi.class).bindingCleinID(new
                                MessageBindingReq(s, "android").toMap());
                    }
                })
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        // Stores the id read fresh from the SDK at this point, not the value that
                        // was sent.
                        SJBApplication.getInstance().setGeTuiCleinId(PushManager.getInstance().getClientid(getApplicationContext()));
                        LogUtil.d(TAG, "个推状态绑定状态:" + res.getCode() + "<" + res.getDesc() + ">");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The delay keeps the chain asynchronous, so pushManger is already
                        // assigned when this removes and clears it.
                        getCompositeSubscription().remove(pushManger);
                        pushManger = null;
                    }
                });
        addSubscription(pushManger);

        // Must run before initUI(boolean), because it looks up the views and builds both adapters
        // that initUI(boolean) uses.
        initUI();

        // Uses the cached privilege to pick the first pages without waiting. For example, shop
        // status "1" with isVisitor still true installs the shop pager, any other status installs
        // the visitor pager on a first create, and a null cache installs nothing until the server
        // answers.
        PrivilegeRes privilegeRes = SJBApplication.getInstance().getPrivilege();
        if (privilegeRes != null) {
            if (!CheckUtil.isEmpty(privilegeRes.getShopStatus())
                    && privilegeRes.getShopStatus().equalsIgnoreCase("1")
                    && isVisitor) {
                initUI(false);
                HomeFragment.isFrist = true;
                isVisitor = false;
            } else if (frist) {
                initUI(true);
                HomeFragment.isFrist = true;
            }
            // Cleared only when a cached privilege existed; otherwise setViewPager clears it
            // later.
            frist = false;
        }
        // The server's answer may switch the pages (getUserPrivilege).
        refreshViews();
        // Schedules getUpdate("1") three seconds later; onDestroy removes this callback.
        handler.postDelayed(runable, 3 * 1000);

    }

    private void initUI() {
        mViewPager = (ViewPager) findViewById(R.id.vp_horizontal_ntb);
        // A limit of 5 exceeds both page counts (3 and 4), so no page is torn down while swiping.
        mViewPager.setOffscreenPageLimit(5);
        visitorPager = (ViewPager) findViewById(R.id.vp_horizontal_ntb_visitor);
        visitorPager.setOffscreenPageLimit(5);
        mIndicator = (IconTabPageIndicator) findViewById(R.id.indicator);


        visitorAdapter = new FragmentAdapter(initFragmentsForVisitor(),
                getSupportFragmentManager());

        visitorPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getItem returns the list's own instance, so baseFragment is the same object the
                // adapter holds.
                baseFragment = (BaseFragment) visitorAdapter.getItem(position);
                setBaseUi();
                visitorPager.setCurrentItem(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter = new FragmentAdapter(initFragments(), getSupportFragmentManager());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                baseFragment = (BaseFragment) adapter.getItem(position);
                setBaseUi();
                mViewPager.setCurrentItem(position, true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows one pager, hides the other, points the indicator at the shown one and makes its first
     * fragment current.
     */
    public void initUI(boolean isVisitors) {
        if (isVisitors) {
            visitorPager.setAdapter(visitorAdapter);
            mViewPager.setVisibility(View.GONE);
            visitorPager.setVisibility(View.VISIBLE);
            mIndicator.setViewPager(visitorPager);
            baseFragment = (BaseFragment) visitorAdapter.getItem(0);
        } else {
            mViewPager.setAdapter(adapter);
            mViewPager.setVisibility(View.VISIBLE);
            visitorPager.setVisibility(View.GONE);
            mIndicator.setViewPager(mViewPager);
            baseFragment = (BaseFragment) adapter.getItem(0);
        }
        mViewPager.setCurrentItem(0);
        mIndicator.setCurrentItem(0);
        // Applies the first fragment's title bar settings straight away, since selecting page 0
        // programmatically may not fire onPageSelected.
        setBaseUi();
    }

    /**
     * 获取用户权限
     */
    private void getUserPrivilege() {
        // Asks the server: an approved shop ("1") shows the shop pages, else the visitor pages.
        addSubscription(NutriuntionNewWork.getInstance().getInstance(AccountApi.class).getUserPrivilege(new BaseReq().toMap())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<PrivilegeRes>() {
                    @Override
                    public void onSuccess(PrivilegeRes res) {
                        SJBApplication.getInstance().setPrivilege(res);
                        setViewPager(res);
                    }
                }));
    }

    /**
     * Example: status "1" while isVisitor is true switches to the shop pager, and a repeated "1"
     * then does nothing. A null, empty or other status shows the visitor pager only while frist is
     * true, so once the shop pager is up a later answer does not switch back.
     */
    private void setViewPager(PrivilegeRes privilegeRes) {
        if (privilegeRes != null && !CheckUtil.isEmpty(privilegeRes.getShopStatus())
                && privilegeRes.getShopStatus().equalsIgnoreCase("1")) {
            if (isVisitor) {
                isVisitor = false;

                HomeFragment.isFrist = true;
                initUI(false);
            }
        } else if (frist) {
            HomeFragment.isFrist = true;
            initUI(true);
        }
        frist = false;
    }

    /**
     * Created on the main thread, so the runnable posted in onCreate runs on the UI thread.
     */
    Handler handler = new Handler();
    Runnable runable = new Runnable() {
        public void run() {
            getUpdate("1");
        }
    };
    /**
     * When true, the next onDestroy skips the shutdown block and resets this flag, so the skip
     * only works once. Only the user's exit (back twice) clears it, so a config change or a
     * CLEAR_TASK re-entry does not end the process.
     */
    boolean clearSkip = true;

    public boolean isClearSkip() {
        return clearSkip;
    }

    public void setClearSkip(boolean clearSkip) {
        this.clearSkip = clearSkip;
    }

    @Override
    protected void onDestroy() {
        // Drops a pending update check so it cannot run after the activity is gone.
        handler.removeCallbacks(runable);
        unregisterReceiver();
        super.onDestroy();
        if (!clearSkip) {
            // Finalization and garbage collection are requested before System.exit(0) ends the
            // whole process, and any other open activities go with it.
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            System.exit(0);
        } else {
            clearSkip = false;
        }

    }

    /**
     * Serves a fixed list of BaseFragments, along with their titles and icons, to the pager and
     * indicator; getItem returns the stored instances instead of creating new ones, and a position
     * outside the list throws IndexOutOfBoundsException.
     */
    class FragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
        private List<BaseFragment> mFragments;

        public FragmentAdapter(List<BaseFragment> mFragments, FragmentManager fm) {
            super(fm);
            this.mFragments = mFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getIconResId(int position) {
            return mFragments.get(position).getIconId();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragments.get(position).getTitle();
        }
    }

    /**
     * Builds the three visitor tabs in order: the home, guide and shop-creation fragments, each
     * given a title and a selector icon.
     */
    private List<BaseFragment> initFragmentsForVisitor() {
        List<BaseFragment> ll = new ArrayList<>();

        BaseFragment home = new HomeFragment();
        home.setTitle("首页");
        home.setIconId(R.drawable.income_selector);
        ll.add(home);
        BaseFragment guid = new GuideFragmentVisitor();
        guid.setTitle("导购");
        guid.setIconId(R.drawable.guide_selector);
        ll.add(guid);

        BaseFragment cart = new ShopCreateFragment();
        cart.setTitle("店铺");
        cart.setIconId(R.drawable.shop_selector);
        ll.add(cart);

        return ll;
    }

    /**
     * Shop tabs in indicator order: home, shelf, mine, guide. ShopFragment's title goes by index 2.
     */
    private List<BaseFragment> initFragments() {
        List<BaseFragment> ll = new ArrayList<>();

        BaseFragment home = new HomeFragment();
        home.setTitle("首页");
        home.setIconId(R.drawable.income_selector);
        ll.add(home);

        BaseFragment guid = new GuideNew2Fragment();
        guid.setTitle("货架");
        guid.setIconId(R.drawable.guide_selector);
        ll.add(guid);

        BaseFragment cart = new ShopFragment();
        cart.setTitle("我的");
        cart.setIconId(R.drawable.shop_selector);
        ll.add(cart);

        // The guide (categories, search view, cart) is the shelf as customers see it.
        BaseFragment guide = new com.galdenia.businesssjb.activitys.shoppngguide.GuideMainFragment();
        guide.setTitle("导购");
        guide.setIconId(R.drawable.guide_selector);
        ll.add(guide);

        return ll;
    }

    /**
     * Copies the current fragment's top bar settings. On each side an image takes precedence over
     * text, and both are hidden when neither is visible; for example, a visible right image is set
     * and shown while the right text visibility is left as it was.
     */
    private void setBaseUi() {
        setTitle(baseFragment.getTopBarTitle());
        if (baseFragment.isRightIvVisible() == View.VISIBLE) {
            setRightImage(baseFragment.getRightImage());
            setRightIvVisiable(View.VISIBLE);
        } else if (baseFragment.isRightTvVisible() == View.VISIBLE) {
            setRightText(baseFragment.getRightText());
            setRightTvVisiable(View.VISIBLE);
        } else {
            setRightIvVisiable(View.GONE);
            setRightTvVisiable(View.GONE);
        }

        if (baseFragment.isLiftIvVisible() == View.VISIBLE) {
            setLeftImage(baseFragment.getLeftImage());
            setLeftIvVisiable(View.VISIBLE);
        } else if (baseFragment.isLiftTvVisible() == View.VISIBLE) {
            setLeftText(baseFragment.getLeftText());
            setLeftTvVisiable(View.VISIBLE);
        } else {
            setLeftIvVisiable(View.GONE);
            setLeftTvVisiable(View.GONE);
        }
        setSearchVisiable(baseFragment.getSearchVisiable());
        setTopBarVisiable(baseFragment.getTopBarVisiable());
    }

    /**
     * Both right clicks, image and text, go to the fragment's rightClick, and both left clicks go
     * to leftClick.
     */
    @Override
    public void rightTvClick() {
        baseFragment.rightClick();
    }

    @Override
    public void leftIvClick() {
        baseFragment.leftClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes homeRefresh once. After an offline period the current fragment is marked as
        // needing refresh and refreshed, and the flag is cleared so it happens only on this
        // resume.
        if (homeRefresh && baseFragment != null) {
            baseFragment.setNeedRefresh(true);
            homeRefresh = false;
            baseFragment.refreshView();
        }
        // If still offline, the flags are set again so that a later resume refreshes.
        if (!NetworkUtil.isConnected(mContext)) {
            homeRefresh = true;
            networkRefresh = true;
        }
    }

    private void setItemRefresh() {
        for (int i = 0; i < visitorAdapter.getCount(); i++) {
            ((BaseFragment) visitorAdapter.getItem(i)).setNeedRefresh(true);
        }
        for (int j = 0; j < adapter.getCount(); j++) {
            ((BaseFragment) adapter.getItem(j)).setNeedRefresh(true);
        }

    }

    @Override
    public void rightIvClick() {
        baseFragment.rightClick();
    }

    @Override
    public void leftTvClick() {
        baseFragment.leftClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A shown loading view is hidden and nothing else happens. Example: a press at t=0 records
        // the time and shows the toast; a press at t=1500 is within 2000 ms and exits, while one
        // at t=2500 counts as a new first press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getLoadingView() != null) {
                hideLoadingView();
                return false;
            }
            if (lastBackTime != 0 && System.currentTimeMillis() - lastBackTime <= SPACE_TIME) {
                // Clearing the skip flag lets the next onDestroy end the process; the broadcast
                // uses the package name plus ".ExitListenerReceiver" as its action.
                setClearSkip(false);
                sendBroadcast(new Intent(mContext.getPackageName()
                        + ".ExitListenerReceiver"));
                ShopGuideDataControl.ClearData();
                return false;
            }
            lastBackTime = System.currentTimeMillis();
            Toast.makeText(mContext, "再次点击,退出应用", (int) SPACE_TIME).show();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void searchViewClick() {
        // Records a statistics event under the code "003005" before opening SearchActivity.
        new StatisticsUtil(mContext, "003005", "");
        startActivity(new Intent(mContext, SearchActivity.class));
    }

    /**
     * Re-fetches the privilege; it is called from onCreate and whenever the receiver sees the
     * network connected.
     */
    public void refreshViews() {
        getUserPrivilege();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on only while the current page is a ShopCreateFragment, the visitor
        // pager's third tab.
        if (baseFragment instanceof ShopCreateFragment) {
            ((ShopCreateFragment) baseFragment).refreshImage(requestCode, resultCode, data);
        }
    }

    public void setTopTitle(String title, int position) {
        // Compares against mViewPager's current item; the title changes only when position matches
        // that item.
        if (mViewPager.getCurrentItem() == position) {
            setTitle(title);
        }
    }

    private void registerReceiver() {
        // Listens for CONNECTIVITY_ACTION. Because this is a sticky broadcast, registering can
        // deliver the current state at once and so trigger another privilege request.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        registerReceiver(myReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(myReceiver);
    }

    class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Connected: clears homeRefresh and asks the server for the privilege again, which may
            // switch the pages. Disconnected: sets both refresh flags for the next onResume.
            if (NetworkUtil.isConnected(SJBApplication.getInstance()
                    .getmContext())) {
                homeRefresh = false;
                refreshViews();
            } else {
                homeRefresh = true;
                networkRefresh = true;
            }

        }
    }
}
