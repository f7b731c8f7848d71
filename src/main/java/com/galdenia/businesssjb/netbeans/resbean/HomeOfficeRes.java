/*
 * Response for the office-style home screen: three commission figures, each a HomeMapBean, plus
 * two chart lists, one per shop and one for the last three months. Fields are exposed for Gson
 * with plain accessors, and any block missing from the payload stays null.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.ChartBean;
import com.galdenia.businesssjb.netbeans.HomeMapBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

public class HomeOfficeRes extends BaseRes {
    //佣金统计
    @Expose
    HomeMapBean commission;
    //待结算
    @Expose
    HomeMapBean unsettledCommission;
    //累积佣金
    @Expose
    HomeMapBean allCommission;
    //各店铺销售额
    @Expose
    List<ChartBean> shopDataList;
    //近3个月的经营数据
    @Expose
    List<ChartBean> lastThreeMonthsData;

    public HomeMapBean getCommission() {
        return commission;
    }

    public void setCommission(HomeMapBean commission) {
        this.commission = commission;
    }

    public HomeMapBean getUnsettledCommission() {
        return unsettledCommission;
    }

    public void setUnsettledCommission(HomeMapBean unsettledCommission) {
        this.unsettledCommission = unsettledCommission;
    }

    public HomeMapBean getAllCommission() {
        return allCommission;
    }

    public void setAllCommission(HomeMapBean allCommission) {
        this.allCommission = allCommission;
    }

    /**
     * Each shop's sales figure arrives as one ChartBean, in the order the server sends them.
     */
    public List<ChartBean> getShopDataList() {
        return shopDataList;
    }

    public void setShopDataList(List<ChartBean> shopDataList) {
        this.shopDataList = shopDataList;
    }

    /**
     * Only the field name ties this list to three months; the list itself has no fixed length.
     */
    public List<ChartBean> getLastThreeMonthsData() {
        return lastThreeMonthsData;
    }

    public void setLastThreeMonthsData(List<ChartBean> lastThreeMonthsData) {
        this.lastThreeMonthsData = lastThreeMonthsData;
    }
}
