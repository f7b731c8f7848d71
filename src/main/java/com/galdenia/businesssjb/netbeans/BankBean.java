package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 银行列表的一项
 * Also built locally from the bound card info, which is why it has setters.
 */
public class BankBean {

    @Expose
    String bankId;
    @Expose
    String bankName;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
