/*
 * Chart entry holding a shop's code and name, with its commission, order count and order amount as
 * Gson reads them from JSON, plus a local boolean flag.
 */
package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

public class ChartBean {

    @Expose
    String commission;

    @Expose
    int orderCount;

    @Expose
    String orderAmount;

    @Expose
    String shopCode;

    @Expose
    String shopName;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * This flag has no Expose mark, so a Gson instance that skips unmarked fields never fills it;
     * it stays true until setShop changes it.
     */
    boolean isShop = true;

    public boolean isShop() {
        return isShop;
    }

    public void setShop(boolean shop) {
        isShop = shop;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
