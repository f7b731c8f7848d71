/*
 * Carries a shop code and one banner image URL for updating the shop's decoration.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

public class ShopDecorateReq extends BaseReq {

    /**
     * bannerUrl holds a single link, not a list, so only one banner goes in each request.
     */
    @Expose
    String bannerUrl;
    @Expose
    String shopCode;


    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
