package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 银行卡绑定和查询请求
 * bankInfo sends only bindType and shopCode; bindBank sends every field. Unset fields stay null and
 * are left out of the form.
 */
public class BankReq extends BaseReq {

    @Expose
    String bindType;    //绑卡类型 1-店铺 2-个人
    @Expose
    String shopCode;
    @Expose
    String realName;
    @Expose
    String bankId;
    @Expose
    String cardNo;
    @Expose
    String idCardNo;
    @Expose
    String bankBranch;    //开户支行
    @Expose
    String province;
    @Expose
    String city;

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
