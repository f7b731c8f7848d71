/*
 * Asks for product categories of a given type for one shop; categoryType is an int, so it is sent
 * as a JSON number, unlike the string codes elsewhere.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

//商品类目请求
public class ProductCategoryReq extends BaseReq {
    @Expose
    private int categoryType;
    @Expose
    private String shopCode;

    /**
     * This is the only constructor, so code creating the request directly must supply both values
     * at once; the setters can still change them later.
     */
    public ProductCategoryReq(int categoryType, String shopCode) {
        this.categoryType = categoryType;
        this.shopCode = shopCode;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
