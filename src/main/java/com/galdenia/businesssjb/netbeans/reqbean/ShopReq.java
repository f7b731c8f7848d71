/*
 * Names a shop for calls that need nothing else; the code is fixed at construction, as there is no
 * setter.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 只带店铺编码的请求
 */
public class ShopReq extends BaseReq {

    @Expose
    String shopCode;

    public ShopReq(String shopCode) {
        this.shopCode = shopCode;
    }
}
