package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 订单列表和退款单列表请求
 * Cross-border lists filter by orderStatus, shop lists by logisticsStatus; the other one stays
 * null and is not sent.
 */
public class OrderListReq extends BaseReq {

    @Expose
    int page;
    @Expose
    int pageSize;
    @Expose
    String shopCode;
    @Expose
    String orderType;    //1-跨境 2-门店
    @Expose
    String orderStatus;
    @Expose
    String logisticsStatus;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setLogisticsStatus(String logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }
}
