/*
 * Asks for one page of a shop's coupons under one status tab; shop, status and paging are set
 * before sending.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 优惠券列表请求
 * couponStatus is the tab status "1", "2" or "3"; pages start at 1.
 */
public class CouponListReq extends BaseReq {

    @Expose
    String shopCode;
    @Expose
    String couponStatus;
    /**
     * These are ints, so an unset page or pageSize is 0, below the first page number of 1.
     */
    @Expose
    int page;
    @Expose
    int pageSize;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
