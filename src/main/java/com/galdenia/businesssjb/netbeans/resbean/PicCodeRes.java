/*
 * Wraps a single reply field, picCodeStr, which Gson fills when the response is parsed, alongside
 * whatever BaseRes carries.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

public class PicCodeRes extends BaseRes {
    @Expose
    private String picCodeStr;

    public String getPicCodeStr() {
        return picCodeStr;
    }

    public void setPicCodeStr(String picCodeStr) {
        this.picCodeStr = picCodeStr;
    }
}
