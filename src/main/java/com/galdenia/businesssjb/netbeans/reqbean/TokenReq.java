/*
 * Trades a TGT for an accessToken; the constructor takes the TGT, and the setters add device and
 * request details, with setTgt able to replace the TGT later.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 用TGT换取accessToken的请求
 */
public class TokenReq extends BaseReq {

    @Expose
    String tgt;
    @Expose
    String devid;    //设备身份标识
    @Expose
    String tsno;    //请求流水号
    @Expose
    String os;
    /**
     * os, ver and channel are text and stay null unless set.
     */
    @Expose
    String ver;
    @Expose
    String channel;

    public TokenReq(String tgt) {
        this.tgt = tgt;
    }

    public void setTgt(String tgt) {
        this.tgt = tgt;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void setTsno(String tsno) {
        this.tsno = tsno;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
