package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.OrderBean;

import java.util.List;

/**
 * 收入明细: the orders behind one commission record, page by page.
 */
public class CommissionRecordDetailRes extends BasePageRes {

    @Expose
    List<OrderBean> orderList;

    public List<OrderBean> getOrderList() {
        return orderList;
    }
}
