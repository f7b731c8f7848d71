/*
 * Holds the signed-in shop's details as a read-only value: code, name, type, logo, phone, address,
 * url, banner list and authorization status. Builder.setData copies the values from a ShopInfoRes,
 * then build copies the builder's fields into a new instance that offers only getters.
 * ShopGuideDataControl can keep the result through setLoginShop.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.datacontrol;

import android.support.annotation.NonNull;

import com.galdenia.businesssjb.netbeans.AdBean;
import com.galdenia.businesssjb.netbeans.resbean.ShopInfoRes;

import java.util.List;

public class LoginShop {

  private String shopCode;
  private String shopName;
  private int shopType;
  private String logo;
  private String phone;
  private String address;
  private String url;
  private List<AdBean> banner;
  private String authStatus;

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * The constructor is private, so instances come only from Builder.build. This code stores the
   * banner list reference as it is, without copying it.
   */
  private LoginShop(@NonNull Builder builder) {
    shopCode = builder.shopCode;
    shopName = builder.shopName;
    shopType = builder.shopType;
    logo = builder.logo;
    phone = builder.phone;
    address = builder.address;
    url = builder.url;
    banner = builder.banner;
    authStatus = builder.authStatus;
  }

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

  /**
   * Prints every field, with the banner list printed through its own toString.
   */
  @Override
  public String toString() {
    return "LoginShop{" +
        "shopCode='" + shopCode + '\'' +
        ", shopName='" + shopName + '\'' +
        ", shopType=" + shopType +
        ", logo='" + logo + '\'' +
        ", phone='" + phone + '\'' +
        ", address='" + address + '\'' +
        ", url='" + url + '\'' +
        ", banner=" + banner +
        ", authStatus='" + authStatus + '\'' +
        '}';
  }

  /**
   * If build is called without setData, the string and list fields stay null and shopType stays 0.
   */
  public static class Builder {
    String shopCode;
    String shopName;
    int shopType;
    String logo;
    String phone;
    String address;
    String url;
    List<AdBean> banner;
    String authStatus;

    /**
     * Overwrites all nine fields from the response and returns the builder for chaining, as in
     * newBuilder().setData(res).build().
     */
    public Builder setData(@NonNull ShopInfoRes shopInfoRes) {
      this.shopCode = shopInfoRes.getShopCode();
      this.shopName = shopInfoRes.getShopName();
      this.shopType = shopInfoRes.getShopType();
      this.logo = shopInfoRes.getLogo();
      this.phone = shopInfoRes.getPhone();
      this.address = shopInfoRes.getAddress();
      this.url = shopInfoRes.getUrl();
      this.banner = shopInfoRes.getBanner();
      this.authStatus = shopInfoRes.getAuthStatus();

      return this;
    }

    public LoginShop build() {
      return new LoginShop(this);
    }
  }
}
