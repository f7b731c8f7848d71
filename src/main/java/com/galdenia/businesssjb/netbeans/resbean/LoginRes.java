/*
 * Reads the login result: a TGT and an accessToken, each with its expiry, the user's name, id,
 * avatar, gender and card state, the shop, the role type and the privileges. The TGT can later be
 * traded for a new accessToken through TokenReq.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 登录, 注册和换取token的结果
 * The expiry times are epoch milliseconds as text. privilege is null for a plain token refresh.
 */
public class LoginRes extends BaseRes {

    @Expose
    String tgt;
    /**
     * Text, so an expiry 1000 ms after the epoch comes as "1000" and must be parsed before it can
     * be compared with the clock.
     */
    @Expose
    String tgtExpTimeMillis;
    @Expose
    String accessToken;
    @Expose
    String accessTokenExpTimeMillis;
    @Expose
    String name;
    @Expose
    String userId;
    @Expose
    String avatar;
    @Expose
    String bindedCard;
    @Expose
    String gender;
    @Expose
    String shopCode;
    @Expose
    String shopName;
    /**
     * A primitive boolean, so it is false when the response leaves it out.
     */
    @Expose
    boolean canSale;
    @Expose
    String type;    //角色类型
    @Expose
    PrivilegeRes privilege;

    public String getTgt() {
        return tgt;
    }

    public String getTgtExpTimeMillis() {
        return tgtExpTimeMillis;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccessTokenExpTimeMillis() {
        return accessTokenExpTimeMillis;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBindedCard() {
        return bindedCard;
    }

    public String getGender() {
        return gender;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public boolean isCanSale() {
        return canSale;
    }

    public String getType() {
        return type;
    }

    /**
     * type is the only field with a setter, so it can change after parsing; every other value
     * stays as received.
     */
    public void setType(String type) {
        this.type = type;
    }

    public PrivilegeRes getPrivilege() {
        return privilege;
    }
}
