/*
 * Draws a divider after every item of a linearly laid-out RecyclerView. getItemOffsets reserves
 * the divider's thickness below each item (vertical) or to its right (horizontal), and onDraw
 * paints the drawable into that reserved strip. Both use getSize, so the space and the line always
 * have the same thickness.
 */
package com.galdenia.businesssjb.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the items of a linear list. Orientation 1 (LinearLayoutManager.VERTICAL) draws
 * a line under every item, 0 (HORIZONTAL) a line right of every item. The line is the given
 * drawable, or the theme's list divider.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read by the constructor that takes no drawable; its value is at index 0 of
     * the TypedArray.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    private static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;

    private int mOrientation;

    /**
     * Uses the theme's android:listDivider.
     */
    public DividerDecoration(Context context, int orientation) {
        // A theme without this attribute gives null here, which init replaces with the grey line;
        // the TypedArray is recycled right after the read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable divider = a.getDrawable(0);
        a.recycle();
        init(orientation, divider);
    }

    public DividerDecoration(Context context, int orientation, Drawable divider) {
        init(orientation, divider);
    }

    private void init(int orientation, Drawable divider) {
        setOrientation(orientation);
        // Without a drawable the list still gets a thin light grey line.
        mDivider = divider != null ? divider : new ColorDrawable(0xFFE5E5E5);
    }

    private void setOrientation(int orientation) {
        // Any value other than LinearLayoutManager's 0 or 1 throws here, at construction.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * Thickness of the line in px; a drawable without an intrinsic size (a plain colour) is 1 px.
     */
    private int getSize() {
        int size = mOrientation == VERTICAL_LIST ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // A ColorDrawable reports -1 for both intrinsic sizes, so it gets 1 px; a shape with a 2
        // px height gets 2.
        return size > 0 ? size : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The line spans the list's inner width, ending at the RecyclerView's padding rather than
        // at the items' margins.
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int size = getSize();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts past the bottom margin and follows translationY, so lines move with items
            // during item animations. E.g. bottom 100, margin 4, translation 0 and size 1 give a
            // line from 104 to 105.
            final int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + size);
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int size = getSize();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same as the vertical case on the x axis: right edge plus right margin plus
            // translationX.
            final int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mDivider.setBounds(left, top, left + size, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            // Every item, the last included, gets this space, so the list also ends with one
            // divider after its last item.
            outRect.set(0, 0, 0, getSize());
        } else {
            outRect.set(0, 0, getSize(), 0);
        }
    }
}
