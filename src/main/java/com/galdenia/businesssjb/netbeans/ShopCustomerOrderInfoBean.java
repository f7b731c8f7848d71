/*
 * Holds one shop customer's order summary: a latest order date, two order counts and the list of
 * purchased products, each read and written through a plain getter and setter. Every field carries
 * @Expose, so a Gson instance built to honor that annotation includes all four.
 */
package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ShopCustomerOrderInfoBean {
    /**
     * The date stays text; nothing here parses or checks its format.
     */
    @Expose
    String latestOrderDate;
    @Expose
    int allOrderCount;
    @Expose
    int returnedOrderCount;
    /**
     * If the payload omits prdList, Gson leaves it null rather than an empty list, so check it
     * before iterating.
     */
    @Expose
    List<CustomerOrderProductBean> prdList; // 购买商品列表


    public String getLatestOrderDate() {
        return latestOrderDate;
    }

    public void setLatestOrderDate(String latestOrderDate) {
        this.latestOrderDate = latestOrderDate;
    }

    public int getAllOrderCount() {
        return allOrderCount;
    }

    public void setAllOrderCount(int allOrderCount) {
        this.allOrderCount = allOrderCount;
    }

    public int getReturnedOrderCount() {
        return returnedOrderCount;
    }

    public void setReturnedOrderCount(int returnedOrderCount) {
        this.returnedOrderCount = returnedOrderCount;
    }

    public List<CustomerOrderProductBean> getPrdList() {
        return prdList;
    }

    public void setPrdList(List<CustomerOrderProductBean> prdList) {
        this.prdList = prdList;
    }
}
