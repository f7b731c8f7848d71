package com.galdenia.businesssjb.widgets.lineview;

/**
 * One x-axis label of LineView: the text is drawn centred on the x value key.
 */
public class Lable {

    private float key;
    private String value;

    /**
     * @param key   x value the label belongs to, e.g. 15 for the 15th day
     * @param value text shown under the axis
     */
    public Lable(float key, String value) {
        this.key = key;
        this.value = value;
    }

    public float getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
