/*
 * Reads one member's profile and order figures: name, phone and usual address, then separate
 * cross-border and shop order blocks of the same ShopCustomerOrderInfoBean type. Check each block
 * for null before reading it.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.ShopCustomerOrderInfoBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 会员分析
 * Either order block is null when the member has no orders of that kind.
 */
public class CustomerAnalysisRes extends BaseRes {

    @Expose
    String customerName;
    @Expose
    String phone;
    @Expose
    String address;    //常用地址
    @Expose
    ShopCustomerOrderInfoBean crossOrderInfo;    //跨境订单情况
    @Expose
    ShopCustomerOrderInfoBean shopOrderInfo;    //门店订单情况

    public String getCustomerName() {
        return customerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public ShopCustomerOrderInfoBean getCrossOrderInfo() {
        return crossOrderInfo;
    }

    public ShopCustomerOrderInfoBean getShopOrderInfo() {
        return shopOrderInfo;
    }
}
