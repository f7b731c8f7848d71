package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 优惠券列表的一项
 * couponStatus 1 and 2 can still be shared; every other value is shown as invalid. The times are
 * shown as received.
 */
public class CouponListItemBean {

    @Expose
    String couponCode;
    @Expose
    String couponName;
    @Expose
    String couponValue;    //面值
    @Expose
    int receivedCustomerCount;    //领取人数
    @Expose
    int receivedCount;    //领取次数
    @Expose
    String startTime;
    @Expose
    String endTime;
    @Expose
    int couponStatus;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public int getReceivedCustomerCount() {
        return receivedCustomerCount;
    }

    public int getReceivedCount() {
        return receivedCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getCouponStatus() {
        return couponStatus;
    }
}
