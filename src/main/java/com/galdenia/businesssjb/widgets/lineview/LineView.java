/*
 * Draws a line chart in a View and lets the user drag a marker along the first line. onDraw
 * rebuilds an ARGB bitmap cache when none exists or when shouldUpdate is set, and addLine,
 * removeAllLines and update set it. A rebuild recomputes the axis bounds through the get*X/get*Y
 * methods, draws the grid, x labels and every line into the bitmap, and converts the first line's
 * points to screen coordinates in pointList. Every draw then copies the bitmap and overlays the
 * marker and a label bubble at moveXOfFirst. Touch callbacks only move moveXOfFirst and
 * invalidate, while dispatchTouchEvent decides whether ancestors may take over the gesture.
 */
package com.galdenia.businesssjb.widgets.lineview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class LineView extends View implements View.OnTouchListener {
    private static final String TAG = "LineView";
    private int eventCount;
    private float useableHeight;//可用的绘图高度
    private float useableWidth;// 可用的绘图宽度
    private ArrayList<Line> lines = new ArrayList<>();
    /**
     * Axis bounds in data units. onDraw overwrites all four from the getters on each rebuild, and
     * the getters assign them too, so a value set from outside survives only where its getter
     * returns the stored field.
     */
    private float maxY = 1;
    private float minY = 0;
    private float maxX = 31;
    private float minX = 0;
    private float spacingOfY;//y轴刻度之间的实际物理间隔 即 useableHeight/maxY
    private float spacingOfX;//x轴刻度之间的实际物理间隔 即 useableWidth/maxX
    private boolean shouldUpdate = false;
    private Bitmap fullImage;//图像缓存
    private Paint paintLine = new Paint();
    private Paint paintTxt = new Paint();
    private Paint paintFill = new Paint();
    private int gridColor = 0;
    /**
     * Label text size in pixels. When x labels are shown it is also added to bottomPadding to form
     * bottomSpace, which reserves a strip under the plot for the labels.
     */
    private int labelSize = 30;

    private boolean showXlable = true;

    private List<Lable> xLable = new ArrayList<>();
    /**
     * Number of horizontal and vertical grid lines. drawXYLine divides by count minus one, so each
     * needs to be at least 2 for a finite spacing.
     */
    private int yLineCount = 10;
    private int xLineCount = 5;

    /**
     * Paddings are in pixels. init replaces topPadding, and bottomSpace is recomputed on each
     * rebuild.
     */
    float bottomPadding = 10;// 上下左右的空出的高度
    float topPadding = 10;
    float leftPadding = 15;
    float rightPadding = 30;
    float bottomSpace = 10;
    /**
     * startZore is only assigned here, so getMinX and getMinY return 0 and the plot starts at the
     * origin.
     */
    private boolean startZore = true;

    /**
     * Screen coordinates of every point of the first line, hidden ones included, in list order.
     * The marker, the bubble text and getMoveY all search it, relying on x growing along the list.
     */
    private List<PointF> pointList;
    /**
     * isDown starts true and nothing here sets it false, so the marker is drawn on every frame
     * that has lines. canMove is likewise fixed at true.
     */
    private boolean isDown = true;
    private boolean canMove = true;
    private Bitmap mMovePoint;// 触点的图
    /**
     * Marker x in view pixels. It is written by onTouch and by the default-remind step in onDraw,
     * then clamped to the first line's x range in SinglePointTouch.
     */
    private float moveXOfFirst;
    /**
     * Position of ACTION_DOWN, plus a flag for the first move after it. dispatchTouchEvent uses
     * them to tell a horizontal drag from a vertical scroll.
     */
    float downX = 0, downY = 0;
    boolean firstDown = true;
    /**
     * Set in getPointList to the last point whose isShow is true.
     */
    PointF lastShow;//永远在单点提示的处于实际点上的位置。
    /**
     * When true, getMaxX returns the value given to setMaxX instead of scanning the points.
     */
    boolean maxCostomer = true;
    /**
     * Raised by addLine and removeAllLines, so the next draw that has points moves the marker to
     * lastShow. It is cleared once that has happened.
     */
    boolean defaultRemind = true;
    private Context mContext;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public List<Lable> getxLable() {
        return xLable;
    }

    public void setxLable(List<Lable> xLable) {
        this.xLable = xLable;
    }

    public LineView(Context context) {
        this(context, null);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setOnTouchListener(this);
        // Reserves 50dp above the plot for the marker bubble, which rises 8dp for its pointer plus
        // 40dp for its box, leaving 2dp spare.
        topPadding = DisplayUtil.dip2px(context, 50);
        // scaleBmp replaces the decoded bitmap and recycles the decoded one, unless it gets that
        // same object back.
        mMovePoint = BitmapFactory.decodeResource(getResources(), R.drawable.energy_trendpoint_move);
        //实际使用时可根据视图大小选择性放大缩小
        mMovePoint = scaleBmp(mMovePoint, 0.8f, 0.8f);
    }

    /**
     * Colour for grid lines and x labels. drawXYLine applies alpha 30 on top of it and drawXLabel
     * applies alpha 100.
     */
    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setMinY(float minY) {

        // The stored value is overwritten on the next rebuild, because onDraw assigns minY from
        // getMinY, which returns 0 here.
        this.minY = minY;
    }

    /**
     * 重置绘图
     */
    public void update() {
        // Only flags a rebuild and requests a redraw, which postInvalidate allows from any thread.
        // The bitmap is recreated in onDraw.
        shouldUpdate = true;
        postInvalidate();
    }


    /**
     * 移除所有数据点
     */
    public void removeAllLines() {
        // Empties the list in place, so a list passed to setLines or obtained from getLines is
        // emptied too.
        while (lines.size() > 0)
            lines.remove(0);
        maxY = 1;// 移除后最大值设为1
        shouldUpdate = true;
        defaultRemind = true;
        this.postInvalidate();
    }

    /**
     * 增加一条线
     */
    public void addLine(Line l) {
        lines.add(l);
        shouldUpdate = true;
        defaultRemind = true;
        this.postInvalidate();
    }

    public ArrayList<Line> getLines() {
        return lines;
    }

    public void setLines(ArrayList<Line> lines) {
        // Replaces the list reference without flagging a rebuild or invalidating; update() does
        // both.
        this.lines = lines;
    }

    /**
     * 获取指定的线
     */
    public Line getLine(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0..getSize()-1, as ArrayList does.
        return lines.get(index);
    }

    /**
     * 获取线条数
     */
    public int getSize() {
        return lines.size();
    }

    /**
     * 获取最大Y值
     */
    public float getMaxY() {
        // With no lines the stored maxY is returned unchanged, which is 1 after removeAllLines.
        if (lines == null || lines.size() <= 0) {
            return maxY;
        }
        // Seeds the maximum from the first point of the first line, unless that y is 0, in which
        // case the previous maxY is kept as a floor. For example, a stored maxY of 1 with points 0
        // and 0.5 stays 1, while points 3 and 8 give 8. The first line must hold a point at index
        // 0, since this read happens before the null and empty checks below.
        maxY = (lines.get(0).getPoint(0).getY()) == 0 ? maxY : (lines.get(0).getPoint(0).getY());
        for (Line line : lines) {
            if (line == null || line.getSize() <= 0) {
                continue;
            }

            for (LinePoint point : line.getPoints()) {
                if (point == null) {
                    continue;
                }
                if (point.getY() > maxY) {
                    maxY = point.getY();
                }
            }
        }

        return maxY;
    }


    /**
     * 获取最小的Y值
     */
    public float getMinY() {
        if (startZore) {
            minY = 0;
            return minY;
        }
        if (lines == null || lines.size() <= 0) {
            return minY;
        }
        float minYvalue = lines.get(0).getPoint(0).getY();
        for (Line line : lines) {
            if (line == null || line.getSize() <= 0) {
                continue;
            }
            for (LinePoint point : line.getPoints()) {
                if (point == null) {
                    continue;
                }
                if (point.getY() < minYvalue) {
                    minYvalue = point.getY();
                }
            }
        }

        minY = minYvalue;
        return minYvalue;
    }

    public void setMaxX(float maxX) {
        this.maxX = maxX;
    }

    /**
     * 获取最大的x值
     */
    public float getMaxX() {
        // setMaxX takes effect through this branch. The scan below runs only when maxCostomer is
        // false.
        if (maxCostomer) {
            return maxX;
        }
        if (lines == null || lines.size() <= 0) {
            return maxX;
        }
        float maxXvalue = lines.get(0).getPoint(0).getX();
        for (Line line : lines) {
            if (line == null || line.getSize() <= 0) {
                continue;
            }
            for (LinePoint point : line.getPoints()) {
                if (point == null) {
                    continue;
                }
                if (point.getX() > maxXvalue) {
                    maxXvalue = point.getX();
                }
            }
        }
        maxX = maxXvalue;
        return maxXvalue;
    }

    /**
     * 获取最小的X值
     */
    public float getMinX() {
        if (startZore) {
            minX = 0;
            return minX;
        }
        if (lines == null || lines.size() <= 0) {
            return minX;
        }
        float minXvalue = lines.get(0).getPoint(0).getX();
        for (Line line : lines) {
            if (line == null || line.getSize() <= 0) {
                continue;
            }
            for (LinePoint point : line.getPoints()) {
                if (point == null) {
                    continue;
                }
                if (point.getX() < minXvalue) {
                    minXvalue = point.getX();
                }
            }
        }

        minX = minXvalue;
        return minXvalue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 优化绘图，提高多点绘图性能
        if (fullImage == null || shouldUpdate) {
            // A new full-size bitmap is allocated on each rebuild. The view must already have a
            // nonzero width and height, which createBitmap requires.
            fullImage = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas fullImageCanvas = new Canvas(fullImage);
            if (showXlable) {
                bottomSpace = bottomPadding + labelSize;// 底部间隔要加上label的高度
            }
            //重置最大值最小值
            maxY = getMaxY();
            minY = getMinY();
            maxX = getMaxX();
            minX = getMinX();
            useableHeight = getHeight() - topPadding - bottomSpace;// 绘制坐标的高度为view的高-上下的空出的高度
            useableWidth = getWidth() - leftPadding - rightPadding;// 绘制坐标系的宽度为view的宽度-坐左右空出的宽度
            // These scales map data straight to pixels from a zero origin. getPointList uses them,
            // while drawLines normalises with minX and minY, and the two agree because both minima
            // are 0. For example, height 600, topPadding 150 and bottomSpace 40 give useableHeight
            // 410. With maxY 200, spacingOfY is 2.05, and y = 100 lands at 410 + 150 - 205 = 355
            // pixels.
            spacingOfY = useableHeight / maxY;
            spacingOfX = useableWidth / maxX;
            drawXYLine(fullImageCanvas);
            drawXLabel(fullImageCanvas);
            // The marker follows only the first line, so pointList is rebuilt only when that line
            // exists and has points; otherwise it keeps its previous contents.
            if (lines != null && lines.size() > 0 && (lines.get(0) != null) && (lines.get(0).getPoints() != null && lines.get(0).getPoints().size() > 0)) {
                getPointList(lines.get(0).getPoints());
                drawLines(fullImageCanvas);
            }
        }
        // The marker and bubble are drawn over the copied bitmap directly on the screen canvas
        // each frame.
        canvas.drawBitmap(fullImage, 0, 0, null);

        //默认显示最新的一个点
        if (defaultRemind && !CheckUtil.isEmpty(pointList) && lastShow != null) {
            // Jumps the marker to the last shown point once per data change; after that, touches
            // move it freely.
            moveXOfFirst = lastShow.x;
            defaultRemind = false;
        }

        if (isDown) {
            if (lines != null && lines.size() > 0) {
                // pointList must be non-empty here, since SinglePointTouch reads its first and
                // last entries.
                SinglePointTouch(canvas);
            }
        }
    }

    private void getPointList(ArrayList<LinePoint> points) {
        pointList = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            float yOfPoint = points.get(i).getY();
            // Screen y grows downward, so the value is measured up from the plot's bottom edge at
            // topPadding + useableHeight.
            float y = useableHeight + topPadding - (yOfPoint) * spacingOfY;
            float x = (points.get(i).getX()) * spacingOfX + leftPadding;
            PointF poinf = new PointF(x, y);
            pointList.add(poinf);
            // Every point enters pointList, but lastShow ends at the last one with isShow set.
            if (points.get(i).isShow()) {
                lastShow = poinf;
            }
        }
    }

    /**
     * 绘制拖动状态的触点
     *
     * @param canvas 画布
     */
    private void SinglePointTouch(Canvas canvas) {
        Paint paint = new Paint();
        // 如果说首次按下的X轴小于 圈点的最小值 则把圈点的X轴设为最小值
        if (moveXOfFirst < pointList.get(0).x) {
            moveXOfFirst = pointList.get(0).x;
        }

        // Clamps to the last point in the same way, so the marker stays within the first line's x
        // range.
        if (moveXOfFirst > pointList.get(pointList.size() - 1).x) {
            moveXOfFirst = pointList.get(pointList.size() - 1).x;
        }
        // onPointMove receives the clamped x and also clamps it against leftPadding.
        onPointMove(canvas, paint, moveXOfFirst, isDown);
        getMoveY(moveXOfFirst);
        drawTextRemind(canvas, moveXOfFirst);//绘制备注
    }

    /**
     * 备注绘制
     *
     * @param canvas 画布
     * @param touchX 触点的x轴
     */
    private void drawTextRemind(Canvas canvas, float touchX) {
        // The bubble sits 2 pixels left of the marker x, while getRemindText still receives the
        // unshifted x.
        float moveX = touchX - 2;

        //画气泡倒角
        Paint paintCorner = new Paint();
        paintCorner.setColor(Color.parseColor("#66000000"));

        // The pointer is a downward triangle with its tip at (moveX, topPadding) and a base
        // extending cornerWidth to each side, cornerWidth above the tip.
        float cornerWidth = DisplayUtil.dip2px(mContext, 8);
        Path cornerPath = new Path();
        cornerPath.moveTo(moveX, topPadding);
        cornerPath.lineTo(moveX - cornerWidth, topPadding - cornerWidth);
        cornerPath.lineTo(moveX + cornerWidth, topPadding - cornerWidth);
        cornerPath.lineTo(moveX, topPadding);
        canvas.drawPath(cornerPath, paintCorner);

        //备注框与倒角之间间距为零
        //备注框高度
        float rangeHeightLand = DisplayUtil.dip2px(mContext, 40);
        //备注框宽度
        float rangeWidthLand = DisplayUtil.dip2px(mContext, 50);

        // The box rests on the pointer's base, so it spans from topPadding minus 48dp to
        // topPadding minus 8dp.
        float rectTop = topPadding - cornerWidth - rangeHeightLand;
        float rectBottom = topPadding - cornerWidth;
        float rectLeft = 0;
        float rectRight = 0;
        if (moveX < rangeWidthLand / 2) {// 当moveX 擦过 宽度的一半时
            // 强制移动到左侧 固定然后 将图片的左侧和 需要绘制的备注框的左侧对齐
            rectLeft = 0;
            // Example at density 3: the box is 150 pixels wide, so a moveX of 60 is under half of
            // it, and the box is pinned to 0..150 rather than centred on 60.
            rectRight = rangeWidthLand;
        } else if ((getWidth() - moveX) < rangeWidthLand / 2) {// 如果是因为在界面在右侧 则强制移动到右侧
            // 将图片的右侧跟需要绘制的备注框的右侧对齐
            rectRight = getWidth();
            rectLeft = rectRight - rangeWidthLand;
        } else { // 这种为一般状态
            rectRight = moveX + rangeWidthLand / 2;
            rectLeft = moveX - rangeWidthLand / 2;
        }

        // Edges are truncated to whole pixels for Rect.
        Rect rect = new Rect((int) rectLeft, (int) rectTop, (int) rectRight, (int) rectBottom);
        canvas.drawRect(rect, paintCorner);

        TextPaint tp = new TextPaint();
        tp.setColor(Color.WHITE);
        tp.setAntiAlias(true);
        tp.setDither(true);
        tp.setTextSize(getResources().getDimensionPixelSize(R.dimen.d5));
        // 文字区域左侧留出10像素
        Rect textRect = new Rect(rect.left + 10, rect.top, rect.right, rect.bottom);

        // Wraps the label text to the box width less the 10-pixel left inset.
        StaticLayout layout = new StaticLayout(getRemindText(touchX), tp, textRect.width(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        // save/restore keeps the translation from affecting later draws on the screen canvas.
        canvas.save();
        tp.setTextAlign(Paint.Align.LEFT);
        canvas.translate(textRect.left, textRect.top);
        layout.draw(canvas);
        canvas.restore();

    }

    private String getRemindText(float moveX) {

        // Stays empty when moveX falls in no segment, including when the line has a single point
        // and the loop does not run.
        String remindText = "";
        for (int i = 0; i < pointList.size() - 1; i++) {
            PointF pointF = pointList.get(i);
            PointF pointNext = pointList.get(i + 1);
            if (pointF.x <= moveX && pointNext.x >= moveX) {
                // Picks the nearer endpoint, and an exact tie goes to the right-hand point. Index
                // i refers to the same entry in both lists because pointList is built from
                // lines.get(0).getPoints() in order.
                if (moveX - pointF.x < pointNext.x - moveX) {
                    remindText = lines.get(0).getPoints().get(i).getLabel_string();
                } else {
                    remindText = lines.get(0).getPoints().get(i + 1).getLabel_string();
                }
                break;
            }
        }

        return remindText;
    }

    /**
     * 拖动的点
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param x      点的x轴
     */
    private void onPointMove(Canvas canvas, Paint paint, float x, boolean isDownFirst) {
        paint.setStrokeWidth(3); //绘制圈点边框范围
        paint.setColor(lines.get(0).getColor());
        if (canMove && isDownFirst) {
            // 这里 判断 如果说当前的x 没有覆盖到最左侧的刻度 强制把距离定义成 最小值的距离 如果说大于了最大值的距离 同样强制变成最大值的距离
            x = x < leftPadding ? leftPadding - 1 : x;
            x = x > pointList.get(pointList.size() - 1).x ? pointList.get(pointList.size() - 1).x - 1 : x;
            // 绘制竖线的时候 这里的X轴  要根据点的x轴 来
            canvas.drawLine(x - 1, topPadding, x - 1, getMoveY(x) + 5, paint); // 竖线的范围
            // Centres the bitmap on the interpolated point, using its width for both the
            // horizontal and vertical offset.
            canvas.drawBitmap(mMovePoint, x - mMovePoint.getWidth() / 2, getMoveY(x) - mMovePoint.getWidth() / 2, paint);
        }
    }

    /**
     * 动态获取当前y轴
     *
     * @param pointXForMove 触点对应的x轴
     * @return 相邻两点间插值得到的y轴，找不到相邻两点时为底部
     */
    private float getMoveY(float pointXForMove) {
        // Falls back to the plot's bottom edge when no segment contains the x.
        float y = topPadding + useableHeight;
        for (int i = 0; i < pointList.size() - 1; i++) {
            PointF oldPoint = pointList.get(i);
            PointF nextPoint = pointList.get(i + 1);
            if (oldPoint.x <= pointXForMove && nextPoint.x >= pointXForMove) {
                // Linear interpolation between neighbouring points. For example, (100, 300) and
                // (200, 200) at x = 150 give a slope of -1 and y = 250.
                return Math.abs((nextPoint.y - oldPoint.y) / (nextPoint.x - oldPoint.x) * (pointXForMove - oldPoint.x) + oldPoint.y);
            }
        }
        return y;
    }

    /**
     * 绘制线
     */
    private void drawLines(Canvas canvas) {
        for (Line line : lines) {
            int count = 0;
            // The getters run again for each line and reassign the fields as they go; these locals
            // shadow the fields with the same values.
            float maxY = getMaxY();
            float minY = getMinY();
            float maxX = getMaxX();
            float minX = getMinX();
            paintLine.reset();
            paintLine.setAntiAlias(true);
            paintLine.setDither(true);
            paintLine.setStyle(Paint.Style.STROKE);
            paintLine.setColor(line.getColor());
            // Settings are reset per line, which also clears what drawXYLine left on the shared
            // paint.
            paintLine.setStrokeWidth(6);

            // The fill baseline starts at the plot bottom; its x is replaced by the first shown
            // point's x.
            float startPointX = leftPadding;
            float startPointY = getHeight() - bottomSpace;
            float endPointX = 0;
            float endPointY;

            Path dashPath = new Path();
            for (LinePoint lp : line.getPoints()) {

                // Hidden points are skipped, so the path joins the shown points on either side of
                // them.
                if (lp.isShow()) {
                    float YValue = (lp.getY() - minY) / (maxY - minY);
                    // Normalised 0..1 positions. With minX and minY at 0 they match the pixel
                    // mapping in getPointList.
                    float XValue = (lp.getX() - minX) / (maxX - minX);

                    // 将要画的点的坐标
                    if (count == 0) {
                        //第一个点作为填充区域的起点
                        endPointX = leftPadding + XValue * useableWidth;
                        endPointY = getHeight() - bottomSpace - YValue * useableHeight;

                        startPointX = endPointX;
                        startPointY = getHeight() - bottomSpace;

                        // 移动到该点的位置
                        dashPath.moveTo(endPointX, endPointY);
                    } else {
                        endPointX = leftPadding + XValue * useableWidth;
                        endPointY = getHeight() - bottomSpace - YValue * useableHeight;
                        dashPath.lineTo(endPointX, endPointY);
                    }
                    count++;
                }
                // The path is stroked after each point, so the final iteration draws the whole
                // line.
                canvas.drawPath(dashPath, paintLine);
            }
            //判断是否需要填充 如果需要填充就执行 执行完 闭合路径  并且填充颜色 填充方式
            if (line.isFill()) {
                //填充渐变颜色
                Shader mShader = new LinearGradient(0, 0, 0, getHeight() - bottomSpace, line.getFillColor(), Color.parseColor("#00FFFFFF"), Shader.TileMode.CLAMP);
                paintFill.setShader(mShader);
                paintFill.setDither(true);
                paintFill.setAntiAlias(true);
                paintFill.setColor(line.getFillColor());
                // Closes the area by dropping to the baseline under the last shown point and
                // running back under the first, then fills it over the stroked line.
                dashPath.lineTo(endPointX, startPointY);
                dashPath.lineTo(startPointX, startPointY);
                canvas.drawPath(dashPath, paintFill);
            }

        }
    }


    /**
     * 绘制x轴标签
     *
     * @param canvas canvas
     */
    private void drawXLabel(Canvas canvas) {
        // reset clears earlier state on this paint before the label style is applied.
        paintTxt.reset();
        paintTxt.setColor(gridColor);
        paintTxt.setAlpha(100);
        paintTxt.setAntiAlias(true);
        paintTxt.setDither(true);
        paintTxt.setTextSize(labelSize);
        if (xLable != null && xLable.size() > 0) {
            for (int i = 0; i < xLable.size(); i++) {
                // The label key is placed on the same 0..1 scale as the points.
                float XValue = (xLable.get(i).getKey() - minX) / (maxX - minX);
                int length = getTextWidth(xLable.get(i).getValue(), paintTxt);
                int middle = length / 2;
                float left = leftPadding + useableWidth * XValue;
                // 这里 判断 如果说左侧的x ,连数字的一半的都放不下的话
                // 则强制把X轴做偏移原点计算到 从最左侧0刻度的位置开始依次计算 也就是最小值的位置
                float x;
                // Keeps a 10-pixel left margin. For example, a tick at 12 pixels with a
                // 40-pixel-wide label would start at -8, so it starts at 10 instead.
                if (left - middle < 10) {
                    x = 10;
                } else {
                    // Distance from the tick to the right edge. If half the label does not fit
                    // with a 10-pixel margin, the label is right-aligned 10 pixels from the edge;
                    // otherwise it is centred on the tick.
                    float right = getWidth() - leftPadding - useableWidth * XValue;
                    // 如果右侧的小于中点 就给他往回偏移 如果大于则保持不变 作为中点坐标
                    x = (right - middle < 10) ? getWidth() - middle * 2 - 10 : leftPadding + XValue * useableWidth
                            - middle;
                }
                // The baseline sits bottomPadding above the view bottom, inside the strip reserved
                // by bottomSpace.
                canvas.drawText(String.valueOf(xLable.get(i).getValue()), x, getHeight() - bottomPadding, paintTxt);

            }
        }

    }


    /**
     * 获取字符串的长度
     */
    private int getTextWidth(String s, Paint p) {
        Rect r = new Rect();
        // Measures the tight bounding box of the glyphs, in whole pixels.
        p.getTextBounds(s, 0, s.length(), r);
        return r.width();
    }

    /**
     * 绘制坐标系
     */
    private void drawXYLine(Canvas canvas) {
        paintLine.setColor(gridColor);
        paintLine.setAlpha(30);
        paintLine.setAntiAlias(true);
        paintLine.setDither(true);
        paintLine.setStrokeWidth(1);
        // The lines span the plot top to bottom inclusive. With 10 lines over 410 pixels, the gap
        // is about 45.6.
        float yGridSpacing = useableHeight / (yLineCount - 1);//水平线间距
        // 横向
        for (int i = 0; i < yLineCount; i++) {
            // Horizontal lines run the full view width, since useableWidth plus both paddings
            // equals getWidth().
            canvas.drawLine(0, topPadding + yGridSpacing * i, useableWidth + leftPadding + rightPadding,
                    topPadding + yGridSpacing * i, paintLine);
        }
        // 竖向
        float xGridSpacing = useableWidth / (xLineCount - 1);
        // The outer vertical lines sit at 1/31 and 30/31 of the plot width, and the inner ones at
        // even steps. With xLineCount 5 and useableWidth 310, they fall 10, 77.5, 155, 232.5 and
        // 300 pixels right of leftPadding.
        for (int i = 0; i < xLineCount; i++) {
            if (i == 0) {
                canvas.drawLine(leftPadding + useableWidth / 31, topPadding, leftPadding + useableWidth / 31, topPadding + useableHeight, paintLine);
            } else if (i == xLineCount - 1) {
                canvas.drawLine(leftPadding + useableWidth * 30 / 31, topPadding, leftPadding + useableWidth * 30 / 31, topPadding + useableHeight, paintLine);
            } else {
                canvas.drawLine(leftPadding + xGridSpacing * i, topPadding, leftPadding + xGridSpacing * i,
                        topPadding + useableHeight, paintLine);
            }
        }

    }


    public int getLabelSize() {
        return labelSize;
    }

    /**
     * 设置label字体的大小
     */
    public void setLabelSize(int labelSize) {
        this.labelSize = labelSize;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // The request goes to the grandparent rather than the direct parent, and it is passed
            // on up to that view's own ancestors.
            case MotionEvent.ACTION_DOWN:
                // request the parent views don't interrupt touch events.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                // record the tap down position
                downX = ev.getX();
                downY = ev.getY();
                firstDown = true;
                break;
            case MotionEvent.ACTION_UP:
                // allow again.
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // allow again.
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first move after a down decides. If it is more vertical than
                // horizontal, the ancestors may intercept again, for example to scroll; later
                // moves keep that decision.
                if (firstDown) {
                    float diffX = Math.abs(ev.getX() - downX);
                    float diffY = Math.abs(ev.getY() - downY);
                    // if the first move is vertical, let the parent handle it.
                    if (diffX < diffY) {
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                firstDown = false;
                break;
        }
        // View dispatch then calls the onTouch listener registered in init.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        eventCount = paramMotionEvent.getPointerCount();
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Down, move and up each store the first pointer's x; clamping to the line happens
            // later in SinglePointTouch.
            isDown = true;
            //拖动点第一次落下位置
            moveXOfFirst = paramMotionEvent.getX(0);
            this.invalidate();

        } else if (paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            moveXOfFirst = paramMotionEvent.getX(0);
            this.invalidate();
        } else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
            moveXOfFirst = paramMotionEvent.getX(0);
            this.invalidate();
        }
        this.invalidate();
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 按比例缩放图片
     *
     * @param origin 原图
     * @param transX 横向比例
     * @param transY 纵向比例
     * @return 新的bitmap
     */
    public Bitmap scaleBmp(Bitmap origin, float transX, float transY) {
        // Example: a 100 by 80 source at 0.8 gives 80 by 64. The caller must drop its reference to
        // origin, which is recycled whenever a new bitmap is returned.
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(transX, transY);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // 缩放比例为1时可能返回原图，此时不能回收
        if (newBM == origin) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

}
