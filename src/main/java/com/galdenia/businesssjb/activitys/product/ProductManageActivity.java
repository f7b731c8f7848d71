/*
 * Hosts three ProductListFragment tabs in a ViewPager driven by a top nav block, giving them
 * product types "1", "2" and "3" in tab order, and routes reload requests to them. Requests arrive
 * either as per-tab calls to setFragmentRefresh or as public static flags read in onResume. Either
 * way they become the fragment's need-refresh flag, which is acted on via refreshView when the tab
 * is selected or the activity resumes. The title's right text opens search, and confirmClick and
 * cancelClick open the add and category screens, both only with the matching privilege.
 */
package com.galdenia.businesssjb.activitys.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.block.TopNavBlock;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.reqbean.ShopReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopBaseInfoRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductManageActivity extends BaseActivity {

    TopNavBlock topNavBlock;
    private ViewPager mViewPager;
    List<ProductListFragment> fragments;
    /**
     * Static, so any code can request a reload while this screen is in the background. Each flag
     * is consumed and cleared at the next onResume; needRefresh flags all three tabs.
     */
    public static boolean keepRefresh = false;
    public static boolean hotRefresh = false;
    public static boolean saleRefresh = false;
    public static boolean needRefresh = false;
    /**
     * The tab currently shown. It is updated on page selection and refreshed on every resume.
     */
    private ProductListFragment baseFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manage);
        setTitle(getString(R.string.product_manage));
        setRightText(getString(R.string.search));
        initUI();
        showBottom("新增商品", "分组管理");
    }

    @Override
    public void cancelClick() {
        new StatisticsUtil(mContext, "006007", "");
        if (SJBApplication.getInstance().havePrivilege("1404")) {
            startActivity(new Intent(mContext, ProductCategoryActivity.class));
        } else {
            new Toastor(mContext).showSingletonToast(getString(R.string.no_privilege));
        }
    }

    @Override
    public void confirmClick() {
        new StatisticsUtil(mContext, "006002", "");
        if (SJBApplication.getInstance().havePrivilege("1401")) {
            startActivity(new Intent(mContext, ProductAddActivity.class));
        } else {
            new Toastor(mContext).showSingletonToast(getString(R.string.no_privilege));
        }
    }

    /**
     * 初始化基本UI.
     */
    private void initUI() {
        topNavBlock = new TopNavBlock(findViewById(R.id.view_nav));
        mViewPager = (ViewPager) findViewById(R.id.vp_product);
        // List order is tab order, and these positions are the indexes used by setFragmentRefresh
        // and onResume.
        fragments = initFragments();

        mViewPager.setAdapter(new FragmentAdapter(fragments, getSupportFragmentManager()));
        baseFragment = fragments.get(0);
        mViewPager.setCurrentItem(0);
        topNavBlock.setViewPager(mViewPager);
        topNavBlock.switchButton(0);
        // A limit of 5 exceeds the two other pages, so all three tabs stay created and each loads
        // once its view is first built.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                topNavBlock.switchButton(position);
                // Tracks the shown tab and lets it act on a pending refresh flag as soon as it
                // appears.
                baseFragment = fragments.get(position);
                baseFragment.refreshView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The type is set on reused fragments as well, since the list must carry types "1", "2" and
     * "3" at positions 0, 1 and 2.
     */
    private List<ProductListFragment> initFragments() {
        List<ProductListFragment> res = new ArrayList<>();
        ProductListFragment productSaleFragment = findOrNewFragment(0);
        productSaleFragment.setStrType("1");
        res.add(productSaleFragment);

        ProductListFragment productKeepFragment = findOrNewFragment(1);
        productKeepFragment.setStrType("2");
        res.add(productKeepFragment);

        ProductListFragment productHotFragment = findOrNewFragment(2);
        productHotFragment.setStrType("3");
        res.add(productHotFragment);

        return res;
    }

    /**
     * Reuses the tab fragment the fragment manager restored for this position, if any.
     */
    private ProductListFragment findOrNewFragment(int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" + view id + ":" + position.
        // After a restore, the manager reuses those fragments instead of calling getItem, so
        // reusing them here keeps this list pointing at the fragments actually shown.
        Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_product + ":" + position);
        return f instanceof ProductListFragment ? (ProductListFragment) f : new ProductListFragment();
    }

    /**
     * Serves tabs, icons and titles straight from the shared list. getItem is only called for
     * positions the fragment manager does not already hold.
     */
    class FragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

        private List<ProductListFragment> mFragments;

        public FragmentAdapter(List<ProductListFragment> fragments, FragmentManager fm) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getIconResId(int index) {
            return mFragments.get(index).getIconId();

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
     * index is a tab position, 0 to 2. Any other value makes List.get throw. The tab reloads only
     * when it is next refreshed.
     */
    public void setFragmentRefresh(int index) {
        fragments.get(index).setNeedRefresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All flags are applied before the current tab's refreshView, so only the shown tab
        // reloads now and the others wait until they are selected.
        if (needRefresh) {
            fragments.get(0).setNeedRefresh(true);
            fragments.get(1).setNeedRefresh(true);
            fragments.get(2).setNeedRefresh(true);
            needRefresh = false;
        }
        if (saleRefresh) {
            fragments.get(0).setNeedRefresh(true);
            saleRefresh = false;
        }
        if (keepRefresh) {
            fragments.get(1).setNeedRefresh(true);
            keepRefresh = false;
        }
        if (hotRefresh) {
            fragments.get(2).setNeedRefresh(true);
            hotRefresh = false;
        }
        baseFragment.refreshView();
    }

    @Override
    public void rightTvClick() {
        super.rightTvClick();
        new StatisticsUtil(mContext, "006001", "");
        startActivity(new Intent(mContext, ProductSearchActivity.class));
    }

    private void getShopInfo() {
        ShopReq shopReq = new ShopReq(SJBApplication.getInstance().getShopCode());
        addSubscription(
                NutriuntionNewWork.getInstance().getInstance(ShopApi.class)
                        .baseInfoShop(shopReq.toMap())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new BaseSubsribe<ShopBaseInfoRes>() {
                            @Override
                            public void onSuccess(ShopBaseInfoRes shopRes) {
                                // Any status other than "1", including null, shows a dialog with a
                                // single confirm button that only dismisses it.
                                if (!"1".equalsIgnoreCase(shopRes.getWeixinAuthStatus())) {
                                    showDialog(null, "您的门店还没有完成“微信商城代理授权”，请到［店铺管理］－［微信商城代理授权］！", null, "确定", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismissDialog();
                                        }
                                    }, false);
                                }
                            }

                            @Override
                            public void onFaile() {
                                super.onFaile();
                            }
                        })
        );
    }

}
