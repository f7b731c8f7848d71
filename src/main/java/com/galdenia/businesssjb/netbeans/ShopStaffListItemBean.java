package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 店员列表的一项
 * Serializable because the whole item is passed to the staff edit screen. staffImageUrl may be empty.
 */
public class ShopStaffListItemBean implements Serializable {

    @Expose
    String userId;
    @Expose
    String staffName;
    @Expose
    String phone;
    @Expose
    String staffImageUrl;
    @Expose
    String roleName;    //a name containing "管理" marks an admin
    @Expose
    String addTime;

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

    public String getRoleName() {
        return roleName;
    }

    public String getAddTime() {
        return addTime;
    }
}
