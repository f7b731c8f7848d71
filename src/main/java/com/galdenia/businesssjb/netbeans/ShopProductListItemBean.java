package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 店铺商品列表的一项
 * status 1 means on sale. hot marks a hot product and is also toggled locally while picking hot
 * products.
 */
public class ShopProductListItemBean {

    @Expose
    String spu;
    @Expose
    String spuName;
    @Expose
    String imageUrl;
    @Expose
    String price;    //shown as text, currency sign added by the list
    @Expose
    int status;
    @Expose
    boolean hot;

    public String getSpu() {
        return spu;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }
}
