/*
 * Commission record model holding the amount, date, id and settlement status read from JSON, with
 * string constants for the six settlement states. Compare the status string against these
 * constants with equals.
 */
package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Serializable, so a record can be stored or passed whole through Java serialization; every
 * instance field is a String, which is itself serializable.
 */
public class CommissionRecordBean implements Serializable {


    /**
     * 待确认
     */
    public static final String STATUS_ENSURE = "1";
    /**
     * 待支付
     */
    public static final String STATUS_PAY = "2";
    /**
     * 调整中
     */
    public static final String STATUS_ADJUST = "3";
    /**
     * 无需结算
     */
    public static final String STATUS_NOSETTLE = "4";
    /**
     * 已结算
     */
    public static final String STATUS_PAID = "5";
    /**
     * 已调整
     */
    public static final String STATUS_ADJUSTED = "6";

    /**
     * Static, so neither Gson nor Java serialization writes it with a record.
     */
    public static final String TAG = "CommissionRecordBean";
    /**
     * 提成金额
     */
    @Expose
    String commissionAmount;
    /**
     * 提成计算日期
     */
    @Expose
    String commissionDate;
    /**
     * 提成单号
     */
    @Expose
    String commissionId;
    /**
     * 结算状态：
     * 1：待确认；2：待支付；3：调整中；4：不需结算；5：已结算；6：已调整
     */
    @Expose
    String settlementStatus;
    /**
     * 结算状态描述
     */
    @Expose
    String settlementStatusDesc;

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getCommissionDate() {
        return commissionDate;
    }

    public void setCommissionDate(String commissionDate) {
        this.commissionDate = commissionDate;
    }

    public String getCommissionId() {
        return commissionId;
    }

    public void setCommissionId(String commissionId) {
        this.commissionId = commissionId;
    }

    public String getSettlementStatusDesc() {
        return settlementStatusDesc;
    }

    public void setSettlementStatusDesc(String settlementStatusDesc) {
        this.settlementStatusDesc = settlementStatusDesc;
    }

    /**
     * Returns the raw status code; a value of "5" equals STATUS_PAID, so that record is settled,
     * while null or any value outside "1" to "6" matches none of the constants.
     */
    public String getSettlementStatus() {
        return settlementStatus;
    }

    public void setSettlementStatus(String settlementStatus) {
        this.settlementStatus = settlementStatus;
    }
}
