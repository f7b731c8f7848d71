package com.galdenia.businesssjb.widgets.lineview;

/**
 * One data point of a Line. Only points with isShow() are drawn; every point supplies the tooltip
 * text shown when the marker is dragged near it.
 */
public class LinePoint {

    private float x;
    private float y;
    private String label_string = "";
    private boolean show = true;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String getLabel_string() {
        return label_string;
    }

    public void setLabel_string(String label_string) {
        this.label_string = label_string;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
