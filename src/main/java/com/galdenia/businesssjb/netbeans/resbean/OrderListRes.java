package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.OrderBean;

import java.util.List;

/**
 * 订单列表
 * The list is null when the response has no orderList.
 */
public class OrderListRes extends BasePageRes {

    @Expose
    List<OrderBean> orderList;

    public List<OrderBean> getOrderList() {
        return orderList;
    }
}
