/*
 * Carries ReturnedOrderListItemBean entries in orderList, filled by Gson. Unlike the BasePageRes
 * replies here, it extends BaseRes directly, and orderList stays null when the reply omits it.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.ReturnedOrderListItemBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

public class ReturnedOrderListRes extends BaseRes {

    @Expose
    List<ReturnedOrderListItemBean> orderList;

    public List<ReturnedOrderListItemBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<ReturnedOrderListItemBean> orderList) {
        this.orderList = orderList;
    }
}
