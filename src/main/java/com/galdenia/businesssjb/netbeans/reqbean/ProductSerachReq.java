package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 商品搜索请求
 * status "1" limits the shop search to products on sale; left null it is not sent.
 */
public class ProductSerachReq extends BaseReq {

    @Expose
    String shopCode;
    @Expose
    int page;
    @Expose
    int pageSize;
    @Expose
    String keywords;
    @Expose
    String status;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
