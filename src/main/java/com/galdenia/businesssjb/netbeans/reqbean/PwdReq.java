/*
 * Holds the current password and mobile for checking, plus newPassword for a change; the check
 * leaves newPassword null.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 修改密码和校验密码请求
 * confirmPassword sends mobile and password; changePassword also sends newPassword.
 */
public class PwdReq extends BaseReq {

    @Expose
    String password;
    @Expose
    String mobile;
    @Expose
    String newPassword;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
