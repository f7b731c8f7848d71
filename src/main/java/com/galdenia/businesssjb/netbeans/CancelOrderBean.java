/*
 * Response model for one cancel order; it extends BaseRes, so it can be returned wherever that
 * response type is expected. It holds the cancel code and status, the money amounts, the
 * timestamps, the original order code, the product lines and the receiver. Amounts and times are
 * kept as strings, so any arithmetic or date handling has to parse them first.
 */
package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

public class CancelOrderBean extends BaseRes {
    /**
     * Every field carries Expose, so each is read when Gson is built to skip unmarked fields; a
     * new field without the mark would stay at its default value.
     */
    @Expose
    int allQuantity;
    /**
     * 取消单code
     */
    @Expose
    String cancelCode;
    /**
     * 取消单金额
     */
    @Expose
    String cancelPrice;
    /**
     * 取消单状态
     */
    @Expose
    int cancelStatus;
    /**
     * 取消单状态描述
     */
    @Expose
    String cancelStatusDes;
    /**
     * 退货单创建时间（退款单）
     */
    @Expose
    String createTime;
    /**
     * 运费
     */
    @Expose
    String freight;
    /**
     * 取消单对应的订单code
     */
    @Expose
    String orderCode;
    /**
     * 订单创建时间
     */
    @Expose
    String orderCreateTime;
    /**
     * 订单支付时间
     */
    @Expose
    String payTime;
    /**
     * 优惠
     */
    @Expose
    String preferentily;
    /**
     * 商品信息
     */
    @Expose
    List<OrderProductBean> productList;
    /**
     * 收货人信息
     */
    @Expose
    ReceiverBean receiver;
    /**
     * 税费
     */
    @Expose
    String tax;
    @Expose
    String verifyMemo;

    public String getVerifyMemo() {
        return verifyMemo;
    }

    public void setVerifyMemo(String verifyMemo) {
        this.verifyMemo = verifyMemo;
    }

    /**
     * The field keeps the JSON key spelling preferentily, so a response that uses any other
     * spelling leaves it null.
     */
    public String getPreferentily() {
        return preferentily;
    }

    public void setPreferentily(String preferentily) {
        this.preferentily = preferentily;
    }

    public int getAllQuantity() {
        return allQuantity;
    }

    public void setAllQuantity(int allQuantity) {
        this.allQuantity = allQuantity;
    }

    public String getCancelCode() {
        return cancelCode;
    }

    public void setCancelCode(String cancelCode) {
        this.cancelCode = cancelCode;
    }

    /**
     * The amount is a string, so summing cancel prices needs parsing first; BigDecimal avoids the
     * rounding that double would add.
     */
    public String getCancelPrice() {
        return cancelPrice;
    }

    public void setCancelPrice(String cancelPrice) {
        this.cancelPrice = cancelPrice;
    }

    /**
     * Returns 0 when the JSON carried no status key, because the field is a primitive int with no
     * null state.
     */
    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public String getCancelStatusDes() {
        return cancelStatusDes;
    }

    public void setCancelStatusDes(String cancelStatusDes) {
        this.cancelStatusDes = cancelStatusDes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * Returns the list Gson built, or null when the key was absent, so callers that iterate over
     * it should handle null.
     */
    public List<OrderProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<OrderProductBean> productList) {
        this.productList = productList;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public void setReceiver(ReceiverBean receiver) {
        this.receiver = receiver;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

}
