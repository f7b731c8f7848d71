/*
 * Carries credentials and device details for login, register and the register check. mobile with
 * password or vcode identify the user, while iccId through height describe the device; whatever a
 * call does not set stays null.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 登录, 注册和注册校验的请求
 * Each call sets only the fields it needs; the device fields go with login and register.
 */
public class LoginReq extends BaseReq {

    @Expose
    String mobile;
    @Expose
    String password;
    @Expose
    String vcode;    //短信验证码
    @Expose
    String iccId;
    @Expose
    String appVerName;
    @Expose
    String osVer;
    @Expose
    String brand;
    @Expose
    String model;
    /**
     * Text, so a screen size of 1080 by 1920 is set as "1080" and "1920".
     */
    @Expose
    String width;
    @Expose
    String height;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public void setAppVerName(String appVerName) {
        this.appVerName = appVerName;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
