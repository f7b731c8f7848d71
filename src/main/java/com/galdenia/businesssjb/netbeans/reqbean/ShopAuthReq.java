/*
 * Gathers a shop's certification data: company name, links to the already uploaded licence and
 * identity-card images, a verification code and the shop code. All six fields are exposed Strings
 * set one by one with no checks, so the caller must fill each before sending.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

public class ShopAuthReq extends BaseReq {

    /**
     * companyName is the only field without an inline note; like the others it may be null, and
     * default Gson then omits it.
     */
    @Expose
    String companyName;
    @Expose //营业执照图片链接
    String businessLicenseImageUrl;
    @Expose //身份证正面图片链接
    String positiveIdCardImageUrl;
    @Expose //身份证反面图片链接
    String oppositeIdCardImageUrl;
    /**
     * The code is sent exactly as entered; nothing here trims or validates it.
     */
    @Expose//验证码
    String verifyCode;
    @Expose//店铺编号
    String shopCode;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBusinessLicenseImageUrl() {
        return businessLicenseImageUrl;
    }

    public void setBusinessLicenseImageUrl(String businessLicenseImageUrl) {
        this.businessLicenseImageUrl = businessLicenseImageUrl;
    }

    public String getPositiveIdCardImageUrl() {
        return positiveIdCardImageUrl;
    }

    public void setPositiveIdCardImageUrl(String positiveIdCardImageUrl) {
        this.positiveIdCardImageUrl = positiveIdCardImageUrl;
    }

    public String getOppositeIdCardImageUrl() {
        return oppositeIdCardImageUrl;
    }

    public void setOppositeIdCardImageUrl(String oppositeIdCardImageUrl) {
        this.oppositeIdCardImageUrl = oppositeIdCardImageUrl;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
