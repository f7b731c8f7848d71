/*
 * Draws a toggle from one value, thumbPosition, which runs from 0 to 1. setChecked moves that
 * value either at once or through a 200 ms animation, and onDraw derives both the track color and
 * the thumb's horizontal place from it. The size comes from a fixed 50 by 30 dp preference in
 * onMeasure.
 */
package com.galdenia.nutriunionlibrary.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮: 圆角轨道加圆形滑块,点击切换开/关,滑块滑到新位置。
 * 开时轨道为蓝色,关时为灰色;不可用时半透明。
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = Color.parseColor("#00BCFF");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    /**
     * 滑块位置,0为关(左),1为开(右)
     */
    private float thumbPosition;
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setButtonDrawable(null);
        thumbPosition = isChecked() ? 1f : 0f;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Field initializers run only after the super constructor returns, so paint is still null
        // when that constructor calls setChecked. The three-argument constructor sets
        // thumbPosition itself afterwards.
        if (paint == null) {
            // called from the super constructor
            return;
        }
        float target = checked ? 1f : 0f;
        // Cancelling first stops an earlier animation from overwriting thumbPosition. The new
        // animation starts from wherever the thumb is now, so a quick double toggle reverses
        // smoothly.
        if (animator != null) {
            animator.cancel();
        }
        // With no change, no window or no laid-out width there is nothing visible to animate, so
        // the thumb jumps straight to its target.
        if (changed && isAttachedToWindow() && getWidth() > 0) {
            animator = ValueAnimator.ofFloat(thumbPosition, target);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    thumbPosition = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            thumbPosition = target;
            invalidate();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // With density 2 and no padding this asks for 100 by 60 px, and resolveSize then fits that
        // to the parent's spec.
        int width = (int) (50 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (30 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        float width = right - left;
        if (height <= 0 || width <= 0) {
            return;
        }
        // 轨道高度不超过宽度的一半
        if (height > width / 2f) {
            // Example: a 100 by 60 content area gives a track 50 high, centred vertically, so top
            // moves down by 5.
            float center = (top + bottom) / 2f;
            height = width / 2f;
            top = center - height / 2f;
            bottom = center + height / 2f;
        }
        int alpha = isEnabled() ? 255 : 128;
        float radius = height / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, thumbPosition));
        // setColor also replaces the alpha with the color's own, so the alpha is set again after
        // it; a disabled button draws at half opacity.
        paint.setAlpha(alpha);
        trackRect.set(left, top, right, bottom);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        // The thumb sits inside the track by a fifteenth of its height, and by at least 1 px. For
        // a height of 50 the inset is about 3.3 and the thumb radius about 21.7.
        float inset = Math.max(1f, height / 15f);
        float thumbRadius = radius - inset;
        // The center travels a distance of width minus height, from left + radius at 0 to right -
        // radius at 1, so the thumb stays within the rounded ends.
        float cx = left + radius + (width - height) * thumbPosition;
        float cy = top + radius;
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
    }

    private static int blend(int from, int to, float fraction) {
        // Each channel is interpolated linearly; a fraction of 0.5 gives the midpoint between the
        // off and on colors.
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.rgb(r, g, b);
    }
}
