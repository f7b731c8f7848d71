package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 店员补贴统计的一项
 * commission is kept as text; a missing orderCount reads as 0.
 */
public class StaffAchievementBean {

    @Expose
    String userId;
    @Expose
    String name;
    @Expose
    String commission;
    @Expose
    int orderCount;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getCommission() {
        return commission;
    }

    public int getOrderCount() {
        return orderCount;
    }
}
