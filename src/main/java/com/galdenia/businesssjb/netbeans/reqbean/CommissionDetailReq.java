package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 收入明细请求
 * Unlike CommissionRecordReq, page and pageSize are ints here and status is a string.
 */
public class CommissionDetailReq extends BaseReq {

    @Expose
    String shopCode;
    @Expose
    int page;
    @Expose
    int pageSize;
    @Expose
    String date;    //提成计算日期, as received in CommissionRecordBean
    @Expose
    String status;
    @Expose
    String commissionType;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }
}
