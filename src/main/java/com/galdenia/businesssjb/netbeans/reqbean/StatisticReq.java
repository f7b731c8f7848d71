/*
 * Asks for the home screen figures of one shop, optionally narrowed by a text dataType.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 首页数据请求
 * dataType "1" is sent only by the shop home.
 */
public class StatisticReq extends BaseReq {

    /**
     * Stays null unless set, since it has no default value.
     */
    @Expose
    String dataType;
    @Expose
    String shopCode;

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
