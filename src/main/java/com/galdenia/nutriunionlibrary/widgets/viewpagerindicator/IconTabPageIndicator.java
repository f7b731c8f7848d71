/*
 * Builds a horizontal row of tabs from the bound ViewPager's adapter and keeps the selected tab
 * matched to the current page in both directions. setViewPager registers a page-change listener
 * and calls notifyDataSetChanged, which rebuilds every tab and then selects the current one. Page
 * swipes reach selectTab through the listener, and tab taps move the pager and select the tab
 * directly. Selection is set on each tab container, and ViewGroup passes the selected state down
 * to the icon and title inside it.
 */
package com.galdenia.nutriunionlibrary.widgets.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom tab bar for a ViewPager: one equally wide tab per page, each an icon (from
 * IconPagerAdapter.getIconResId) above the page title. The tab of the current page is selected,
 * so selector icons and the title colour show it. Tapping a tab shows its page.
 */
public class IconTabPageIndicator extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#1565C0");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private ViewPager mViewPager;

    /**
     * Keeps the tabs in step when the page changes by swiping or by code rather than by a tap.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    private final OnClickListener mTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the page index set in createTab.
            int index = (Integer) view.getTag();
            if (mViewPager != null) {
                // false jumps to the page without smooth scrolling.
                mViewPager.setCurrentItem(index, false);
            }
            // Selecting directly keeps the tab right even when the pager reports no page change.
            selectTab(index);
        }
    };

    public IconTabPageIndicator(Context context) {
        this(context, null);
    }

    public IconTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 绑定ViewPager(其adapter必须已设置),并按adapter重建所有tab
     */
    public void setViewPager(ViewPager viewPager) {
        // Binding the same pager again only rebuilds, so its listener is not added twice.
        if (mViewPager == viewPager) {
            notifyDataSetChanged();
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        // A pager must have its adapter set before binding.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageChangeListener);
        notifyDataSetChanged();
    }

    /**
     * 重建所有tab
     */
    public void notifyDataSetChanged() {
        // Old tabs are always removed first, so an unbound pager or empty adapter leaves the row
        // empty.
        removeAllViews();
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        // An adapter without IconPagerAdapter gives text-only tabs.
        IconPagerAdapter iconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            int iconResId = iconAdapter != null ? iconAdapter.getIconResId(i) : 0;
            // Width 0 with weight 1 splits the row equally, e.g. four pages each get a quarter.
            addView(createTab(i, title, iconResId), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // mViewPager is non-null here, so setCurrentItem cannot throw.
        setCurrentItem(mViewPager.getCurrentItem());
    }

    private View createTab(int index, CharSequence title, int iconResId) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setTag(index);
        tab.setOnClickListener(mTabClickListener);

        // 0 means no icon; with no icon and an empty title the tab is an empty clickable area.
        if (iconResId != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconResId);
            tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        if (title != null && title.length() > 0) {
            TextView text = new TextView(context);
            text.setText(title);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setGravity(Gravity.CENTER);
            // The first matching state set wins: selected gives blue, and the empty set matches
            // every other state.
            text.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                    new int[]{COLOR_SELECTED, COLOR_NORMAL}));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 2 dp converted to pixels, e.g. density 3 gives 6 px.
            lp.topMargin = (int) (2 * getResources().getDisplayMetrics().density);
            tab.addView(text, lp);
        }
        return tab;
    }

    /**
     * 选中第item个tab并显示对应页面
     */
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            // Calling before setViewPager is an error.
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        selectTab(item);
    }

    private void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // At most one tab is selected; an index outside the range leaves none selected.
            getChildAt(i).setSelected(i == index);
        }
    }
}
