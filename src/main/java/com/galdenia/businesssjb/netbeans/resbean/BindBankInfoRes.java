/*
 * Reads the bound card's details from the response: owner name and ID card number, the card and
 * its bank, and the branch with its province and city. There are only getters, so the values stay
 * as the response gave them.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 已绑定的银行卡信息
 * All fields are null when no card is bound yet.
 */
public class BindBankInfoRes extends BaseRes {

    /**
     * Has the same name as the bankId field of BankReq; bankName is the readable name that goes
     * with it.
     */
    @Expose
    String bankId;
    @Expose
    String bankName;
    @Expose
    String realName;
    @Expose
    String idCardNo;
    @Expose
    String cardNo;
    @Expose
    String bankBranch;    //开户支行
    @Expose
    String province;
    @Expose
    String city;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
