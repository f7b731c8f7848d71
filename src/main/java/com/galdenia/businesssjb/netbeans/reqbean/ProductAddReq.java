/*
 * Request body for saving or updating a product: its spu and name, category, description, images,
 * detail pictures, skus, shop and an action type. All nine fields are exposed Strings with plain
 * accessors, and the class adds no validation or defaults.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 商品保存或者更新
 */
public class ProductAddReq extends BaseReq {

    /**
     * These two codes are the values defined for the type field below: "1" means list for sale and
     * "2" means save only.
     */
    public static final String TYPE_UP = "1";// 上架
    public static final String TYPE_KEEP = "2";// 保存

    @Expose
    String spu;
    @Expose
    String categoryId;
    @Expose
    String desc;
    /**
     * imgUrlList and skuList are single Strings, so any list of image links or skus must already
     * be encoded into text by the caller; Gson sends each as a JSON string, not an array.
     */
    @Expose
    String imgUrlList;
    @Expose
    String shopCode;
    @Expose
    String skuList;
    @Expose
    String spuName;
    /**
     * type is free text here, so nothing stops a value other than TYPE_UP or TYPE_KEEP.
     */
    @Expose
    String type;
    @Expose
    String picDetail;

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(String imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getSkuList() {
        return skuList;
    }

    public void setSkuList(String skuList) {
        this.skuList = skuList;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicDetail() {
        return picDetail;
    }

    public void setPicDetail(String picDetail) {
        this.picDetail = picDetail;
    }
}
