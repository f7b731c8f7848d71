/*
 * Collects the form values of one coupon for create or edit, with every field held as text, counts
 * and amounts included. Each setter only stores its argument, so fields never set stay null.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 新建或编辑优惠券请求
 * The times are epoch milliseconds written as strings. couponCode is only set when editing.
 */
public class CouponCreateReq extends BaseReq {

    @Expose
    String couponCode;
    @Expose
    String couponName;
    /**
     * Text, so a value such as "5" goes over as written, with no number formatting here.
     */
    @Expose
    String couponValue;
    @Expose
    String totalCount;
    /**
     * Both times are text, so a start 1 second after the epoch is "1000", not a formatted date.
     */
    @Expose
    String startTime;
    @Expose
    String endTime;
    @Expose
    String limitCount;    //每人限领
    @Expose
    String detailDesc;
    @Expose
    String shopCode;

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLimitCount(String limitCount) {
        this.limitCount = limitCount;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
