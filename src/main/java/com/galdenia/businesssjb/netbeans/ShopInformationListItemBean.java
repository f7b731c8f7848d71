package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 店铺消息的一项
 * imgUrl may be empty, and then the row has no picture. linkUrl is the page a tap opens.
 */
public class ShopInformationListItemBean {

    @Expose
    String id;
    @Expose
    String title;
    @Expose
    String desc;
    @Expose
    String createTime;
    @Expose
    String imgUrl;
    @Expose
    String linkUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
