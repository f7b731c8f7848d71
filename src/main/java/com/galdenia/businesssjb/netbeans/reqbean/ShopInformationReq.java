/*
 * Pages through a shop's messages or members; the same three fields serve both lists.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 店铺消息和会员列表的分页请求
 */
public class ShopInformationReq extends BaseReq {

    @Expose
    String shopCode;
    /**
     * Ints, so an unset page or pageSize is 0 rather than null.
     */
    @Expose
    int page;
    @Expose
    int pageSize;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
