/*
 * Order counts held as three string-to-string maps read by Gson: all orders, paid orders and
 * delivered orders.
 */
package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class OrderMapBean {

    /**
     * These keys, payedOrderCount and deliveredOrderCount, differ from those in NewCustMapBean, so
     * neither class can read the other's JSON; the map values are strings and must be parsed
     * before any arithmetic.
     */
    @Expose
    Map<String, String> orderCount;
    @Expose
    Map<String, String> payedOrderCount;
    @Expose
    Map<String, String> deliveredOrderCount;

    public Map<String, String> getDeliveredOrderCount() {
        return deliveredOrderCount;
    }

    public void setDeliveredOrderCount(Map<String, String> deliveredOrderCount) {
        this.deliveredOrderCount = deliveredOrderCount;
    }

    public Map<String, String> getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Map<String, String> orderCount) {
        this.orderCount = orderCount;
    }

    public Map<String, String> getPayedOrderCount() {
        return payedOrderCount;
    }

    public void setPayedOrderCount(Map<String, String> payedOrderCount) {
        this.payedOrderCount = payedOrderCount;
    }
}
