/*
 * Names one coupon within one shop for the single-coupon calls; the two-argument constructor fills
 * both codes at once, or the setters fill them one by one.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 单张优惠券的请求 (详情, 核销, 使失效, 分享)
 */
public class CouponReq extends BaseReq {

    @Expose
    String couponCode;
    @Expose
    String shopCode;

    /**
     * Leaves both codes null until the setters run.
     */
    public CouponReq() {
    }

    public CouponReq(String couponCode, String shopCode) {
        this.couponCode = couponCode;
        this.shopCode = shopCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
