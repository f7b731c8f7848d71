package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 创建店铺请求
 * Sent as a JSON body, so the field names are the JSON keys. businessLicenseImageUrl holds either
 * the URL of an uploaded image or the Base64 of a new photo.
 */
public class ShopCreateReq extends BaseReq {

    @Expose
    String shopName;
    @Expose
    String address;
    @Expose
    String businessLicenseImageUrl;
    @Expose
    String provCode;
    @Expose
    String provName;
    @Expose
    String cityCode;
    @Expose
    String cityName;
    @Expose
    String distCode;
    @Expose
    String districtName;
    @Expose
    String shopCode;    //只在重新提交时设置

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessLicenseImageUrl(String businessLicenseImageUrl) {
        this.businessLicenseImageUrl = businessLicenseImageUrl;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
