/*
 * Carries a single home-page banner: its id, the image, and the link it points to.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 店铺首页的消息横幅
 * An empty imgUrl means there is no banner.
 */
public class ShopInformationRes extends BaseRes {

    @Expose
    String id;
    /**
     * Null when the key is missing, so check for both null and empty.
     */
    @Expose
    String imgUrl;
    @Expose
    String linkUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
