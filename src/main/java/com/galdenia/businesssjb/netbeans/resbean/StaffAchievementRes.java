/*
 * Holds two lists of StaffAchievementBean, monthData and lastThreeMonthsData, and turns either
 * list into ChartBean rows for a chart. Both public chart getters share getChartBeanList, so any
 * change to the mapping applies to both lists at once.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.ChartBean;
import com.galdenia.businesssjb.netbeans.StaffAchievementBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

public class StaffAchievementRes extends BaseRes {
    @Expose
    List<StaffAchievementBean> monthData;

    @Expose
    List<StaffAchievementBean> lastThreeMonthsData;

    public List<StaffAchievementBean> getMonthData() {
        return monthData;
    }

    public void setMonthData(List<StaffAchievementBean> monthData) {
        this.monthData = monthData;
    }

    public List<StaffAchievementBean> getLastThreeMonthsData() {
        return lastThreeMonthsData;
    }

    public void setLastThreeMonthsData(List<StaffAchievementBean> lastThreeMonthsData) {
        this.lastThreeMonthsData = lastThreeMonthsData;
    }

    public List<ChartBean> getMonthChartDate() {
        return getChartBeanList(monthData);
    }

    public List<ChartBean> getLastThreeMonthsChartData() {
        return getChartBeanList(lastThreeMonthsData);
    }

    private List<ChartBean> getChartBeanList(List<StaffAchievementBean> list) {
        // A new list is returned on each call, empty rather than null when the input is null or
        // empty, so callers can iterate it directly.
        List<ChartBean> result = new ArrayList<>();

        if (!CheckUtil.isEmpty(list)) {
            StaffAchievementBean item = null;
            ChartBean chartItem = null;
            for (int i = 0, size = list.size(); i < size; i++) {
                chartItem = new ChartBean();
                item = list.get(i);
                // ChartBean's shop fields are reused for a person: userId goes into shopCode and
                // name into shopName, with the shop flag set to false. Commission is copied into
                // both commission and orderAmount.
                chartItem.setShopCode(item.getUserId());
                chartItem.setShop(false);
                chartItem.setShopName(item.getName());
                chartItem.setCommission(item.getCommission());
                // ChartView sorts and labels rows by the amount: a staff member's is the subsidy.
                chartItem.setOrderAmount(item.getCommission());
                chartItem.setOrderCount(item.getOrderCount());
                result.add(chartItem);
            }
        }
        return result;
    }

}
