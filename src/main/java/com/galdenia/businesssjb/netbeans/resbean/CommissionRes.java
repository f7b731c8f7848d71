/*
 * Commission summary response whose figures, the average, total, highest and month, all arrive as
 * Strings, so callers parse them before doing any arithmetic.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

public class CommissionRes extends BaseRes {

    @Expose
    String average;
    @Expose
    String commission;
    /**
     * detail is a String array; Gson fills it from a JSON array and leaves it null when absent.
     */
    @Expose
    String[] detail;
    @Expose
    String highest;
    @Expose
    String month;

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String[] getDetail() {
        return detail;
    }

    public void setDetail(String[] detail) {
        this.detail = detail;
    }

    public String getHighest() {
        return highest;
    }

    public void setHighest(String highest) {
        this.highest = highest;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
