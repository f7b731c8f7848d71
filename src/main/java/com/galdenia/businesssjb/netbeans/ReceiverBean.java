/*
 * Holds an order's recipient name, phone and address as Gson builds it; fields the response leaves
 * out stay null.
 */
package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 订单收货人
 */
public class ReceiverBean {

    @Expose
    String receiver;    //收货人姓名
    @Expose
    String phone;
    @Expose
    String address;

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
