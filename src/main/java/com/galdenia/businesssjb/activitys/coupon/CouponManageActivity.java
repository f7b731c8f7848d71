/*
 * Hosts the coupon management screen: three CouponListFragment tabs in a ViewPager linked to a
 * TopNavBlock tab bar, given the types "1", "2" and "3" through setStrType. The page listener
 * keeps baseFragment pointing at the selected tab. When the static needRefresh flag is set,
 * onResume marks all three tabs for refresh and refreshes the selected one at once. The right
 * title text, added only with privilege 1601, opens CouponCreateActivity.
 */
package com.galdenia.businesssjb.activitys.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.block.TopNavBlock;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponManageActivity extends BaseActivity {

    /**
     * Being static, it can be set without an instance of this activity; onResume reads and clears
     * it.
     */
    public static boolean needRefresh;
    // 当前选中的页
    CouponListFragment baseFragment;

    List<CouponListFragment> fragments;
    TopNavBlock topNavBlock;
    @Bind(R.id.vp_coupon)
    ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.coupon));
        if(SJBApplication.getInstance().havePrivilege("1601")){
            setRightText(getString(R.string.new_add));
        }
        setContentView(R.layout.activity_coupon_manage);
        ButterKnife.bind(this);
        topNavBlock = new TopNavBlock(findViewById(R.id.view_top_nav));
        topNavBlock.setViewPager(mViewPager);
        fragments = couponFragments();
        mViewPager.setAdapter(new FragmentAdapter(fragments,getSupportFragmentManager()));
        mViewPager.setCurrentItem(0);
        // A limit of 5 exceeds the three tabs, so every tab's fragment stays alive and keeps its
        // loaded pages across swipes.
        mViewPager.setOffscreenPageLimit(5);
        topNavBlock.switchButton(0);
        // Page 0 is shown first, so it starts as baseFragment; onPageSelected updates it when the
        // user switches tabs.
        baseFragment = fragments.get(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                topNavBlock.switchButton(position);
                baseFragment = fragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needRefresh){
            // Marks all three tabs so each reloads the next time its refreshView runs; indexes 0
            // to 2 rely on the list built by couponFragments.
            fragments.get(0).setNeedRefresh(true);
            fragments.get(1).setNeedRefresh(true);
            fragments.get(2).setNeedRefresh(true);
            needRefresh = false;
        }
        if(baseFragment!=null){
            // The selected tab refreshes here; refreshView clears its flag, so a later call from
            // the fragment's own onResume does not reload again.
            baseFragment.refreshView();
        }
    }

    @Override
    public void rightTvClick() {
        new StatisticsUtil(mContext,"008001","");
        super.rightTvClick();
        startActivity(new Intent(mContext,CouponCreateActivity.class));
    }

    private List<CouponListFragment> couponFragments(){
        List<CouponListFragment> fragments = new ArrayList<>();
        CouponListFragment fragment1 = couponFragment(0);
        fragment1.setStrType("1");
        fragments.add(fragment1);
        CouponListFragment fragment2 = couponFragment(1);
        fragment2.setStrType("2");
        fragments.add(fragment2);
        CouponListFragment fragment3 = couponFragment(2);
        fragment3.setStrType("3");
        fragments.add(fragment3);
        return fragments;
    }

    /**
     * Reuses the tab fragment that the fragment manager restored for this position, if any.
     */
    private CouponListFragment couponFragment(int position){
        // Builds the tag FragmentPagerAdapter gives fragments it adds, from the pager id and
        // position, so after recreation the restored instance is reused and receives its type
        // string.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_coupon + ":" + position);
        return fragment instanceof CouponListFragment ? (CouponListFragment) fragment : new CouponListFragment();
    }


    /**
     * Serves the given list in order, returning the same fragment instance for a position each
     * time.
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        private List<CouponListFragment>fragments;
        public FragmentAdapter(List<CouponListFragment>fragments,FragmentManager fm) {
            super(fm);
            this.fragments=fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
