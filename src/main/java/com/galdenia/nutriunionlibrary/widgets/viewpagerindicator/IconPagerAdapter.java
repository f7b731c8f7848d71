package com.galdenia.nutriunionlibrary.widgets.viewpagerindicator;

/**
 * Pager adapter that gives each page an icon for IconTabPageIndicator. The icon is usually a
 * selector drawable whose selected state marks the current tab.
 */
public interface IconPagerAdapter {

    /**
     * Drawable resource id of the icon of the page at index, 0 for none.
     */
    int getIconResId(int index);

    /**
     * Number of pages (same as the PagerAdapter's).
     */
    int getCount();
}
