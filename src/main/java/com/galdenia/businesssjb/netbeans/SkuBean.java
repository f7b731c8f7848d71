package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品的一个SKU, as returned by the product detail and barcode lookups and kept in the add-product
 * draft. Serializable because it travels inside ProductBarcodeRes.
 */
public class SkuBean implements Serializable {

    @Expose
    String sku;
    @Expose
    String model;    //规格
    @Expose
    String price;    //促销价
    @Expose
    String suggestPrice;    //建议售价
    /**
     * Image URLs, or local paths in a draft.
     */
    @Expose
    List<String> imgUrlList;

    public String getSku() {
        return sku;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSuggestPrice() {
        return suggestPrice;
    }

    public void setSuggestPrice(String suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    /**
     * Never null: a missing list comes back as a new empty ArrayList, since callers addAll it and
     * cast it to ArrayList.
     */
    public List<String> getImgUrlList() {
        if (imgUrlList == null) {
            imgUrlList = new ArrayList<>();
        }
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }
}
