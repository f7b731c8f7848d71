/*
 * Supplies the pull-to-refresh header and the optional load-more footer as plain text views, and
 * swaps the header text as the refresh state changes. Both views are built lazily on first request
 * and then kept, so the changeTo methods edit the very views already handed out. Called before
 * those views exist, the changeTo methods do nothing.
 */
package com.galdenia.businesssjb.widgets.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;


/**
 * 商家版下拉刷新的样式: 头部一行文字随状态变化(下拉刷新 / 释放立即刷新 / 正在刷新...),
 * 允许加载更多时底部显示"正在加载..."。由RefreshLayout按状态调用。
 */
public class SJBRefreshViewHolder {

    private Context mContext;
    private boolean mIsLoadingMoreEnabled;
    private TextView mHeaderView;
    private TextView mFooterView;

    /**
     * @param context              创建头部与底部视图用
     * @param isLoadingMoreEnabled 是否允许上拉加载更多
     */
    public SJBRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.mContext = context;
        this.mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /**
     * 下拉时显示的头部
     */
    public View getRefreshHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = createTextView("下拉刷新");
        }
        return mHeaderView;
    }

    /**
     * 加载更多时显示的底部,不允许加载更多时为null
     */
    public View getLoadMoreFooterView() {
        if (!mIsLoadingMoreEnabled) {
            return null;
        }
        if (mFooterView == null) {
            mFooterView = createTextView("正在加载...");
        }
        return mFooterView;
    }

    /**
     * Idle and pull-down set the same text, so the header reads the same before and during the
     * drag.
     */
    public void changeToIdle() {
        setHeaderText("下拉刷新");
    }

    public void changeToPullDown() {
        setHeaderText("下拉刷新");
    }

    public void changeToReleaseRefresh() {
        setHeaderText("释放立即刷新");
    }

    public void changeToRefreshing() {
        setHeaderText("正在刷新...");
    }

    /**
     * Only updates the footer if getLoadMoreFooterView has already built it, which never happens
     * while loading more is disabled.
     */
    public void changeToLoadingMore() {
        if (mFooterView != null) {
            mFooterView.setText("正在加载...");
        }
    }

    private void setHeaderText(String text) {
        if (mHeaderView != null) {
            mHeaderView.setText(text);
        }
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(mContext);
        // Converts 50 dp to pixels for the current screen and truncates the result, e.g. 100 px at
        // density 2.0. The text size is given in sp, so it follows the user's font scale.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                mContext.getResources().getDisplayMetrics());
        textView.setMinHeight(height);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setText(text);
        return textView;
    }
}
