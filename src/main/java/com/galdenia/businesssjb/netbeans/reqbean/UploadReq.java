package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

import java.util.List;

/**
 * 图片上传请求
 * Sent as a JSON body, so picList goes as a JSON array of Base64 images, in the order the URLs come
 * back.
 */
public class UploadReq extends BaseReq {

    @Expose
    String shopCode;
    @Expose
    String imageType;
    @Expose
    List<String> picList;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
