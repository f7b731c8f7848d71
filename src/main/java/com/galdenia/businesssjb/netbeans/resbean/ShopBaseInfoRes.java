/*
 * Holds the shop's base profile: identity, review status and fail reason, and the address as code
 * and name pairs for province, city and district. It also carries logo, banner, licence and ID
 * card images, the company name, auth and WeChat states with their links, a card flag and an
 * optional contact. Because the class is also the cache shape, renaming a field breaks parsing and
 * leaves that field null when earlier cached JSON is read.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 店铺基本信息
 * Also cached as JSON in the preferences (SJBApplication.setShopBase), so the field names are both
 * the response keys and the cache keys. The status fields are strings compared with "1", "2"...
 */
public class ShopBaseInfoRes extends BaseRes {

    @Expose
    String shopCode;
    @Expose
    String shopName;
    /**
     * 店铺状态: 1 已生效, 2 审核中, 3 审核不通过, 4 已失效
     */
    @Expose
    String status;
    @Expose
    String createFailReason;    //审核不通过原因
    @Expose
    String businessLicenseImageUrl;
    /**
     * Each region level comes as a separate code and name, and nothing here ties them together, so
     * a code can be present while its name is null, or the reverse.
     */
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
    String distName;
    @Expose
    String address;
    @Expose
    String logo;
    @Expose
    String shopDesc;
    @Expose
    String banner;    //店招图片
    @Expose
    String companyName;
    @Expose
    String positiveIdCardImageUrl;
    @Expose
    String oppositeIdCardImageUrl;
    /**
     * 认证状态: 0 未认证, 1 已认证, 2 待认证, other 认证不通过
     */
    @Expose
    String authStatus;
    @Expose
    String authFailReason;
    /**
     * 微信授权状态: 0 未授权, 1 已授权, other 已取消授权
     */
    @Expose
    String weixinAuthStatus;
    @Expose
    String authLink;    //微信授权页面
    @Expose
    String knowledgeUrl;    //知识库页面
    /**
     * A missing key reads as false, the same as an unbound card.
     */
    @Expose
    boolean bindedCard;
    /**
     * 店铺联系人; null when the shop has none
     */
    @Expose
    MerchantBean merchant;

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Null when the key was absent; writing "1".equals(getStatus()) rather than
     * getStatus().equals("1") keeps that case from throwing.
     */
    public String getStatus() {
        return status;
    }

    public String getCreateFailReason() {
        return createFailReason;
    }

    public String getBusinessLicenseImageUrl() {
        return businessLicenseImageUrl;
    }

    public String getProvCode() {
        return provCode;
    }

    public String getProvName() {
        return provName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistCode() {
        return distCode;
    }

    public String getDistName() {
        return distName;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo() {
        return logo;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public String getBanner() {
        return banner;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPositiveIdCardImageUrl() {
        return positiveIdCardImageUrl;
    }

    public String getOppositeIdCardImageUrl() {
        return oppositeIdCardImageUrl;
    }

    /**
     * A null value is none of 0, 1 or 2, so under the mapping on the field it reads as the failed
     * case, not as uncertified.
     */
    public String getAuthStatus() {
        return authStatus;
    }

    public String getAuthFailReason() {
        return authFailReason;
    }

    public String getWeixinAuthStatus() {
        return weixinAuthStatus;
    }

    public String getAuthLink() {
        return authLink;
    }

    public String getKnowledgeUrl() {
        return knowledgeUrl;
    }

    public boolean isBindedCard() {
        return bindedCard;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    /**
     * 店铺联系人
     */
    public static class MerchantBean {

        /**
         * Contact fields are plain text, so qq keeps leading zeros or an empty value as sent.
         */
        @Expose
        String name;
        @Expose
        String phone;
        @Expose
        String qq;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getQq() {
            return qq;
        }
    }
}
