/*
 * Asks for an SMS code sent to mobile, passing the picture code the user typed and the purpose of
 * the SMS code. Each setter only stores its value.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 短信验证码请求
 * smsType is "register", "findpassword" or "auth".
 */
public class SMSReq extends BaseReq {

    @Expose
    String mobile;
    @Expose
    String picCode;    //图形验证码
    @Expose
    String smsType;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPicCode(String picCode) {
        this.picCode = picCode;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }
}
