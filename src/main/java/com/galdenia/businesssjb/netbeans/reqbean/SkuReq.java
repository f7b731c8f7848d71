package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 新增或编辑商品时的一个SKU
 * Not sent on its own: the list of SkuReq is written with a plain Gson into ProductAddReq.skuList,
 * so the field names are the JSON keys. sku is only set when editing.
 */
public class SkuReq {

    @Expose
    String model;    //规格
    @Expose
    String price;
    @Expose
    String suggestPrice;
    @Expose
    List<String> imgUrlList;
    @Expose
    String sku;

    public void setModel(String model) {
        this.model = model;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSuggestPrice(String suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
