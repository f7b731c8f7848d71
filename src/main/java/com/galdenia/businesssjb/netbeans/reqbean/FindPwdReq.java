/*
 * Resets a password by phone: the mobile, the SMS code sent to it, the new password and the shop
 * code travel together in one request. The code comes from an SMSReq with smsType "findpassword",
 * so that request goes first.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 找回密码请求
 */
public class FindPwdReq extends BaseReq {

    @Expose
    String mobile;
    @Expose
    String vcode;    //短信验证码
    @Expose
    String newPassword;
    @Expose
    String shopCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
