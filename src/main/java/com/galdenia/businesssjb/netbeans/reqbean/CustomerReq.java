/*
 * Asks for one member's refund orders in a shop, with type choosing the order kind.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 会员退单列表请求
 * type is 1 for cross-border orders and 2 for shop orders.
 */
public class CustomerReq extends BaseReq {

    @Expose
    String shopCode;
    @Expose
    String userId;
    /**
     * An int, so an unset type is 0, which is neither of the kinds 1 and 2.
     */
    @Expose
    int type;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
