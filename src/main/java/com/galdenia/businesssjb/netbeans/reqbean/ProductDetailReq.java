package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 商品详情请求
 * The detail screen puts the spu code into sku.
 */
public class ProductDetailReq extends BaseReq {

    @Expose
    String shopCode;
    @Expose
    String sku;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
