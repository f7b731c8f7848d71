/*
 * Animates the text from 0 up to a stored end number with the stored prefix in front. setEndNum
 * and setFrontTag only store values; start builds a fresh ValueAnimator whose update callback
 * formats each animated value through showNumber. endNum is read once, when start builds the
 * animator, so a later setEndNum affects only the next start, while frontTag is read on every
 * frame.
 */
package com.galdenia.nutriunionlibrary.widgets.risetextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import java.util.Locale;

/**
 * 数字增长的TextView: start后在一秒内从0增长到setEndNum给出的值,
 * 前面加上setFrontTag给出的文字(如"¥")。小数保留两位。
 */
public class RiseNumberTextView extends AppCompatTextView {

    private static final long DURATION = 1000;

    private float endNum;
    private String frontTag = "";
    private NumberType numberType = NumberType.DECIMAL;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 最终显示的数字
     */
    public void setEndNum(float endNum) {
        this.endNum = endNum;
    }

    /**
     * 数字前的文字
     */
    public void setFrontTag(String frontTag) {
        // A null prefix becomes empty, since string concatenation would otherwise print "null"
        // before the number.
        this.frontTag = frontTag == null ? "" : frontTag;
    }

    /**
     * 开始增长(正在进行的增长从头开始)
     */
    public void start() {
        // Cancelling first keeps two animators from writing the text at the same time.
        if (animator != null) {
            animator.cancel();
        }
        // A negative endNum counts down from 0, and an endNum of 0 shows 0 for the whole second.
        animator = ValueAnimator.ofFloat(0f, endNum);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showNumber((Float) animation.getAnimatedValue());
            }
        });
        // Shows the start value at once instead of leaving the old text until the first frame.
        showNumber(0f);
        animator.start();
    }

    private void showNumber(float number) {
        if (numberType == NumberType.INTEGER) {
            setText(frontTag + Math.round(number));
        } else {
            // Locale.US keeps a dot as the decimal separator on any device locale, e.g. prefix "¥"
            // and 12.5 give "¥12.50".
            setText(frontTag + String.format(Locale.US, "%.2f", number));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开界面时直接显示最终值
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
