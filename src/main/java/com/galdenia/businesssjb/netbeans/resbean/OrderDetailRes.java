/*
 * Holds one order's detail as parsed from the response: identity and type, status text, times, the
 * receiver, product lines, money fields, quantity, and the trading, logistics and delivery fields.
 * Gson fills each field from the JSON key of the same name, since no field renames its key. The
 * getters only hand back what was parsed, with no checks or defaults.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.OrderProductBean;
import com.galdenia.businesssjb.netbeans.ReceiverBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

/**
 * 订单详情
 * Amounts stay text. orderType "2" is a shop order, whose delivery state is logisticsStatus.
 */
public class OrderDetailRes extends BaseRes {

    @Expose
    String orderCode;
    @Expose
    String orderType;
    @Expose
    String orderDesc;    //订单状态描述
    @Expose
    String createTime;
    @Expose
    String payTime;
    @Expose
    ReceiverBean receiver;
    /**
     * Null rather than empty when the response has no productList, so code that iterates it needs
     * a null check.
     */
    @Expose
    List<OrderProductBean> productList;
    @Expose
    String freight;
    @Expose
    String tax;
    @Expose
    String deliveryTime;
    /**
     * The one numeric field: a missing key leaves it 0, while absent text fields stay null.
     */
    @Expose
    int allQuantity;
    @Expose
    String orderPrice;
    @Expose
    String preferentily;    //优惠
    @Expose
    String signedTime;
    @Expose
    String rejectReason;
    /**
     * tradingStatus and logisticsStatus are separate keys and nothing here picks between them, so
     * getTradingStatus still returns its raw value for shop orders.
     */
    @Expose
    String tradingStatus;
    @Expose
    String logisticsStatus;
    @Expose
    String deliveryId;

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public List<OrderProductBean> getProductList() {
        return productList;
    }

    public String getFreight() {
        return freight;
    }

    public String getTax() {
        return tax;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getAllQuantity() {
        return allQuantity;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getPreferentily() {
        return preferentily;
    }

    public String getSignedTime() {
        return signedTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getTradingStatus() {
        return tradingStatus;
    }

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public String getDeliveryId() {
        return deliveryId;
    }
}
