/*
 * Reads one coupon's details for display or for filling the edit form; its text fields match those
 * of CouponCreateReq, so the values can go back unchanged.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 优惠券详情
 * startTime and endTime are epoch milliseconds as text. couponStatus 1 and 2 can still be edited.
 */
public class CouponDetailRes extends BaseRes {

    @Expose
    String couponName;
    @Expose
    String couponValue;
    @Expose
    String totalCount;
    @Expose
    String limitCount;    //每人限领
    @Expose
    String startTime;
    @Expose
    String endTime;
    @Expose
    String detailDesc;
    /**
     * An int, unlike the text fields, so it is 0 if the response leaves it out, which is neither 1
     * nor 2.
     */
    @Expose
    int couponStatus;

    public String getCouponName() {
        return couponName;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public int getCouponStatus() {
        return couponStatus;
    }
}
