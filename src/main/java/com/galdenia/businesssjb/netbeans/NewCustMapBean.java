/*
 * Three string-to-string maps read by Gson, holding all-order, paid-order and delivered-order
 * figures.
 */
package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class NewCustMapBean {

    /**
     * Gson matches JSON keys to these field names exactly, so the response must use the spellings
     * payOrderCount and deliveryedOrderCount; a missing key leaves its map null.
     */
    @Expose
    Map<String, String> orderCount;
    @Expose
    Map<String, String> payOrderCount;
    @Expose
    Map<String, String> deliveryedOrderCount;

    public Map<String, String> getDeliveryedOrderCount() {
        return deliveryedOrderCount;
    }

    public void setDeliveryedOrderCount(Map<String, String> deliveryedOrderCount) {
        this.deliveryedOrderCount = deliveryedOrderCount;
    }

    public Map<String, String> getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Map<String, String> orderCount) {
        this.orderCount = orderCount;
    }

    public Map<String, String> getPayOrderCount() {
        return payOrderCount;
    }

    public void setPayOrderCount(Map<String, String> payOrderCount) {
        this.payOrderCount = payOrderCount;
    }
}
