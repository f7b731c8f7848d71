package com.galdenia.businesssjb.widgets.lineview;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * A line of LineView: its points in x order, the stroke colour and the colour of the gradient
 * that fills the area under it.
 */
public class Line {

    private ArrayList<LinePoint> points = new ArrayList<>();
    private int color = Color.BLACK;
    private int fillColor = Color.GRAY;
    /**
     * The area under the line is filled unless this is switched off.
     */
    private boolean fill = true;

    public void addPoint(LinePoint point) {
        points.add(point);
    }

    public LinePoint getPoint(int index) {
        return points.get(index);
    }

    public ArrayList<LinePoint> getPoints() {
        return points;
    }

    public int getSize() {
        return points.size();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public boolean isFill() {
        return fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }
}
