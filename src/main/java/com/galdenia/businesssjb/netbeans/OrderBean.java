/*
 * Holds one order row as Gson builds it from a response, with getters only and no setters. It
 * nests the recipient as a ReceiverBean and the items as a list of OrderProductBean. Fields the
 * response leaves out stay null, or 0 for the int fields.
 */
package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 订单列表 (订单管理, 收入明细) 的一项
 * Amounts are kept as the strings received. orderStatus is numeric (5 = 已关闭) while
 * logisticsStatus is compared as text.
 */
public class OrderBean {

    @Expose
    String orderCode;
    @Expose
    String shopName;
    @Expose
    String createTime;
    /**
     * A missing status reads as 0.
     */
    @Expose
    int orderStatus;
    @Expose
    String orderStatusDes;
    @Expose
    String logisticsStatus;
    @Expose
    String logisticsStatusDesc;
    @Expose
    ReceiverBean receiver;    //收货人信息
    /**
     * Null when the response has no product list.
     */
    @Expose
    List<OrderProductBean> productList;
    @Expose
    int allQuantity;
    @Expose
    String orderPrice;
    @Expose
    String orderAmount;    //收入明细中的订单合计金额, parsed as a number
    @Expose
    String refundCode;    //退款单号, empty when there is none
    @Expose
    String deliveryer;    //配送员
    @Expose
    String deliveryerPhone;

    public String getOrderCode() {
        return orderCode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDes() {
        return orderStatusDes;
    }

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public String getLogisticsStatusDesc() {
        return logisticsStatusDesc;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public List<OrderProductBean> getProductList() {
        return productList;
    }

    public int getAllQuantity() {
        return allQuantity;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public String getDeliveryer() {
        return deliveryer;
    }

    public String getDeliveryerPhone() {
        return deliveryerPhone;
    }
}
