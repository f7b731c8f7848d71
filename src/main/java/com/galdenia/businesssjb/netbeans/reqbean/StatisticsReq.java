package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 统计信息上报请求
 * list is the JSON text of the queued statistics.
 */
public class StatisticsReq extends BaseReq {

    @Expose
    String shopCode;
    @Expose
    String list;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setList(String list) {
        this.list = list;
    }
}
