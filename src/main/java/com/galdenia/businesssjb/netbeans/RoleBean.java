package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 店铺角色; stored in the preferences as JSON and matched by name.
 */
public class RoleBean {

    @Expose
    String id;
    @Expose
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
