/*
 * Draws a proportion bar by painting white over the part of the view's width past value/maxValue,
 * leaving the left part uncovered. The two numbers come from XML attributes or from the setters,
 * and each setter calls invalidate to redraw.
 */
package com.galdenia.businesssjb.widgets.lineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galdenia.businesssjb.R;

/**
 * 定义一个比例图
 */
public class BarChartView extends View {

    private float value;
    private float maxValue;
    private Paint mPaint;

    public BarChartView(Context context) {
        // This constructor reads no attributes, so value and maxValue stay 0 until both setters
        // are called.
        super(context);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //读取配置信息  当前值(索引1)与最大值(索引0)
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarChartView);
        // Both attributes default to 100 when absent, which puts the white rectangle's left edge
        // at the full width, so nothing is covered.
        value = typedArray.getFloat(1, 100);
        maxValue = typedArray.getFloat(0, 100);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //占位图  绘制背景
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        // With value 30, maxValue 100 and a width of 200px, the left edge is 30*200/100 = 60, so
        // white covers x 60 to 200 and the first 60px stay uncovered.
        canvas.drawRect(value*getWidth()/maxValue,0,getWidth(),getHeight(),mPaint);
    }

    /**
     * 设置当前值
     */
    public void setValue(float value){
        this.value = value;
        this.invalidate();
    }

    /**
     * 设置最大值
     */
    public void setMaxValue(float maxValue){
        this.maxValue = maxValue;
        this.invalidate();
    }
}
