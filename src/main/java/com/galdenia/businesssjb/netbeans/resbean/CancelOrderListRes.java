package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.CancelOrderBean;

import java.util.List;

/**
 * 退款单列表
 * The list is null when the response has no orderList.
 */
public class CancelOrderListRes extends BasePageRes {

    @Expose
    List<CancelOrderBean> orderList;

    public List<CancelOrderBean> getOrderList() {
        return orderList;
    }
}
