package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 店员详情
 * sex is kept as text and stored as the gender. The image field is staffImageUrl here, while the
 * edit request names it staffImgUrl.
 */
public class StaffInfoRes extends BaseRes {

    @Expose
    String userId;
    @Expose
    String staffName;
    @Expose
    String phone;
    @Expose
    String staffImageUrl;
    @Expose
    String sex;
    @Expose
    String type;
    @Expose
    boolean bindCard;    //是否绑卡

    public String getUserId() {
        return userId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getPhone() {
        return phone;
    }

    public String getStaffImageUrl() {
        return staffImageUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public boolean isBindCard() {
        return bindCard;
    }
}
