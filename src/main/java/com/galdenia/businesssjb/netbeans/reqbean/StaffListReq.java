package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 店员列表请求
 * type "1" asks for the staff who can deliver.
 */
public class StaffListReq extends BaseReq {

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
