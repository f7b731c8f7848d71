package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 店员相关请求 (详情, 增删改, 个人资料, 会员分析)
 * Each call sets only the fields it needs. sex is 1 for male and 2 for female.
 */
public class StaffReq extends BaseReq {

    @Expose
    String shopCode;
    @Expose
    String userId;
    @Expose
    String phone;
    @Expose
    String roleId;
    @Expose
    Integer sex;    //null until set, so only the profile edit sends it
    @Expose
    String staffImgUrl;
    @Expose
    String staffName;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStaffImgUrl(String staffImgUrl) {
        this.staffImgUrl = staffImgUrl;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }
}
