/*
 * One returned order in a list: its id, time, price and reason as strings, plus its product lines
 * as the same OrderProductBean type that CancelOrderBean uses.
 */
package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ReturnedOrderListItemBean {

    @Expose
    String returnedOrderId;
    @Expose
    String returnedTime;
    @Expose
    String orderPrice;
    /**
     * Gson maps JSON keys to field names exactly, so the reason is read only from the key spelled
     * returnedReson; any absent key leaves its field null.
     */
    @Expose
    String returnedReson;
    @Expose
    List<OrderProductBean> prdList;

    public String getReturnedOrderId() {
        return returnedOrderId;
    }

    public void setReturnedOrderId(String returnedOrderId) {
        this.returnedOrderId = returnedOrderId;
    }

    public String getReturnedTime() {
        return returnedTime;
    }

    public void setReturnedTime(String returnedTime) {
        this.returnedTime = returnedTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getReturnedReson() {
        return returnedReson;
    }

    public void setReturnedReson(String returnedReson) {
        this.returnedReson = returnedReson;
    }

    public List<OrderProductBean> getPrdList() {
        return prdList;
    }

    public void setPrdList(List<OrderProductBean> prdList) {
        this.prdList = prdList;
    }
}
