/*
 * A view group that shows one Fresco image and pins a marker view over it for each label.
 * setmLabelInfoList stores the label data, and setImageUrl loads the image through a Fresco
 * controller. The custom scale type then fits the image centred in the view and, on each transform
 * call, rebuilds the markers. It maps each label's coordinates into view pixels and posts the
 * views' removal and addition to the message queue. onLayout places each marker at its stored
 * position, and a click on the layout toggles every marker with a scale animation. The label list
 * must be set before the transform runs for markers to appear.
 */
package com.galdenia.nutriunionlibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

public class SKULabelImageLayout extends ViewGroup {

    public final String TAG = "SKULabelImageLayout";
    private SimpleDraweeView mSimpleDraweeView;
    /**
     * Own copy of the label data, which the scale type reads to build markers.
     */
    private List<LabelInfo> mLabelInfoList;
    /**
     * Markers from the latest transform call; the click toggle animates these.
     */
    private List<LableView> mLableViews;
    private String mImageUrl;
    private PipelineDraweeController resizeDraweeController;
    /**
     * Decode size handed to FrescoUtil along with the URL.
     */
    private int imageDisplayWidth;
    private int imageDisplayHeight;

    public SKULabelImageLayout(Context context) {
        this(context, null, 0);
    }

    public SKULabelImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SKULabelImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Entries are copied into a list this view keeps, so later changes to the caller's list do not
     * reach it. Nothing is redrawn here; markers change only when Fresco next computes the
     * transform.
     */
    public void setmLabelInfoList(List<LabelInfo> labelInfoList) {
        if(mLabelInfoList==null){
            mLabelInfoList = new ArrayList<>();
        }else{
            mLabelInfoList.clear();
        }
        mLabelInfoList.addAll(labelInfoList);
    }

    public void setImageUrl(String url, int imageDisplayWidth, int imageDisplayHeight) {
        this.mImageUrl = url;
        this.imageDisplayHeight = imageDisplayHeight;
        this.imageDisplayWidth = imageDisplayWidth;
        loadImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewGroup's default measuring sizes this view from the specs alone; the children's sizes
        // do not feed back into it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChild(mSimpleDraweeView, widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof LableView) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        // The image is placed from this view's measured size, not from the drawee's own measured
        // height.
        mSimpleDraweeView.layout(
                getPaddingLeft(), getPaddingTop(),
                w - getPaddingRight(), h + getPaddingTop() - getPaddingBottom());

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof LableView) {
                LableView labelView = (LableView) child;
                // These are view-pixel coordinates set in the scale type; the fractions are
                // truncated, and the marker's measured size is its fixed viewW by viewH.
                int tempLeft = (int) labelView.getLayoutX();
                int tempTop = (int) labelView.getLayoutY();
                int tempWidht = labelView.getMeasuredWidth();
                int tempHeight = labelView.getMeasuredHeight();
                child.layout(tempLeft, tempTop, tempLeft + tempWidht, tempTop + tempHeight);
            }
        }
    }

    private void init() {
        mSimpleDraweeView = new SimpleDraweeView(getContext());
        mSimpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With a WRAP_CONTENT height, the drawee takes its height from its width divided by 1.33,
        // e.g. 1080 px wide gives about 812 px.
        mSimpleDraweeView.setAspectRatio(1.33f);

        // The markers are built here because this is where both the image's pixel size and the
        // drawable bounds are known; each call discards and rebuilds them.
        mSimpleDraweeView.getHierarchy().setActualImageScaleType(new ScalingUtils.ScaleType() {
            @Override
            public Matrix getTransform(Matrix outTransform, Rect parentRect, int childWidth, int childHeight, float focusX, float focusY) {
                //setActualImageScaleType 方法是对任意Image大小进行缩放
                float widthScale = (float) parentRect.width() / childWidth;
                float heightScale = (float) parentRect.height() / childHeight;
                // The smaller factor fits the whole image. For example, bounds of 1080x812 with a
                // 500x500 image give 2.16 and 1.624, so the scale is 1.624.
                float scale = Math.min(widthScale, heightScale);
                // label coordinates are given relative to a 500x500 reference image
                double widthScale2 = childWidth / 500.0d;
                double heightScale2 = childHeight / 500.0d;

                // Centres the scaled image. In the example above the drawn width is 812, so
                // offsetX = (1080 - 812) * 0.5 = 134 and offsetY = 0.
                float offsetX = parentRect.left + (parentRect.width() - childWidth * scale) * 0.5f;
                float offsetY = parentRect.top + (parentRect.height() - childHeight * scale) * 0.5f;

                if(mLabelInfoList!=null&&!mLabelInfoList.isEmpty()) {

                    if(mLableViews ==null){
                        mLableViews = new ArrayList<>();
                    }else{
                        // The labels of an earlier run leave the layout on the message queue too,
                        // ahead of the new ones.
                        for (final LableView oldLableView : mLableViews) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    removeView(oldLableView);
                                }
                            });
                        }
                        // Cleared at once, so the list names only the new markers even before
                        // their posted addView runs.
                        mLableViews.clear();
                    }
                    for (LabelInfo labelInfo : mLabelInfoList) {
                        final LableView lableView = new LableView(getContext(), labelInfo);

                        // Reference coordinate, then image pixels (truncated), then view pixels.
                        // For example, x = 250 on a 500 px image with scale 1.624 and offsetX 134
                        // gives 250 * 1.624 + 134 ≈ 540.
                        float tempOffsetX = offsetX + (int) (labelInfo.x * widthScale2) * scale;
                        float tempOffsetY = offsetY + (int) (labelInfo.y * heightScale2) * scale;
                        // For labels not pointing right, the dot centre sits textWidth + lineWidth
                        // from the marker's left edge, so this shift puts that centre on the
                        // point. Right-pointing markers keep their left edge at the point.
                        tempOffsetX -= (int) (labelInfo.direction == 2 ? 0 : lableView.textWidth + lableView.lineWidth);

                        // Raises the marker so that its bottom edge lies on the point.
                        tempOffsetY -= lableView.viewH ;
                        lableView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // onLayout reads these later, once the posted addView has run.
                        lableView.setLayoutVlaue(tempOffsetX, tempOffsetY);
                        mLableViews.add(lableView);

                        post(new Runnable() {
                            @Override
                            public void run() {
                                addView(lableView);
                            }
                        });
                    }
                }
                //四舍五入
                offsetX += 0.5f;
                offsetY += 0.5f;
                outTransform.setScale(scale, scale);
                int dx = (int) (offsetX);
                int dy = (int) (offsetY);
                outTransform.postTranslate(dx, dy);
                return outTransform;
            }
        });

        // Added first, so the markers added afterwards are drawn on top of it.
        addView(mSimpleDraweeView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mLableViews ==null||mLableViews.isEmpty()){
                    return;
                }
                for (final LableView lableView : mLableViews) {
                    // The visibility is captured before animating: visible markers shrink from 1
                    // to 0 and are set GONE at the end; others grow from 0 to 1 and are set
                    // VISIBLE.
                    final boolean isVisible =
                            lableView.getVisibility() == View.VISIBLE;

                    float fromX = isVisible?1:0;
                    float toX = isVisible?0:1;

                    float fromY = isVisible?1:0;
                    float toY = isVisible?0:1;

                    // The pivot is the bottom corner on the dot's side: left for right-pointing
                    // markers, right for the rest.
                    float pivotx = lableView.isRight?0:1;
                    float pivoty = 1;
                    ScaleAnimation scaleAnimation = new ScaleAnimation(fromX,toX,fromY,toY,Animation.RELATIVE_TO_SELF,pivotx,Animation.RELATIVE_TO_SELF,pivoty);
                    scaleAnimation.setDuration(500L);
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            lableView.setVisibility(isVisible?GONE:VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // Cancels any toggle still running before the new one starts.
                    lableView.clearAnimation();
                    lableView.startAnimation(scaleAnimation);
                }
            }
        });
    }

    private void loadImage(){

        resizeDraweeController = FrescoUtil.createResizeDraweeController(Uri.parse(mImageUrl), mSimpleDraweeView, imageDisplayWidth, imageDisplayHeight);
        mSimpleDraweeView.setController(resizeDraweeController);
        invalidate();
    }

    /**
     * x and y are in the 500x500 reference space. A direction of 2 puts the text to the right of
     * the point; any other value puts it to the left.
     */
    public static class LabelInfo {
        public int x;
        public int y;
        public int direction;
        public String title;
    }

    /**
     * Draws one marker: a pulsing dot at the bottom, a slanted leader line rising lineHeight, and
     * a horizontal rule with the title above it. Its size is fixed in the constructor.
     */
    public static class LableView extends View {


        private final String TAG = "LableView";
        private final int pandding = 10;
        private final boolean isRight;
        private final float textWidth;
        private final float lineHeight = 30f;
        private final float offH;
        /**
         * race_c is the outer limit of the pulse ring, race_b the radius of the dark disc, and
         * race_a sets the size of the orange centre.
         */
        private float race_a = 10f;
        private float race_b = 16f;
        private float race_c = 25f;
        private float lineWidth = 55f;
        private int textSize = 24;
        private Paint textPaint;
        private Paint textLinePaint;
        private int viewW;
        private int viewH;

        private float layoutX;
        public float layoutY;

        private LabelInfo labelInfo;
        private Paint racePaint;

        /**
         * Field initialisers run before the constructor body, so these start from the unscaled
         * radii (25 - 16 = 9 and 10 - 2 = 8). The resets in runnable use the scaled values.
         */
        int animRadius = (int) (race_c - race_b);
        int highlightRadius = (int) (race_a - 2);

        public LableView(Context context, LabelInfo labelInfo) {
            super(context);
            this.labelInfo = labelInfo;
            int dpi = DisplayUtil.getScreenDpi(getContext());
            Log.i(TAG, "LableView: " + dpi);
            // At 480 dpi and above, text goes from 24 to 31 and lineWidth from 55 to 71, with the
            // radii unchanged. Below 420 dpi everything shrinks by 0.8: text 19, race_a 8, race_b
            // 12, race_c 20, lineWidth 44. From 420 to 479 dpi the defaults stay.
            if (dpi >= 480) {
                textSize *= 1.3f;
                lineWidth = (int) (lineWidth * 1.3f);
            } else if (dpi < 420) {
                textSize *= 0.8f;
                race_a = (int) (race_a * 0.8f);
                race_b = (int) (race_b * 0.8f);
                race_c = (int) (race_c * 0.8f);
                lineWidth = (int) (lineWidth * 0.8f);
            }
            racePaint = new Paint();
            textLinePaint = new Paint();
            textLinePaint.setColor(Color.parseColor("#e8a02d"));
            textLinePaint.setStrokeWidth(3f);
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(textSize);
            isRight = (labelInfo.direction == 2);
            textWidth = textPaint.measureText(labelInfo.title);
            // With the defaults the height is 24 + 25 + 10 + 30 = 89, and the width is textWidth +
            // 25 + 55 + 10.
            viewH = (int) (textSize + race_c + pandding + lineHeight);

            viewW = (int) (textWidth + race_c + lineWidth + pandding);
            offH = (textSize + pandding);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The marker always takes its computed size, whatever the specs allow.
            setMeasuredDimension(viewW, viewH);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (labelInfo == null) {
                return;
            }
            // tempDir is the x where the leader bends and x1 is the dot centre. The slanted line
            // rises from the dot, race_c above the bottom edge, to lineHeight higher.
            int tempDir = isRight ? (int) (race_c + lineWidth) : (int) textWidth;
            float x1 = isRight ? race_c : textWidth + lineWidth;
            canvas.drawLine(x1, viewH - race_c, tempDir, viewH - race_c - lineHeight, textLinePaint);

            // The rule runs textWidth + pandding away from the bend, under the title.
            canvas.drawLine(tempDir, viewH - race_c - lineHeight,
                    isRight ? tempDir + (textWidth + pandding) : tempDir - (textWidth + pandding),
                    viewH - race_c - lineHeight, textLinePaint);

            // The text starts at the bend for right-pointing markers and at x = 0 otherwise. Its
            // baseline sits the stroke width plus 3 px above the rule.
            tempDir = isRight ? (int) (race_c + lineWidth) : 0;
            canvas.drawText(labelInfo.title, tempDir,
                    viewH - race_c - lineHeight - textLinePaint.getStrokeWidth()-3, textPaint);

            racePaint.setColor(Color.WHITE);
            racePaint.setAlpha(125);
            // Three concentric circles: a translucent white pulse of animRadius, a translucent
            // black disc of race_b, and an opaque orange centre of highlightRadius.
            canvas.drawCircle((isRight ? race_c : textWidth + lineWidth), viewH - race_c, animRadius, racePaint);


            racePaint.setColor(Color.BLACK);
            racePaint.setAlpha(125);
            canvas.drawCircle((isRight ? race_c : textWidth + lineWidth), viewH - race_c, race_b, racePaint);

            racePaint.setColor(Color.parseColor("#e8a02d"));
            racePaint.setAlpha(255);
            canvas.drawCircle((isRight ? race_c : textWidth + lineWidth), viewH - race_c, highlightRadius, racePaint);

            // Each draw queues a tick, and each tick invalidates, which keeps an animation loop of
            // about 100 ms per frame running.
            postDelayed(runnable, 100L);
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // With unscaled values the pulse draws 11, 13 ... 25, then 9 after the reset, and
                // the centre cycles 8, 9, 10, 11.
                animRadius += 2;
                highlightRadius++;

                invalidate();
                // invalidate only schedules a redraw, so the reset below runs first and an
                // out-of-range radius is never drawn.
                if (animRadius > race_c) {
                    animRadius = (int) (race_c - race_b);
                }

                if (highlightRadius > race_a + 1) {
                    highlightRadius = (int) (race_a - 2);
                }
            }
        };

        /**
         * Parent-pixel position of the marker's top-left corner, which onLayout reads.
         */
        public void setLayoutVlaue(float layoutX, float layoutY) {
            this.layoutX = layoutX;
            this.layoutY = layoutY;
        }

        public float getLayoutX() {
            return layoutX;
        }

        public float getLayoutY() {
            return layoutY;
        }
    }

}
