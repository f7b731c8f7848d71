/*
 * Sends the edited shop profile: the location as address plus province, city and district codes,
 * the shop name, logo and description, and the contact person. Each setter only stores its value,
 * so fields never set stay null.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 编辑店铺信息请求
 * name, phone and qq are the shop contact.
 */
public class ShopEditReq extends BaseReq {

    @Expose
    String shopCode;
    @Expose
    String address;
    /**
     * Only codes are held for the region, unlike ShopCreateReq, which also sends the province,
     * city and district names.
     */
    @Expose
    String cityCode;
    @Expose
    String provCode;
    @Expose
    String distCode;
    @Expose
    String shopName;
    @Expose
    String logo;
    @Expose
    String shopDesc;
    @Expose
    String name;
    @Expose
    String phone;
    @Expose
    String qq;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
