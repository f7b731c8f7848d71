package com.galdenia.businesssjb.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Divider for a vertical grid: the drawable fills the gaps between the columns and between the
 * rows, with no line around the outside. The gap is shared out over the columns so every cell
 * gets the same width.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public DividerGridItemDecoration(Context context, Drawable divider) {
        // Without a drawable the grid still gets thin light grey lines.
        mDivider = divider != null ? divider : new ColorDrawable(0xFFE5E5E5);
    }

    /**
     * Thickness of the lines between rows, in px.
     */
    private int getRowGap() {
        int size = mDivider.getIntrinsicHeight();
        if (size <= 0) {
            size = mDivider.getIntrinsicWidth();
        }
        return size > 0 ? size : 1;
    }

    /**
     * Thickness of the lines between columns, in px.
     */
    private int getColumnGap() {
        int size = mDivider.getIntrinsicWidth();
        if (size <= 0) {
            size = mDivider.getIntrinsicHeight();
        }
        return size > 0 ? size : 1;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    /**
     * Column of the item at position (0 for a plain list).
     */
    private int getSpanIndex(RecyclerView parent, View view, int position, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(position, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        return 0;
    }

    /**
     * Number of columns the item at position covers.
     */
    private int getSpanSize(RecyclerView parent, int position) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(position);
        }
        return 1;
    }

    /**
     * True if the item at position sits in the last row of the grid.
     */
    private boolean isLastRow(RecyclerView parent, int position, int spanCount) {
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (itemCount == 0) {
            return true;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            return lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        }
        int lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount;
        return position >= lastRowStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int spanIndex = getSpanIndex(parent, view, position, spanCount);
        int spanSize = getSpanSize(parent, position);
        int gap = getColumnGap();
        // Column c gets c*gap/n on the left and gap-(c+1)*gap/n on the right, so two neighbours
        // together leave exactly one gap and the outer edges none.
        int left = spanIndex * gap / spanCount;
        int right = gap - (spanIndex + spanSize) * gap / spanCount;
        int bottom = isLastRow(parent, position, spanCount) ? 0 : getRowGap();
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int rowGap = getRowGap();
        int columnGap = getColumnGap();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int spanIndex = getSpanIndex(parent, child, position, spanCount);
            int spanSize = getSpanSize(parent, position);
            boolean lastColumn = spanIndex + spanSize >= spanCount;
            boolean lastRow = isLastRow(parent, position, spanCount);

            int childLeft = child.getLeft() - params.leftMargin;
            int childRight = child.getRight() + params.rightMargin;
            int childTop = child.getTop() - params.topMargin;
            int childBottom = child.getBottom() + params.bottomMargin;

            // Line under the item, reaching into the column gap so the crossings are filled.
            if (!lastRow) {
                int right = lastColumn ? childRight : childRight + columnGap;
                mDivider.setBounds(childLeft, childBottom, right, childBottom + rowGap);
                mDivider.draw(c);
            }
            // Line right of the item.
            if (!lastColumn) {
                mDivider.setBounds(childRight, childTop, childRight + columnGap, childBottom);
                mDivider.draw(c);
            }
        }
    }
}
