/*
 * Carries the two string codes for cancelling an order, cancelCode and shopCode, as Gson-exposed
 * fields on a BaseReq subclass.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

//取消订单请求
public class CancelOrderReq extends BaseReq {
    /**
     * Neither code is checked here; with default Gson settings a null code is left out of the JSON
     * rather than sent as null.
     */
    @Expose
    String cancelCode;
    @Expose
    String shopCode;

    public String getCancelCode() {
        return cancelCode;
    }

    public void setCancelCode(String cancelCode) {
        this.cancelCode = cancelCode;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
