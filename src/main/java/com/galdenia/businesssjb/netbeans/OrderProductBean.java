package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 订单中的一个商品
 * imageUrl goes straight into Uri.parse, so a null URL fails there. price and commission are kept as
 * text.
 */
public class OrderProductBean {

    @Expose
    String skuName;
    @Expose
    String imageUrl;
    @Expose
    String price;
    @Expose
    int quantity;
    @Expose
    String commission;    //补贴或分润

    public String getSkuName() {
        return skuName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCommission() {
        return commission;
    }
}
