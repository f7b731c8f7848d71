/*
 * Draws a list of strings as a vertical wheel whose whole state is one pixel offset, totalScrollY,
 * measured from initPosition; the selected index comes from rounding that offset to whole rows. A
 * finger move changes the offset directly, a fling posts a FlingRunnable whose speed decays, and a
 * release or tap posts a SettleRunnable that eases onto a row boundary. Only the task held in
 * mFuture keeps running: each task checks that it is still mFuture, and starting a new one cancels
 * the old. A settle that reaches its target sends message 3000, and in non-loop mode the offset is
 * clamped so the first and last rows can't pass the centre line.
 */
package com.galdenia.nutriunionlibrary.widgets.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器
 * 中间一行为选中项,上下各行逐渐变淡。拖动、惯性滑动或点击某一行后自动对齐到最近的一行,
 * 对齐后通过LoopListener通知选中的位置(见LoopRunnable)。
 * 默认首尾相接循环滚动,setNotLoop后在首尾停住。
 */
public class LoopView extends View {

    /**
     * 可见的行数(未指定高度时)
     */
    private static final int ITEMS_VISIBLE = 7;
    /**
     * 每一步滚动任务的间隔(ms)
     */
    private static final int FRAME_DELAY = 10;
    /**
     * 惯性滑动的最大速度(px/s)与停止速度
     */
    private static final float MAX_FLING_VELOCITY = 6000f;
    private static final float MIN_FLING_VELOCITY = 120f;

    /**
     * 选中回调,LoopRunnable读取
     */
    LoopListener loopListener;
    /**
     * 显示的数据,LoopRunnable读取
     */
    List<String> arrayList = new ArrayList<>();
    /**
     * 相对initPosition滚动的像素,向上滚(显示后面的项)为正
     */
    int totalScrollY;
    /**
     * 滚动偏移为0时居中的项
     */
    int initPosition;
    /**
     * 是否首尾相接
     */
    boolean isLoop = true;

    /**
     * All scroll tasks are posted here, so cancelFuture can remove a pending one by reference; the
     * tasks also send it the messages 1000, 2000 and 3000.
     */
    Handler handler;
    private GestureDetector gestureDetector;
    /**
     * 正在进行的滚动任务(惯性或对齐),没有时为null
     */
    private Runnable mFuture;

    private TextPaint centerPaint;
    private TextPaint outerPaint;
    private Paint dividerPaint;
    /**
     * Row height in pixels, set by setTextSize and at least 1, so the divisions by it in
     * selectedIndex, smoothScroll and onDraw never divide by zero.
     */
    private int itemHeight;
    /**
     * Raw screen Y of the last move and of the down event. moved turns true once the finger leaves
     * touchSlop, which makes a release settle instead of jumping to the tapped row.
     */
    private float lastY;
    private float downY;
    private boolean moved;
    private int touchSlop;

    public LoopView(Context context) {
        super(context);
        init(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        handler = new MessageHandler(this);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        // With long press off, a finger held still does not stop the detector from reporting later
        // scrolls and flings.
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(Color.parseColor("#313131"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(Color.parseColor("#AFAFAF"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.parseColor("#D5D5D5"));
        // One pixel thick at least, one dp on denser screens.
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        // Applies the default 16 sp, which also computes the first itemHeight.
        setTextSize(16);
    }

    /**
     * 字体大小(sp),行高随之改变
     */
    public void setTextSize(int size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // A row is 1.7 times the text height. Example: ascent -30 and descent 8 give 38 px of text
        // and a 64 px row.
        itemHeight = Math.max(1, (int) ((fm.descent - fm.ascent) * 1.7f));
        requestLayout();
        invalidate();
    }

    /**
     * 不再首尾相接
     */
    public void setNotLoop() {
        isLoop = false;
        // Turning looping off can leave the offset past an end, so it is clamped at once.
        clampScroll();
        invalidate();
    }

    public void setListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    /**
     * 设置数据,回到初始位置(超出范围时为第一项)
     */
    public void setArrayList(ArrayList<String> list) {
        cancelFuture();
        // The caller's list is kept by reference, not copied, so later changes to it appear on the
        // next draw; null becomes an empty list.
        arrayList = list == null ? new ArrayList<String>() : list;
        // With the offset at zero, initPosition is the centred row again.
        totalScrollY = 0;
        if (initPosition >= arrayList.size() || initPosition < 0) {
            initPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * 设置居中的项(不触发LoopListener)
     */
    public void setInitPosition(int position) {
        cancelFuture();
        int size = arrayList.size();
        // A position outside the current data falls back to 0, so the data must be set first; with
        // an empty list any position becomes 0.
        initPosition = position < 0 || position >= size ? 0 : position;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * 当前居中的项
     */
    static int getSelectedItem(LoopView loopView) {
        return loopView.selectedIndex(loopView.totalScrollY);
    }

    private int selectedIndex(int scrollY) {
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        // Example: initPosition 2, itemHeight 50 and scrollY -180 give round(-3.6) = -4 and index
        // -2; looping over 5 items this becomes 3, otherwise it clamps to 0.
        int index = initPosition + Math.round((float) scrollY / itemHeight);
        if (isLoop) {
            index %= size;
            if (index < 0) {
                index += size;
            }
        } else {
            index = Math.max(0, Math.min(size - 1, index));
        }
        return index;
    }

    /**
     * 对齐到离中线最近的一行(MessageHandler收到2000时调用)
     */
    static void smoothScroll(LoopView loopView) {
        // Rounds to the nearest multiple of the row height: with itemHeight 50, an offset of 74
        // settles at 50 and 76 at 100.
        int target = Math.round((float) loopView.totalScrollY / loopView.itemHeight) * loopView.itemHeight;
        loopView.settleTo(target);
    }

    /**
     * 惯性滑动
     *
     * @param velocityY 手指的竖直速度(px/s),向下为正
     */
    void smoothScroll(float velocityY) {
        cancelFuture();
        // The sign is flipped because the offset grows when the finger moves up, and the speed is
        // limited to 6000 px/s either way.
        float velocity = Math.max(-MAX_FLING_VELOCITY, Math.min(MAX_FLING_VELOCITY, -velocityY));
        mFuture = new FlingRunnable(velocity);
        handler.post(mFuture);
    }

    /**
     * 停止正在进行的滚动任务
     */
    void cancelFuture() {
        if (mFuture != null) {
            handler.removeCallbacks(mFuture);
            mFuture = null;
        }
        // A pending 2000 is removed too, so a fling that just stopped can't start a settle after a
        // new gesture or new data.
        handler.removeMessages(2000);
    }

    /**
     * 滚动停止后通知选中项(MessageHandler收到3000时调用)
     */
    void itemSelected() {
        // No callback is scheduled without a listener or without data.
        if (loopListener != null && !arrayList.isEmpty()) {
            handler.post(new LoopRunnable(this));
        }
    }

    private void settleTo(int target) {
        cancelFuture();
        // The target is clamped first, so in non-loop mode a tap past an end eases to the first or
        // last row.
        mFuture = new SettleRunnable(clampTarget(target));
        handler.post(mFuture);
    }

    private int minScroll() {
        // Offset at which row 0 is centred; example: initPosition 3 and itemHeight 50 give -150.
        return -initPosition * itemHeight;
    }

    private int maxScroll() {
        // Offset at which the last row is centred; an empty list counts as one row, so with
        // initPosition 0 the range is 0 to 0.
        return (Math.max(arrayList.size(), 1) - 1 - initPosition) * itemHeight;
    }

    private int clampTarget(int target) {
        if (isLoop) {
            return target;
        }
        return Math.max(minScroll(), Math.min(maxScroll(), target));
    }

    /**
     * @return 是否被限制在首尾
     */
    private boolean clampScroll() {
        int clamped = clampTarget(totalScrollY);
        boolean changed = clamped != totalScrollY;
        totalScrollY = clamped;
        return changed;
    }

    /**
     * 惯性滑动: 速度逐帧衰减,停下或碰到首尾后对齐
     */
    private class FlingRunnable implements Runnable {
        private float velocity;

        FlingRunnable(float velocity) {
            this.velocity = velocity;
        }

        @Override
        public void run() {
            // A task that was replaced or cancelled sees mFuture changed and ends without posting
            // itself again.
            if (mFuture != this) {
                return;
            }
            // Below the stop speed the fling ends here and leaves snapping to message 2000.
            if (Math.abs(velocity) < MIN_FLING_VELOCITY) {
                mFuture = null;
                handler.sendEmptyMessage(2000);
                return;
            }
            // Each 10 ms frame moves velocity/100 px, so 6000 px/s moves 60 px. With 5% decay per
            // frame the speed falls below 120 px/s after about 77 frames.
            totalScrollY += (int) (velocity * FRAME_DELAY / 1000f);
            velocity *= 0.95f;
            if (clampScroll()) {
                // Hitting an end zeroes the speed, so the next run takes the stop branch above.
                velocity = 0;
            }
            handler.sendEmptyMessage(1000);
            handler.postDelayed(this, FRAME_DELAY);
        }
    }

    /**
     * 对齐: 逐帧移近目标,到达后通知选中项
     */
    private class SettleRunnable implements Runnable {
        private final int target;

        SettleRunnable(int target) {
            this.target = target;
        }

        @Override
        public void run() {
            if (mFuture != this) {
                return;
            }
            int diff = target - totalScrollY;
            if (diff == 0) {
                mFuture = null;
                handler.sendEmptyMessage(1000);
                handler.sendEmptyMessage(3000);
                return;
            }
            // Moves a quarter of the remaining distance each frame, but at least 1 px, so the
            // target is reached exactly. Example: 100 px away gives steps of 25, 18, 14 and so on.
            int step = (int) (diff * 0.25f);
            if (step == 0) {
                step = diff > 0 ? 1 : -1;
            }
            totalScrollY += step;
            handler.sendEmptyMessage(1000);
            handler.postDelayed(this, FRAME_DELAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        for (String s : arrayList) {
            if (s != null) {
                maxTextWidth = Math.max(maxTextWidth, centerPaint.measureText(s));
            }
        }
        // Width fits the widest item plus one row height of margin.
        int desiredWidth = (int) maxTextWidth + getPaddingLeft() + getPaddingRight() + itemHeight;
        // Height shows seven rows; resolveSize lets an exact or smaller size from the parent win.
        int desiredHeight = itemHeight * ITEMS_VISIBLE + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(desiredHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);

        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        // position is the fractional row at the centre line; first is the row at or above it, and
        // fraction is how far the wheel has moved past first.
        float position = initPosition + (float) totalScrollY / itemHeight;
        int first = (int) Math.floor(position);
        float fraction = position - first;
        // Enough rows to cover half the height plus one on each side, so rows cut off at the edges
        // are still drawn.
        int half = (int) Math.ceil(centerY / itemHeight) + 1;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Moves the baseline so the text sits vertically centred on the row's centre.
        float baselineOffset = -(fm.ascent + fm.descent) / 2f;

        for (int i = -half; i <= half; i++) {
            int index = first + i;
            if (isLoop) {
                index %= size;
                if (index < 0) {
                    index += size;
                }
            } else if (index < 0 || index >= size) {
                continue;
            }
            float itemCenterY = centerY + (i - fraction) * itemHeight;
            float distance = Math.abs(itemCenterY - centerY);
            TextPaint paint;
            // Only the row within half a row of the centre gets the dark paint. The others fade in
            // a straight line with distance, never below 15% alpha.
            if (distance < itemHeight / 2f) {
                paint = centerPaint;
            } else {
                paint = outerPaint;
                float alpha = 1f - distance / (centerY + itemHeight);
                paint.setAlpha((int) (255 * Math.max(0.15f, alpha)));
            }
            String text = arrayList.get(index);
            if (text == null) {
                continue;
            }
            // Text wider than the padded width is cut off with an ellipsis; when there is no width
            // it is drawn unchanged.
            CharSequence shown = available > 0
                    ? TextUtils.ellipsize(text, paint, available, TextUtils.TruncateAt.END) : text;
            canvas.drawText(shown.toString(), centerX, itemCenterY + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first; a true result on UP skips the tap and settle
        // handling below.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getRawY();
                moved = false;
                if (getParent() != null) {
                    // Keeps parents such as scroll views from taking over the gesture while the
                    // wheel is touched.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                if (Math.abs(y - downY) > touchSlop) {
                    moved = true;
                }
                // The offset grows as the finger moves up: dragging up 30 px adds 30 to
                // totalScrollY.
                totalScrollY += (int) (lastY - y);
                lastY = y;
                clampScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (!flung) {
                    if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // 点击某一行: 滚动到该行
                        int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                        int current = Math.round((float) totalScrollY / itemHeight) * itemHeight;
                        settleTo(current + rows * itemHeight);
                    } else {
                        smoothScroll(this);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending task and message so nothing keeps scrolling a detached view.
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
