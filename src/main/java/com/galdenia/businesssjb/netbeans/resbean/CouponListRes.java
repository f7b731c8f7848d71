/*
 * Paged response holding a list of coupon items, extending BasePageRes.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.CouponListItemBean;

import java.util.List;

public class CouponListRes extends BasePageRes {

    @Expose
    List<CouponListItemBean> couponList;

    public List<CouponListItemBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListItemBean> couponList) {
        this.couponList = couponList;
    }
}
