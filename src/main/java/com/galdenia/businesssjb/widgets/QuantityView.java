/*
 * Draws a bordered row of "-", the number and "+", and changes an integer by one per tap, within a
 * minimum and a maximum. Taps go through onClick, which blocks steps past the bounds, then through
 * changeNumber, which asks the listener and only then stores the number. The setters apply clamp
 * directly without the listener. refreshViews redraws the number and greys a button once its bound
 * is reached.
 */
package com.galdenia.businesssjb.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity picker: a "-" button, the number and a "+" button. The number stays between the
 * minimum (default 0) and the maximum (default unlimited). A tap asks the listener first; the
 * number changes only if it returns true.
 */
public class QuantityView extends LinearLayout implements View.OnClickListener {

    /**
     * Which button changed the number.
     */
    public enum ChangeState {
        ADD, LESS
    }

    public interface OnNumberChangeListener {
        /**
         * Called before a tap changes the number.
         *
         * @param state  ADD for "+", LESS for "-"
         * @param number the number after the change
         * @return true to accept the change
         */
        boolean onNumberChange(ChangeState state, int number);
    }

    private static final int COLOR_BORDER = Color.parseColor("#c3c1c2");
    private static final int COLOR_TEXT = Color.parseColor("#4b4744");
    private static final int COLOR_DISABLED = Color.parseColor("#c3c1c2");

    private TextView lessTv;
    private TextView numberTv;
    private TextView addTv;

    /**
     * Starts at 1 although the minimum is 0.
     */
    private int number = 1;
    private int minNumber = 0;
    private int maxNumber = Integer.MAX_VALUE;

    private OnNumberChangeListener numberChangeListener;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // At least 1 px, because dp(1) truncates to 0 below 1x density, e.g. at 0.75.
        int stroke = Math.max(1, dp(1));
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(stroke, COLOR_BORDER);
        border.setCornerRadius(dp(2));
        setBackgroundDrawable(border);
        // Padding equal to the stroke keeps the children inside the border line.
        setPadding(stroke, stroke, stroke, stroke);

        lessTv = createButton(context, "-");
        numberTv = new TextView(context);
        numberTv.setGravity(Gravity.CENTER);
        numberTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        numberTv.setTextColor(COLOR_TEXT);
        numberTv.setMinWidth(dp(40));
        numberTv.setPadding(dp(4), 0, dp(4), 0);
        addTv = createButton(context, "+");

        addView(lessTv, new LayoutParams(dp(30), dp(30)));
        // Separator as wide as the border stroke, between "-" and the number; the next one is
        // between the number and "+".
        addView(createLine(context), new LayoutParams(stroke, LayoutParams.MATCH_PARENT));
        addView(numberTv, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(30)));
        addView(createLine(context), new LayoutParams(stroke, LayoutParams.MATCH_PARENT));
        addView(addTv, new LayoutParams(dp(30), dp(30)));

        lessTv.setOnClickListener(this);
        addTv.setOnClickListener(this);
        refreshViews();
    }

    private TextView createButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(COLOR_TEXT);
        return tv;
    }

    private View createLine(Context context) {
        View line = new View(context);
        line.setBackgroundColor(COLOR_BORDER);
        return line;
    }

    private int dp(float value) {
        // Truncates toward zero: 30 dp is 45 px at 1.5x density and 22 px at 0.75x.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public int getNumber() {
        return number;
    }

    /**
     * Sets the number without asking the listener; it is kept within minimum and maximum.
     */
    public void setNumber(int number) {
        this.number = clamp(number);
        refreshViews();
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
        // The current number is re-clamped at once, so changing a limit can change it without
        // calling the listener.
        this.number = clamp(number);
        refreshViews();
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        this.number = clamp(number);
        refreshViews();
    }

    public void setNumberChangeListener(OnNumberChangeListener numberChangeListener) {
        this.numberChangeListener = numberChangeListener;
    }

    /**
     * The maximum wins when it is below the minimum.
     */
    private int clamp(int value) {
        if (value > maxNumber) {
            value = maxNumber;
        }
        // E.g. min 5 and max 3: 4 becomes 3, but 2 stays 2 because the minimum check is skipped
        // when min exceeds max.
        if (value < minNumber && minNumber <= maxNumber) {
            value = minNumber;
        }
        return value;
    }

    private void refreshViews() {
        numberTv.setText(String.valueOf(number));
        // A button is only greyed and stays clickable; onClick's own bounds check stops the step.
        lessTv.setTextColor(number > minNumber ? COLOR_TEXT : COLOR_DISABLED);
        addTv.setTextColor(number < maxNumber ? COLOR_TEXT : COLOR_DISABLED);
    }

    @Override
    public void onClick(View v) {
        if (v == lessTv) {
            if (number <= minNumber) {
                return;
            }
            changeNumber(ChangeState.LESS, number - 1);
        } else if (v == addTv) {
            // This also keeps number + 1 from overflowing, since number is then below maxNumber,
            // which is at most Integer.MAX_VALUE.
            if (number >= maxNumber) {
                return;
            }
            changeNumber(ChangeState.ADD, number + 1);
        }
    }

    private void changeNumber(ChangeState state, int newNumber) {
        // The listener gets the proposed value before it is stored. Returning false leaves the
        // number and the views unchanged, and without a listener every step is accepted.
        if (numberChangeListener != null && !numberChangeListener.onNumberChange(state, newNumber)) {
            return;
        }
        number = newNumber;
        refreshViews();
    }
}
