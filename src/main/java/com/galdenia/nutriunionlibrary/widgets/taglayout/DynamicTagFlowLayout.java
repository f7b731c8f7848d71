/*
 * Flow layout that places visible children left to right and starts a new row whenever the next
 * child's width plus horizontal margins would pass the available width. onMeasure runs this wrap
 * rule against the width from the parent's measure spec to get the widest row and the summed row
 * heights, where each row is as tall as its tallest margin-inclusive child. onLayout repeats the
 * rule against the current width, keeping finished row heights in a list to find each row's top.
 * Children come from a TagDataResInterface: setTagDataResInterface stores it and calls refresh,
 * which rebuilds every child, so the interface must be set before refresh is called.
 */
package com.galdenia.nutriunionlibrary.widgets.taglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DynamicTagFlowLayout extends ViewGroup {
    public DynamicTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicTagFlowLayout(Context context) {
        super(context);
    }

    /**
     * Example with spec width 300 and children 120, 120 and 120 wide with margins: the third child
     * wraps (240 + 120 > 300), so the widest row is 240 and the height is the first row's tallest
     * child plus the second row's.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //先给ViewGroup测量大小
        int widthSpaceModle = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpaceSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpaceModle = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpaceSize = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        //记录已经摆放的子view的宽度
        int noSpaceWidth = 0, layoutWidth = 0, totalHeight = 0, maxHeight = 0;


        //遍历子view
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View childView = getChildAt(childIndex);

            //继续下一次
            if (childView.getVisibility() == View.GONE) {
                continue;
            }

            //测量每个子控件
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            //获取子控件的参数，里面包含margin的相关参数
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            //一个控件的实际宽度要加上它的外边距
            int childViewWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childViewHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            //自己算的宽度总值和父控件给的宽度进行比较，如果超出屏幕，就执行换行逻辑
            if (noSpaceWidth + childViewWidth > widthSpaceSize) {
                //高度根据突降这一行最大的高度值进行累加
                totalHeight += maxHeight;
                //测量出的宽度根据换行的最大长度确定
                layoutWidth = layoutWidth < noSpaceWidth ? noSpaceWidth : layoutWidth;
                //为下一次计算做准备，noSpaceWidth从当前控件的宽度开始
                noSpaceWidth = childViewWidth;
                //最大高度自然也要重置
                maxHeight = childViewHeight;
            } else if (maxHeight < childViewHeight) {


                maxHeight = childViewHeight;
                noSpaceWidth += childViewWidth;
            } else {
                noSpaceWidth += childViewWidth;
            }
        }
        //最后一行的宽度也要参与比较
        layoutWidth = layoutWidth < noSpaceWidth ? noSpaceWidth : layoutWidth;
        totalHeight += maxHeight;

        // The spec size is used only in EXACTLY mode; any other mode reports the computed row
        // extents.
        int realWidth = widthSpaceModle == MeasureSpec.EXACTLY ? widthSpaceSize : layoutWidth;
        int realHeight = heightSpaceModle == MeasureSpec.EXACTLY ? heightSpaceSize : totalHeight;
        setMeasuredDimension(realWidth, realHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //记录每行的高度
        List<Integer> rowHeights = new ArrayList<>();
        int childCount = getChildCount();

        //记录控件的宽度和高度
        int realWidth = 0, maxHeight = 0, rows = 1;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            //忽略隐藏掉的控件
            if (childView.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            //获取控件实际的宽度和高度
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            int left = 0, top = 0;
            //判断是否需要换行
            if (realWidth + childWidth > getWidth()) {
                // Stores the finished row's tallest height; the top of row n is the sum of the
                // first n - 1 stored heights.
                rowHeights.add(maxHeight);

                rows++;


                left = lp.leftMargin;
                if (rows > 1) {
                    int rowTop = 0;
                    for (int j = 0; j < rows - 1;j++) {
                        rowTop += rowHeights.get(j);
                    }
                    top = rowTop + lp.topMargin;
                } else {
                    top = lp.topMargin;
                }

                realWidth = childWidth;
            } else {
                //根据当前还剩余空间，计算左边位置
                left = realWidth + lp.leftMargin;
                if (rows > 1) {
                    int rowTop = 0;
                    for (int j = 0; j < rows - 1;j++) {
                        rowTop += rowHeights.get(j);
                    }
                    top = rowTop + lp.topMargin;
                } else {
                    top = lp.topMargin;
                }


                // Both branches advance the row width; when the child is not taller, childHeight
                // becomes maxHeight, so the assignment after layout keeps the row's tallest
                // height.
                if (maxHeight < childHeight) {
                    realWidth += childWidth;
                } else {
                    realWidth += childWidth;
                    childHeight = maxHeight;
                }
            }
            // Offsets include the margins, but the child is sized by its measured width and height
            // only.
            childView.layout(left, top, left + childView.getMeasuredWidth(), top + childView.getMeasuredHeight());

            // After a wrap this resets the running row height to the new row's first child.
            maxHeight = childHeight;
        }
    }

    /**
     * Children inflated from XML get MarginLayoutParams, so the casts in onMeasure and onLayout
     * hold for them.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Data source for the tags; null until setTagDataResInterface is called.
     */
    private TagDataResInterface tagDataResInterface;

    public void setTagDataResInterface(TagDataResInterface tagDataResInterface) {
        this.tagDataResInterface = tagDataResInterface;
        refresh();
    }

    /**
     * Throws NullPointerException if no data source is set, then replaces every child with one
     * view per item from 0 to getSize() - 1.
     */
    public void refresh() {
        if (tagDataResInterface == null) {
            throw new NullPointerException("WTF! TagDataResInterface is NULl,Don't you know it?");
        }

        removeAllViews();

        for (int i = 0; i < tagDataResInterface.getSize(); i++) {
            // Called once per item, and each result is added as a child, so it must return a view
            // without a parent.
            View childView = tagDataResInterface.getTagView();

            // MarginLayoutParams are set explicitly so the casts during measure and layout
            // succeed.
            ViewGroup.MarginLayoutParams lps = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Each tag gets a margin of 15 pixels on every side.
            lps.setMargins(15, 15, 15, 15);
            childView.setLayoutParams(lps);
            childView.setOnClickListener(tagDataResInterface.onItemClick(tagDataResInterface.getItem(i), i));
            tagDataResInterface.onDataSet(tagDataResInterface.getItem(i), childView);

            addView(childView);
        }
        requestLayout();
    }
}
