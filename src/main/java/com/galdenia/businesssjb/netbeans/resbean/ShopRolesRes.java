/*
 * Wraps the shop's roles as one list; roleList stays null when the response has no such key.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.RoleBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

/**
 * 店铺角色列表
 */
public class ShopRolesRes extends BaseRes {

    @Expose
    List<RoleBean> roleList;

    public List<RoleBean> getRoleList() {
        return roleList;
    }
}
