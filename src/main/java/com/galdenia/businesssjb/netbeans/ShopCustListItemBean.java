/*
 * Holds one member row as Gson builds it from a list response, read through getters only. Any
 * field the response leaves out stays null.
 */
package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 会员列表的一项
 * The list shows the phone when customerName is empty.
 */
public class ShopCustListItemBean {

    @Expose
    String customerName;
    @Expose
    String phone;
    @Expose
    String address;
    @Expose
    String userId;

    public String getCustomerName() {
        return customerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getUserId() {
        return userId;
    }
}
