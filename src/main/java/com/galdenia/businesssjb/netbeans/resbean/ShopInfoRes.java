/*
 * Holds a shop's public profile: identity, a numeric type, logo, phone, address, the shop page
 * url, banner ads, auth status, and the texts and logo used when sharing. The getters return the
 * parsed values unchanged.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.AdBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

/**
 * 店铺信息, also the result of creating a shop (which only reads shopCode)
 * url is the shop page used for the shop QR code and for sharing.
 */
public class ShopInfoRes extends BaseRes {

    @Expose
    String shopCode;
    @Expose
    String shopName;
    /**
     * Parsed as a number, so a missing key gives 0 instead of null.
     */
    @Expose
    int shopType;
    @Expose
    String logo;
    @Expose
    String phone;
    @Expose
    String address;
    @Expose
    String url;
    /**
     * Here banner is a list of ads, whereas ShopBaseInfoRes uses the same key for a single image
     * string, so the two responses are not interchangeable.
     */
    @Expose
    List<AdBean> banner;
    @Expose
    String authStatus;
    @Expose
    String shareTitle;
    @Expose
    String shareDesc;
    @Expose
    String shareTimeLineDesc;
    @Expose
    String shareLogo;

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopType() {
        return shopType;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public List<AdBean> getBanner() {
        return banner;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareTimeLineDesc() {
        return shareTimeLineDesc;
    }

    public String getShareLogo() {
        return shareLogo;
    }
}
