/*
 * Lets a pager whose height is not exact size itself to its content. Each child page is measured
 * with an unbounded height, the tallest result plus vertical padding becomes an exact height spec,
 * and the pager then measures normally with that spec.
 */
package com.galdenia.nutriunionlibrary.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager usable inside a ScrollView: with a height of wrap_content it takes the height of its
 * tallest page instead of collapsing to zero.
 */
public class InScrollViewPager extends ViewPager {

    public InScrollViewPager(Context context) {
        super(context);
    }

    public InScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the child views added at this moment are counted, so pages that have not been
        // instantiated do not affect the height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
