/*
 * Builds the request that creates an order from a product list and a shop code, either through
 * build or through the setters.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

public class OrderCreateReq extends BaseReq {

    /**
     * prdList is a String, not a List, so the caller must encode the products into text first;
     * Gson sends it as a JSON string.
     */
    @Expose
    String prdList;
    @Expose
    String shopCode;

    /**
     * build is shorthand for new plus both setters and applies no checks.
     */
    public static OrderCreateReq build(String prdList, String shopCode) {
        OrderCreateReq o = new OrderCreateReq();
        o.setPrdList(prdList);
        o.setShopCode(shopCode);
        return o;
    }

    public String getPrdList() {
        return prdList;
    }

    public void setPrdList(String prdList) {
        this.prdList = prdList;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
