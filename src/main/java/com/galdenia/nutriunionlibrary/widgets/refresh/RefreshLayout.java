/*
 * Wraps the children from the layout in a vertical stack of header, content frame and optional
 * footer. Pull-to-refresh runs as a small state machine (idle, pull down, release to refresh,
 * refreshing), and load-more uses a separate loading flag. The header is hidden by a negative top
 * padding equal to its measured height: dragging shrinks that padding, and release animates it
 * back or to 0 while refreshing. Pulling and loading more work only after setRefreshViewHolder,
 * which supplies the header, its height and the footer, and callers end each cycle with
 * endRefreshing or endLoadingMore.
 */
package com.galdenia.nutriunionlibrary.widgets.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载更多的容器
 * 布局中的子控件为内容(通常是一个列表、ScrollView或WebView),按本控件的方向(默认竖直)排列。
 * 内容滚动到顶部后继续下拉出现刷新头部,超过头部高度松手开始刷新;
 * 内容滚动到底部后继续上拉开始加载更多(需SJBRefreshViewHolder允许)。
 * 内容上方叠有空数据视图(setEmptyVisiable控制)与网络异常视图(刷新时没有网络则显示,点击重新刷新)。
 */
public class RefreshLayout extends LinearLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_RELEASE_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;
    /**
     * 手指移动距离与头部露出距离之比
     */
    private static final float PULL_RATIO = 1.8f;
    private static final long ANIMATION_DURATION = 300;
    /**
     * Namespace used to read android:orientation from the raw attributes.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private SJBRefreshViewHolder mRefreshViewHolder;
    private RefreshLayoutDelegate mDelegate;

    private LinearLayout mWholeHeaderView;
    /**
     * Measured header height in px. The header padding runs from -mHeaderHeight (hidden) to 0
     * (fully shown), and further while pulling.
     */
    private int mHeaderHeight;
    private FrameLayout mContentFrame;
    /**
     * Holds the children moved in from the layout; it lies under the empty and error views in
     * mContentFrame.
     */
    private LinearLayout mContentView;
    private View mFooterView;
    private View mEmptyView;
    private TextView mNetErrorView;

    /**
     * One of the STATE_ constants; loading more is tracked apart in mIsLoadingMore.
     */
    private int mState = STATE_IDLE;
    private boolean mIsLoadingMore = false;
    private boolean mPullDownRefreshEnable = true;
    private boolean mShowNetError = true;

    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Y where the drag was accepted. Pull distance is measured from here, so the touch slop does
     * not count toward it.
     */
    private float mDragStartY;
    private boolean mIsBeingDragged;
    private ValueAnimator mHeaderAnimator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 布局写明android:orientation="horizontal"时内容横向排列,否则竖向
        boolean horizontal = attrs != null
                && attrs.getAttributeIntValue(ANDROID_NS, "orientation", VERTICAL) == HORIZONTAL;
        // The outer layout is always vertical (header, content, footer); the orientation asked for
        // in the layout is applied to the inner content instead.
        setOrientation(VERTICAL);
        initViews(horizontal);
    }

    private void initViews(boolean horizontalContent) {
        Context context = getContext();
        mWholeHeaderView = new LinearLayout(context);
        mWholeHeaderView.setOrientation(VERTICAL);
        // The header container is the first child, so its top padding shifts everything below it.
        addView(mWholeHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mContentFrame = new FrameLayout(context);
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(horizontalContent ? HORIZONTAL : VERTICAL);
        mContentFrame.addView(mContentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView emptyView = createTipView("暂无数据");
        emptyView.setVisibility(GONE);
        mEmptyView = emptyView;
        mContentFrame.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Added after the empty view, so it is drawn over both the empty view and the content.
        mNetErrorView = createTipView("网络连接失败,点击重新加载");
        mNetErrorView.setBackgroundColor(Color.WHITE);
        mNetErrorView.setVisibility(GONE);
        mNetErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden first so the refresh checks the network again; if still offline,
                // changeToRefreshing shows it once more.
                mNetErrorView.setVisibility(GONE);
                beginRefreshing();
            }
        });
        mContentFrame.addView(mNetErrorView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private TextView createTipView(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setText(text);
        return textView;
    }

    /**
     * 布局中的子控件移入内容区,再加上内容区
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are collected before any is moved, because removing views while indexing
        // through them would skip some.
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mWholeHeaderView && child != mContentFrame) {
                children.add(child);
            }
        }
        for (View child : children) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Removed before re-adding because a view can have only one parent; its original
            // layout params are kept.
            removeView(child);
            mContentView.addView(child, lp);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // 惯性滑到底部停下后自动加载更多
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            tryLoadMore();
                        }
                    }
                });
            }
        }
        // Added here once; setRefreshViewHolder adds it only when inflation did not.
        if (mContentFrame.getParent() == null) {
            addView(mContentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * 设置刷新样式(头部与加载更多的底部)
     */
    public void setRefreshViewHolder(SJBRefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        if (mContentFrame.getParent() == null) {
            // 代码创建(没有经过onFinishInflate)
            addView(mContentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        }

        mWholeHeaderView.removeAllViews();
        View header = refreshViewHolder.getRefreshHeaderView();
        // Detaches the header from any earlier parent, since addView throws for a view that
        // already has one.
        if (header.getParent() != null) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        mWholeHeaderView.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Measured without limits so its height is known before any layout pass.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = header.getMeasuredHeight();
        // Hidden unless a refresh is in progress; in that case it stays fully shown and the new
        // holder is put back into refreshing.
        setHeaderPadding(mState == STATE_REFRESHING ? 0 : -mHeaderHeight);
        refreshViewHolder.changeToIdle();
        if (mState == STATE_REFRESHING) {
            refreshViewHolder.changeToRefreshing();
        }

        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = refreshViewHolder.getLoadMoreFooterView();
        if (mFooterView != null) {
            if (mFooterView.getParent() != null) {
                ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
            }
            // Follows the loading flag, so swapping holders during a load keeps the footer
            // visible.
            mFooterView.setVisibility(mIsLoadingMore ? VISIBLE : GONE);
            // Added last, so the footer sits below the content frame.
            addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 设置刷新与加载更多的回调,null时不再回调
     */
    public void setDelegate(RefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 是否允许下拉刷新(不影响beginRefreshing)
     */
    public void setPullDownRefreshEnable(boolean enable) {
        mPullDownRefreshEnable = enable;
    }

    /**
     * 刷新时没有网络是否显示网络异常视图,默认显示
     */
    public void setShowNetError(boolean showNetError) {
        mShowNetError = showNetError;
        if (!showNetError) {
            // Turning the option off also hides an error view that is already showing.
            mNetErrorView.setVisibility(GONE);
        }
    }

    /**
     * 空数据视图的显示状态(View.VISIBLE / View.GONE ...)
     */
    public void setEmptyVisiable(int visibility) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(visibility);
        }
    }

    /**
     * 空数据视图的文字(空数据视图为TextView时)
     */
    public void setEmptyText(String text) {
        if (mEmptyView instanceof TextView) {
            ((TextView) mEmptyView).setText(text);
        }
    }

    /**
     * 替换空数据视图;null表示不要空数据视图(由调用者自己处理)
     */
    public void setmEmptyView(View emptyView) {
        if (mEmptyView != null) {
            // The old empty view is removed even when the new one is null.
            mContentFrame.removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        if (emptyView != null) {
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            // 放在网络异常视图下面
            mContentFrame.addView(emptyView, mContentFrame.indexOfChild(mNetErrorView),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 开始刷新: 显示刷新头部并回调onRefreshLayoutBeginRefreshing(正在刷新时忽略)
     */
    public void beginRefreshing() {
        // A second call while refreshing is ignored, so the delegate is not called twice.
        if (mState == STATE_REFRESHING) {
            return;
        }
        changeToRefreshing();
    }

    /**
     * 结束刷新,收起头部
     */
    public void endRefreshing() {
        if (mState != STATE_REFRESHING) {
            return;
        }
        // A call while not refreshing does nothing, as checked above.
        mState = STATE_IDLE;
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.changeToIdle();
        }
        animateHeaderPaddingTo(-mHeaderHeight);
    }

    /**
     * 结束加载更多,收起底部
     */
    public void endLoadingMore() {
        if (!mIsLoadingMore) {
            return;
        }
        mIsLoadingMore = false;
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    private void changeToRefreshing() {
        mState = STATE_REFRESHING;
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.changeToRefreshing();
            // Without a holder the state still changes and the delegate is still called, but no
            // header is shown.
            animateHeaderPaddingTo(0);
        }
        if (mShowNetError) {
            // The network is checked at each refresh start; while offline the error view covers
            // the content until it is tapped or a later refresh finds a connection.
            mNetErrorView.setVisibility(NetworkUtil.isConnected(getContext()) ? GONE : VISIBLE);
        }
        if (mDelegate != null) {
            mDelegate.onRefreshLayoutBeginRefreshing(this);
        }
    }

    private void beginLoadingMore() {
        mIsLoadingMore = true;
        if (mFooterView != null) {
            // The holder and delegate are non-null here because tryLoadMore, the only caller,
            // checks both.
            mRefreshViewHolder.changeToLoadingMore();
            mFooterView.setVisibility(VISIBLE);
        }
        // A false return means there is no more, so the footer is hidden again at once.
        if (!mDelegate.onRefreshLayoutBeginLoadingMore(this)) {
            endLoadingMore();
        }
    }

    /**
     * 内容在底部且可以加载更多时开始加载更多
     */
    private void tryLoadMore() {
        // Skipped while refreshing or already loading, so refresh and load-more never run
        // together.
        if (mRefreshViewHolder == null || !mRefreshViewHolder.isLoadingMoreEnabled() || mDelegate == null
                || mIsLoadingMore || mState == STATE_REFRESHING) {
            return;
        }
        View target = getScrollTarget();
        // canScrollVertically(1) is true while the content is not yet at its bottom.
        if (target == null || target.getVisibility() != VISIBLE || target.canScrollVertically(1)) {
            return;
        }
        // No load-more while the empty or error view covers the content.
        if (mEmptyView != null && mEmptyView.getVisibility() == VISIBLE) {
            return;
        }
        if (mNetErrorView.getVisibility() == VISIBLE) {
            return;
        }
        beginLoadingMore();
    }

    private boolean canPullDown() {
        if (!mPullDownRefreshEnable || mRefreshViewHolder == null || mState == STATE_REFRESHING || mIsLoadingMore) {
            return false;
        }
        View target = getScrollTarget();
        // A pull is allowed when there is no visible content or the content can't scroll up any
        // further.
        return target == null || target.getVisibility() != VISIBLE || !target.canScrollVertically(-1);
    }

    /**
     * 决定能否继续滚动的内容控件: 优先第一个可见的可滚动控件,否则第一个可见的子控件
     */
    private View getScrollTarget() {
        View firstVisible = null;
        for (int i = 0; i < mContentView.getChildCount(); i++) {
            View child = mContentView.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // Children are checked in order, and a visible list, scroll view or web view wins even
            // when a plain view comes before it.
            if (child instanceof AbsListView || child instanceof RecyclerView || child instanceof ScrollView
                    || child instanceof NestedScrollView || child instanceof WebView) {
                return child;
            }
            if (firstVisible == null) {
                firstVisible = child;
            }
        }
        return firstVisible;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Once a pull starts, returning true takes the rest of the gesture from the child; until
        // then the child scrolls as usual.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = false;
                // Claims the down event so that later moves reach this method when no child
                // handled them.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(ev);
                }
                if (mIsBeingDragged) {
                    // Example: a drag 180 px past the start shows 100 px of header; upward drags
                    // are clamped to 0.
                    float offset = Math.max(0, (ev.getY() - mDragStartY) / PULL_RATIO);
                    updatePull(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    releasePull();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * 竖直移动超过touchSlop时: 下拉且内容在顶部则开始拖出头部,上拉则尝试加载更多
     */
    private void checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        // Moves within the slop, or more sideways than vertical, are left to the child.
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && canPullDown()) {
            mIsBeingDragged = true;
            mDragStartY = ev.getY();
            if (mHeaderAnimator != null) {
                mHeaderAnimator.cancel();
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (dy < 0) {
            // An upward move never starts a drag; it only tries to load more, and tryLoadMore
            // checks that the content is at its bottom.
            tryLoadMore();
        }
    }

    private void updatePull(float offset) {
        setHeaderPadding((int) (-mHeaderHeight + offset));
        // Example: with a 60 px header, offsets 0 to 59 mean pull down and 60 or more mean release
        // to refresh; the holder is told only when the state changes.
        if (offset >= mHeaderHeight) {
            if (mState != STATE_RELEASE_REFRESH) {
                mState = STATE_RELEASE_REFRESH;
                mRefreshViewHolder.changeToReleaseRefresh();
            }
        } else if (mState != STATE_PULL_DOWN) {
            mState = STATE_PULL_DOWN;
            mRefreshViewHolder.changeToPullDown();
        }
    }

    private void releasePull() {
        // Releasing before the threshold hides the header again; past it the header animates to
        // fully shown and the refresh begins.
        if (mState == STATE_RELEASE_REFRESH) {
            changeToRefreshing();
        } else {
            mState = STATE_IDLE;
            mRefreshViewHolder.changeToIdle();
            animateHeaderPaddingTo(-mHeaderHeight);
        }
    }

    private void setHeaderPadding(int top) {
        // A negative top padding pushes the header's content above the layout's top edge, which is
        // how it is hidden.
        mWholeHeaderView.setPadding(0, top, 0, 0);
    }

    private void animateHeaderPaddingTo(int target) {
        if (mHeaderAnimator != null) {
            // Any running animation is cancelled first so two never change the padding at once.
            mHeaderAnimator.cancel();
        }
        int from = mWholeHeaderView.getPaddingTop();
        // Nothing is animated when the padding is already at the target.
        if (from == target) {
            return;
        }
        mHeaderAnimator = ValueAnimator.ofInt(from, target);
        mHeaderAnimator.setDuration(ANIMATION_DURATION);
        mHeaderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderPadding((Integer) animation.getAnimatedValue());
            }
        });
        mHeaderAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the animator so it stops setting padding on a detached view.
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 刷新与加载更多的回调
     */
    public interface RefreshLayoutDelegate {
        /**
         * 开始刷新(下拉松手或beginRefreshing),完成后调用endRefreshing
         */
        void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout);

        /**
         * 开始加载更多
         *
         * @return true表示开始加载(完成后调用endLoadingMore),false表示没有更多
         */
        boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout);
    }
}
