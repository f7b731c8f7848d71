/*
 * Asks for one page of a shop's products in a single list, chosen by productType.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 店铺商品列表请求
 * productType: 1 出售中, 2 仓库中, 3 热销.
 */
public class ProductShopListReq extends BaseReq {

    /**
     * page and pageSize are ints, so unset they are 0 rather than null; productType is text, so
     * the warehouse list is "2".
     */
    @Expose
    int page;
    @Expose
    int pageSize;
    @Expose
    String shopCode;
    @Expose
    String productType;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
