/*
 * Response for the home screen: three single commission figures, three lists of HomeMapBean
 * series, and a guide link. It shares the commission, unsettledCommission and allCommission fields
 * with HomeOfficeRes but holds its series as HomeMapBean, not ChartBean.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.HomeMapBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

public class HomeRes extends BaseRes {

    /**
     * Each figure is a HomeMapBean object, and any one may be null when the payload omits it.
     */
    @Expose
    HomeMapBean allCommission;
    @Expose
    HomeMapBean commission;
    /**
     * The three series lists are filled independently by Gson; they need not be equal in length.
     */
    @Expose
    List<HomeMapBean> crossOrderData;
    @Expose
    List<HomeMapBean> newCuestData;
    @Expose
    List<HomeMapBean> shopOrderData;
    @Expose
    HomeMapBean unsettledCommission;

    /**
     * guideUrl is stored as a plain String and never parsed here.
     */
    @Expose
    String guideUrl;


    public HomeMapBean getAllCommission() {
        return allCommission;
    }

    public void setAllCommission(HomeMapBean allCommission) {
        this.allCommission = allCommission;
    }

    public HomeMapBean getCommission() {
        return commission;
    }

    public void setCommission(HomeMapBean commission) {
        this.commission = commission;
    }

    public List<HomeMapBean> getCrossOrderData() {
        return crossOrderData;
    }

    public void setCrossOrderData(List<HomeMapBean> crossOrderData) {
        this.crossOrderData = crossOrderData;
    }

    public List<HomeMapBean> getNewCuestData() {
        return newCuestData;
    }

    public void setNewCuestData(List<HomeMapBean> newCuestData) {
        this.newCuestData = newCuestData;
    }

    public List<HomeMapBean> getShopOrderData() {
        return shopOrderData;
    }

    public void setShopOrderData(List<HomeMapBean> shopOrderData) {
        this.shopOrderData = shopOrderData;
    }

    public HomeMapBean getUnsettledCommission() {
        return unsettledCommission;
    }

    public void setUnsettledCommission(HomeMapBean unsettledCommission) {
        this.unsettledCommission = unsettledCommission;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }
}
