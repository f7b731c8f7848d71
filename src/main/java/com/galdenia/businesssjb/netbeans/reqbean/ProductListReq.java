package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 分类商品列表请求
 * The list goes through the visitor client, so a caller that wants the token sends it with
 * BaseReq.setAccessToken.
 */
public class ProductListReq extends BaseReq {

    @Expose
    String categoryId;
    @Expose
    int page;
    @Expose
    int pageSize;
    @Expose
    String shopCode;

    public ProductListReq(String categoryId, int page, int pageSize, String shopCode) {
        this.categoryId = categoryId;
        this.page = page;
        this.pageSize = pageSize;
        this.shopCode = shopCode;
    }
}
