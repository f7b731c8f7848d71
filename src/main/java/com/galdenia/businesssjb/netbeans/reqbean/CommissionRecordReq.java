/*
 * Carries the filters and paging for the income list: shop, commission type, status and the page
 * pair, all filled through setters before sending. The field types differ from
 * CommissionDetailReq, so values can't be copied across unchanged.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 收入列表请求
 * status is an int, while page and pageSize are already strings when set.
 */
public class CommissionRecordReq extends BaseReq {

    @Expose
    String shopCode;
    @Expose
    String commissionType;
    /**
     * An int, so an unset status holds 0 rather than staying null.
     */
    @Expose
    int status;
    /**
     * The setter takes text, so page 2 must be given as "2".
     */
    @Expose
    String page;
    @Expose
    String pageSize;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
