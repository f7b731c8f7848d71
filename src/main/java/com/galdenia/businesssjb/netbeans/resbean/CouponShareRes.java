/*
 * Reads the text, link and logo used to share one coupon; each getter returns the value from the
 * response, or null if it is absent.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 优惠券分享内容
 */
public class CouponShareRes extends BaseRes {

    @Expose
    String shareTitle;
    @Expose
    String shareDesc;
    @Expose
    String shareTimeLineDesc;    //朋友圈文案
    @Expose
    String shareLink;
    @Expose
    String shareLogo;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareTimeLineDesc() {
        return shareTimeLineDesc;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareLogo() {
        return shareLogo;
    }
}
