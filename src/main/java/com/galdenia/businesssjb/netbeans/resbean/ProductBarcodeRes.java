package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.SkuBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 (扫码查询和编辑商品)
 * Serializable because the scan screen returns it in a Bundle; only the fields declared here travel
 * that way, not the BaseRes ones. The add screen also keeps its draft in this shape as JSON.
 */
public class ProductBarcodeRes extends BaseRes implements Serializable {

    @Expose
    String spuName;
    /**
     * 商品图片; URLs, or local paths in a draft
     */
    @Expose
    List<String> imgUrlList;
    /**
     * "0" means no category
     */
    @Expose
    String categoryId;
    @Expose
    String categoryName;
    @Expose
    String productDesc;    //商品描述
    @Expose
    String picDetail;    //图文详情, comma-joined image URLs
    @Expose
    List<SkuBean> skuList;

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    /**
     * Never null: a missing list comes back as a new empty ArrayList, since callers cast it to
     * ArrayList and hand it to the picture block.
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPicDetail() {
        return picDetail;
    }

    public void setPicDetail(String picDetail) {
        this.picDetail = picDetail;
    }

    public List<SkuBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuBean> skuList) {
        this.skuList = skuList;
    }
}
