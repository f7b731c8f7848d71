package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 版本更新检查请求
 * type "1" is the automatic check at start, "0" the manual one.
 */
public class UpdateReq extends BaseReq {

    @Expose
    String type;
    @Expose
    String shopCode;

    public void setType(String type) {
        this.type = type;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
