package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 会员购买过的商品
 * Shown as purchaseCount/purchaseTimes; a missing count reads as 0.
 */
public class CustomerOrderProductBean {

    @Expose
    String skuName;
    @Expose
    int purchaseCount;    //购买数量
    @Expose
    int purchaseTimes;    //购买次数

    public String getSkuName() {
        return skuName;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public int getPurchaseTimes() {
        return purchaseTimes;
    }
}
