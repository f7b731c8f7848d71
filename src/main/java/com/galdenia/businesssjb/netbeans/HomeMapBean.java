package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 首页的一项数据: key is the label (e.g. "3月1日" or a title), value the number as text.
 * Callers parse value with Float.parseFloat, so it must be numeric.
 */
public class HomeMapBean {

    @Expose
    String key;
    @Expose
    String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
