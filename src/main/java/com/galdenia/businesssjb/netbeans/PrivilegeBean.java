package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 一项权限; code is compared ignoring case with codes such as "1201".
 */
public class PrivilegeBean {

    @Expose
    String code;

    public String getCode() {
        return code;
    }
}
