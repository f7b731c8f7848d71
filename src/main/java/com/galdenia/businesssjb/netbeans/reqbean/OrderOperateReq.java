/*
 * Applies one action to a shop order: deliveryId and shopCode pick the order, operateType picks
 * the action, and rejectReason or userId carry the extra value that action needs.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 门店订单操作请求
 * operateType: 1 拒收, 2 交易成功, 3 选择配送员. rejectReason and userId may be null and are then
 * left out.
 */
public class OrderOperateReq extends BaseReq {

    @Expose
    String deliveryId;
    @Expose
    String shopCode;
    /**
     * A text code, so a rejection is set as "1", not the number 1.
     */
    @Expose
    String operateType;
    @Expose
    String rejectReason;
    @Expose
    String userId;    //配送员

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
