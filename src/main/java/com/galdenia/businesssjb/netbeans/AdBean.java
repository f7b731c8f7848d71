package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 店铺广告图
 * imgUrl is the banner image and url the page a tap opens; either may be empty.
 */
public class AdBean {

    @Expose
    String imgUrl;
    @Expose
    String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
