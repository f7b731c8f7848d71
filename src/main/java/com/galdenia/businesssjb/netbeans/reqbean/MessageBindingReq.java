/*
 * Binds or unbinds a push clientId; the one constructor takes the id and the OS together, and
 * there are no setters.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 推送clientId绑定和解绑请求
 */
public class MessageBindingReq extends BaseReq {

    @Expose
    String cid;    //个推clientId
    @Expose
    String os;

    public MessageBindingReq(String cid, String os) {
        this.cid = cid;
        this.os = os;
    }
}
