/*
 * Carries staffList, the ShopStaffListItemBean entries of one reply, filled by Gson from the
 * exposed field. It extends BaseRes, so no BasePageRes fields come with it.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.ShopStaffListItemBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

public class ShopStaffListRes extends BaseRes {

    @Expose
    List<ShopStaffListItemBean> staffList;    //店员列表

    public List<ShopStaffListItemBean> getStaffList() {
        return staffList;
    }

    public void setStaffList(List<ShopStaffListItemBean> staffList) {
        this.staffList = staffList;
    }

}
