/*
 * Reads the list of banks from the response; the list is null if the response has no bankList.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.BankBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

/**
 * 银行列表
 */
public class BankListRes extends BaseRes {

    @Expose
    List<BankBean> bankList;

    public List<BankBean> getBankList() {
        return bankList;
    }
}
