/*
 * Shows order lists in two tab groups, shop orders and cross orders, each a ViewPager of list
 * fragments, with four radio buttons and a dropdown acting as the tab strip. The isShop flag
 * decides which pager is visible and which one a radio tap moves. Page changes flow back through
 * each pager's listener into setRadioBtnText and setRadioBtnCheck, so button state follows swipes
 * as well as taps. The fourth radio button stands for one shop page but three cross pages, chosen
 * from chooseView's refund, finish and close buttons. onResume refreshes the tracked fragment and,
 * on the shop tab, flags lists for refresh when the static needRefresh is set.
 */
package com.galdenia.businesssjb.activitys.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.BaseFragment;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.nutriunionlibrary.widgets.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理页面
 */
public class OrderManageActivity extends BaseActivity{

    @Bind(R.id.btn_shop)
    Button shopBtn;
    @Bind(R.id.btn_cross)
    Button crossBtn;
    @Bind(R.id.iv_back)
    ImageView backIv;
    @Bind(R.id.vp_shop)
    ViewPager shopVp;
    @Bind(R.id.vp_cross)
    ViewPager crossVp;
    @Bind(R.id.rbtn_01)
    RadioButton radioButton1;
    @Bind(R.id.rbtn_02)
    RadioButton radioButton2;
    @Bind(R.id.rbtn_03)
    RadioButton radioButton3;
    @Bind(R.id.rbtn_04)
    RadioButton radioButton4;
    @Bind(R.id.view_choose)
    View chooseView;
    @Bind(R.id.btn_refund)
    Button refundBtn;
    @Bind(R.id.btn_finish)
    Button finishBtn;
    @Bind(R.id.btn_close)
    Button closeBtn;
    @Bind(R.id.view_empty_)
    View emptyView;
    @Bind(R.id.tv_normal_empty_)
    TextView emptyTv;

    /**
     * Each adapter wraps one of these lists and writes attached fragments back into it, so after
     * the pagers attach their pages the lists can hold restored instances.
     */
    FragmentAdapter shopAdapter;
    FragmentAdapter crossAdapter;
    List<BaseFragment> shopFragmentList;
    List<BaseFragment> crossFragmentList;
    /**
     * Assigned in onCreate, to the first shop page, repointed when the pager attaches that page,
     * and refreshed on every resume whichever tab is showing.
     */
    BaseFragment baseFragment;

    /**
     * Static, so it is shared by all instances and can be set from any class.
     */
    public static boolean needRefresh;//是否需要刷新列表

    /**
     * Starts false, so the cross tab is shown first; every clickViews branch that moves a pager
     * picks shopVp or crossVp by this flag.
     */
    boolean isShop = false;//是否是商铺订单

    @OnClick({R.id.btn_shop,R.id.btn_cross,R.id.iv_back,R.id.view_refund,R.id.view_finish,R.id.view_close,R.id.rbtn_01,R.id.rbtn_02,R.id.rbtn_03,R.id.rbtn_04,R.id.view_choose,R.id.view_empty_})
    public void clickViews(View view){
        switch (view.getId()){
            case R.id.btn_shop:
                new StatisticsUtil(mContext,"007001","");
                isShop = true;
                shopBtn.setSelected(isShop);
                crossBtn.setSelected(!isShop);
                // Only one pager is visible at a time, and switching tabs leaves each pager on its
                // own page; that is why the check state is restored from shopVp.getCurrentItem
                // below.
                shopVp.setVisibility(View.VISIBLE);
                crossVp.setVisibility(View.GONE);
                setThreeText();

                setRadioButton4Drawable_dis();
                // The shop tab has a single page behind the fourth button, so its label is fixed
                // to the closed text (position 5 in setRadioBtnText) and its arrow was removed
                // just above.
                setRadioBtnText(5);
                radioButton4.setVisibility(View.VISIBLE);
                chooseView.setVisibility(View.GONE);

                setRadioBtnCheck(shopVp.getCurrentItem());

                break;
            case R.id.btn_cross:
                new StatisticsUtil(mContext,"007002","");
                isShop = false;
                radioButton4.setVisibility(View.VISIBLE);
                setRadioButton4Drawable(false);

                shopBtn.setSelected(isShop);
                crossBtn.setSelected(!isShop);
                shopVp.setVisibility(View.GONE);
                crossVp.setVisibility(View.VISIBLE);
                setThreeText();
                // The cross label depends on the page the pager was left on: page 4 gives the
                // finished text, while pages 0 to 2 give the generic more-status text.
                setRadioBtnText(crossVp.getCurrentItem());

                setRadioBtnCheck(crossVp.getCurrentItem());

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rbtn_01:
                chooseView.setVisibility(View.GONE);
                setRadioButton4Drawable(false);
                radioButton4.setChecked(false);

                // In shop mode the arrow set a few lines above is removed again, because the
                // fourth shop button has no dropdown.
                if(isShop){
                    shopVp.setCurrentItem(0);
                    setRadioButton4Drawable_dis();
                }else {
                    crossVp.setCurrentItem(0);
                }

                break;
            case R.id.rbtn_02:
                chooseView.setVisibility(View.GONE);
                setRadioButton4Drawable(false);
                radioButton4.setChecked(false);

                if(isShop){
                    shopVp.setCurrentItem(1);
                    setRadioButton4Drawable_dis();
                }else {
                    crossVp.setCurrentItem(1);
                }

                break;
            case R.id.rbtn_03:
                chooseView.setVisibility(View.GONE);
                setRadioButton4Drawable(false);
                radioButton4.setChecked(false);

                if(isShop){
                    shopVp.setCurrentItem(2);
                    setRadioButton4Drawable_dis();
                }else {
                    crossVp.setCurrentItem(2);
                }
                break;
            case R.id.rbtn_04:
                // Shop mode has no dropdown, so the fourth button goes straight to shop page 3.
                if(isShop){
                    shopVp.setCurrentItem(3);
                    setRadioButton4Drawable_dis();
                }else {
                    // In cross mode the button toggles the dropdown. A tap while it is hidden only
                    // opens it and shows the up arrow. A tap while it is open closes it and moves
                    // to the page of whichever dropdown button is selected: finishBtn selected
                    // gives label and page 4, closeBtn gives 5, and neither gives 3.
                    if(chooseView.getVisibility() == View.VISIBLE){
                        chooseView.setVisibility(View.GONE);
                        setRadioButton4Drawable(false);

                        if(finishBtn.isSelected()){
                            setRadioBtnText(4);
                            crossVp.setCurrentItem(4);
                        }else if(closeBtn.isSelected()){
                            setRadioBtnText(5);
                            crossVp.setCurrentItem(5);
                        }else {
                            setRadioBtnText(3);
                            crossVp.setCurrentItem(3);
                        }
                    }else {
                        setRadioButton4Drawable(true);
                        chooseView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Label and selection are set here directly, not only through crossVp's
            // onPageSelected, because ViewPager reports onPageSelected only when the page actually
            // changes.
            case R.id.view_refund://退款中
                setRadioBtnText(3);
                setViewSelect(refundBtn);
                chooseView.setVisibility(View.GONE);
                setRadioButton4Drawable(false);
                crossVp.setCurrentItem(3);
                break;
            case R.id.view_finish://已完成
                setRadioBtnText(4);
                setViewSelect(finishBtn);
                chooseView.setVisibility(View.GONE);
                setRadioButton4Drawable(false);
                crossVp.setCurrentItem(4);
                break;
            case R.id.view_close://已关闭
                setRadioBtnText(5);
                setViewSelect(closeBtn);
                chooseView.setVisibility(View.GONE);
                setRadioButton4Drawable(false);
                crossVp.setCurrentItem(5);
                break;
        }
    }

    /**
     * The first three labels depend only on isShop, so this must run after every change to isShop.
     */
    private void setThreeText(){
        if(isShop){
            radioButton1.setText("待配送");
            radioButton2.setText("配送中");
            radioButton3.setText("已送达");
        }else {
            radioButton1.setText("待付款");
            radioButton2.setText("待发货");
            radioButton3.setText("已发货");
        }
    }

    /**
     * Maps a cross page index to the fourth button's label: 3 gives refunding, 4 finished, 5
     * closed, and any other index, including 0 to 2, the generic more-status text. Shop code
     * passes 5 to get the closed label.
     */
    private void setRadioBtnText(int position){
        if(position == 3){
            radioButton4.setText(getString(R.string.refonding));
        }else if(position == 4){
            radioButton4.setText(getString(R.string.finished));
        }else if(position == 5){
            radioButton4.setText(getString(R.string.closed));
        }else {
            radioButton4.setText(getString(R.string.more_status));
        }
    }

    /**
     * Indices 3, 4 and 5 all check the fourth button and also select the matching dropdown button,
     * and any index above 5 lands in the closed case. The shop pager reports its page 3 here too,
     * which selects refundBtn.
     */
    private void setRadioBtnCheck(int position){
        if(position == 0){
            radioButton1.setChecked(true);
        }else if(position == 1){
            radioButton2.setChecked(true);
        }else if(position == 2){
            radioButton3.setChecked(true);
        }else if(position == 3){
            radioButton4.setChecked(true);
            setViewSelect(refundBtn);
        }else if(position == 4){
            radioButton4.setChecked(true);
            setViewSelect(finishBtn);
        }else {
            radioButton4.setChecked(true);
            setViewSelect(closeBtn);
        }
    }

    /**
     * Clears all three dropdown buttons before selecting the given one, so exactly one stays
     * selected as long as the view passed in is one of them.
     */
    private void setViewSelect(View view){
        refundBtn.setSelected(false);
        finishBtn.setSelected(false);
        closeBtn.setSelected(false);
        view.setSelected(true);
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so the bounds are set first
     * to a d8 square; without them the arrow would have zero size. isUp picks gray_open_,
     * otherwise gray_open.
     */
    private void setRadioButton4Drawable(boolean isUp){
        Drawable drawable = getResources().getDrawable(isUp ? R.drawable.gray_open_ : R.drawable.gray_open);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.d8), (int) getResources().getDimension(R.dimen.d8));
        radioButton4.setCompoundDrawables(null,null,drawable,null);
    }

    private void setRadioButton4Drawable_dis(){
        radioButton4.setCompoundDrawables(null,null,null,null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTopBarVisiable(View.GONE);
        // bind must come after setContentView because its lookups search the content view; every
        // bound field is null until it runs.
        setContentView(R.layout.activity_order_manage);

        ButterKnife.bind(this);

        // These first settings are overwritten by the block at the end of onCreate, which sets up
        // the cross tab from isShop.
        radioButton4.setVisibility(View.VISIBLE);
        setRadioBtnText(5);
        setRadioButton4Drawable_dis();
        shopBtn.setSelected(false);
        crossBtn.setSelected(true);
        setThreeText();

        // The shop pager gets four pages, one per radio button. Its listener only updates the
        // check state, because the shop label of the fourth button stays fixed.
        shopFragmentList = shopFragments();
        shopAdapter = new FragmentAdapter(shopFragmentList,getSupportFragmentManager());
        shopVp.setAdapter(shopAdapter);
        shopVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setRadioBtnCheck(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        new StatisticsUtil(mContext,"007001","");
        shopVp.setCurrentItem(0);
        radioButton1.setChecked(true);
        shopVp.setVisibility(View.GONE);
        // baseFragment starts at the first shop page even though the cross pager is the one shown.
        // instantiateItem swaps in whichever fragment the shop pager actually attaches at position
        // 0.
        baseFragment = shopFragmentList.get(0);


        crossFragmentList = crossFragments();
        // Both adapters share one FragmentManager. FragmentPagerAdapter tags its fragments with
        // the pager's view id and position, so the different ids of shopVp and crossVp keep the
        // two sets apart.
        crossAdapter = new FragmentAdapter(crossFragmentList,getSupportFragmentManager());
        crossVp.setAdapter(crossAdapter);
        // Unlike the shop listener, this one also relabels the fourth button; for example, swiping
        // to page 4 shows the finished text and selects finishBtn.
        crossVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setRadioBtnText(position);
                setRadioBtnCheck(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        crossVp.setCurrentItem(0);
        crossVp.setVisibility(View.VISIBLE);
        radioButton4.setVisibility(View.VISIBLE);
        setRadioButton4Drawable(false);
        // With isShop still false, this final block puts the cross tab in front and replaces the
        // shop-style label and arrow set right after bind.
        shopBtn.setSelected(isShop);
        crossBtn.setSelected(!isShop);
        setThreeText();
        setRadioBtnText(crossVp.getCurrentItem());
        setRadioBtnCheck(crossVp.getCurrentItem());
    }

    /**
     * List order is page order: indices 0 to 2 match the first three radio buttons, and index 3 is
     * the page the fourth button opens.
     */
    private List<BaseFragment> shopFragments(){
        List<BaseFragment> list = new ArrayList<>();
        OrderListFragment fragment1 = new OrderListFragment();
        fragment1.setStrType("1");
        fragment1.setShop(true);
        list.add(fragment1);
        OrderListFragment fragment2 = new OrderListFragment();
        fragment2.setStrType("3");
        fragment2.setShop(true);
        list.add(fragment2);
        OrderListFragment fragment3 = new OrderListFragment();
        fragment3.setStrType("4");
        fragment3.setShop(true);
        list.add(fragment3);
        OrderListFragment fragment4 = new OrderListFragment();
        fragment4.setStrType("5");
        fragment4.setShop(true);
        list.add(fragment4);
        return list;
    }

    /**
     * Index order 0 to 5 must match setRadioBtnText, setRadioBtnCheck and the dropdown cases. So
     * the refund page at index 3 carries type 7, while indices 4 and 5 carry types 4 and 5.
     */
    private List<BaseFragment> crossFragments(){
        List<BaseFragment> list = new ArrayList<>();
        OrderListFragment fragment1 = new OrderListFragment();//待付款
        fragment1.setStrType("1");
        fragment1.setShop(false);
        list.add(fragment1);
        OrderListFragment fragment2 = new OrderListFragment();//待发货
        fragment2.setStrType("2");
        fragment2.setShop(false);
        list.add(fragment2);
        OrderListFragment fragment3 = new OrderListFragment();//已发货
        fragment3.setStrType("3");
        fragment3.setShop(false);
        list.add(fragment3);
        OrderCancelListFragment fragment7 = new OrderCancelListFragment();//退款中
        fragment7.setStrType("7");
        fragment7.setShop(false);
        list.add(fragment7);
        OrderListFragment fragment4 = new OrderListFragment();//已完成
        fragment4.setStrType("4");
        fragment4.setShop(false);
        list.add(fragment4);
        OrderListFragment fragment5 = new OrderListFragment();//已关闭
        fragment5.setStrType("5");
        fragment5.setShop(false);
        list.add(fragment5);
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needRefresh){
            // Flags the first three shop lists and then clears needRefresh. On the cross tab
            // nothing is flagged and the static flag stays set for a later resume.
            if(isShop){
                //刷新商铺列表数据
                shopFragmentList.get(0).setNeedRefresh(true);
                shopFragmentList.get(1).setNeedRefresh(true);
                shopFragmentList.get(2).setNeedRefresh(true);
                needRefresh = false;
            }
        }
        // Refreshes the tracked page on every resume, whether or not needRefresh was set.
        if(baseFragment!=null) {
            baseFragment.refreshView();
        }
    }

    /**
     * Serves pages straight from the given list, and every position must be below its size.
     * FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
     * position, so a restored fragment can be shown instead of the list entry; instantiateItem
     * then puts the shown fragment back into the list.
     */
    class FragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

        /**
         * The same list object the activity holds, so replacements made in instantiateItem show up
         * in shopFragmentList and crossFragmentList.
         */
        private List<BaseFragment> mFragments;

        public FragmentAdapter(List<BaseFragment> mFragments, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.mFragments = mFragments;

        }

        @Override
        public Fragment getItem(int position) {
            // Throws IndexOutOfBoundsException for a position at or past the list size; getCount
            // keeps the pager within it.
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            // Compares by identity before the slot is overwritten below. Doing the set first would
            // lose the match and leave baseFragment on a fragment that is not attached.
            if (mFragments.get(position) == baseFragment) {
                baseFragment = fragment;
            }
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getIconResId(int position) {
            // Reads from the fragment at that position, which after instantiateItem is the
            // attached instance.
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
}
