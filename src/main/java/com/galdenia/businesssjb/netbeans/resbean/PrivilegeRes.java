/*
 * Holds a user's shop link, owner flag, shop code and status, privileges and roles from the
 * server, and answers two questions about them. contains checks one privilege code against the
 * list. equalCache compares the whole reply with the PrivilegeRes held by SJBApplication, telling
 * callers whether it differs from what is cached. The private helpers let that comparison treat
 * null and empty lists alike and ignore letter case.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.netbeans.PrivilegeBean;
import com.galdenia.businesssjb.netbeans.RoleBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;

import java.util.List;

/**
 * 用户权限
 */
public class PrivilegeRes extends BaseRes {

    @Expose
    boolean beRelated;                            //是否关联店铺    true-已关联    false-未关联

    @Expose
    private boolean shopkeeper;                   //是否店主

    @Expose
    private List<PrivilegeBean> privilegeList;    //权限列表        未关联店铺的客户为空集合

    @Expose
    private List<RoleBean> roleList;              //角色列表        未关联店铺的客户为空集合

    @Expose
    private String shopCode;                      //店铺编码          未关联店铺的客户为null

    @Expose
    private String shopStatus;                    //店铺状态          已关联店铺但是未审核通过的客户为“0”    未关联店铺的客户为null

    public boolean isBeRelated() {
        return beRelated;
    }

    public void setBeRelated(boolean beRelated) {
        this.beRelated = beRelated;
    }

    public boolean isShopkeeper() {
        return shopkeeper;
    }

    public void setShopkeeper(boolean shopkeeper) {
        this.shopkeeper = shopkeeper;
    }

    public List<PrivilegeBean> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<PrivilegeBean> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public List<RoleBean> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleBean> roleList) {
        this.roleList = roleList;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    /**
     * 是否包含某权限
     */
    public boolean contains(String priviCode) {
        // A null or empty list matches nothing. priviCode must not be null, because
        // equalsIgnoreCase is called on it, while an item with a null code just fails to match.
        // Matching ignores case, so "ORDER" finds a code "order", and the loop stops at the first
        // hit.
        if (CheckUtil.isEmpty(privilegeList)) {
            return false;
        }
        for (PrivilegeBean item : privilegeList) {
            if (priviCode.equalsIgnoreCase(item.getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 权限是否和本地数据一致
     */
    public boolean equalCache() {
        PrivilegeRes cacheBean = SJBApplication.getInstance().getPrivilege();
        // The cache is read on every call; with nothing cached yet, the reply always counts as
        // different.
        if (cacheBean == null) {
            return false;
        }

        // The four scalar fields are compared, privilegeList by code and roleList by id, in order.
        return this.beRelated == cacheBean.isBeRelated() && this.shopkeeper == cacheBean.isShopkeeper() && equalsIgnoreCase(this.shopCode, cacheBean.getShopCode()) && equalsIgnoreCase(this.shopStatus, cacheBean.getShopStatus())
                && equalKeys(this.privilegeList, cacheBean.getPrivilegeList()) && equalKeys(this.roleList, cacheBean.getRoleList());
    }

    // null and empty lists count as the same
    private static int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }

    // a privilege is known by its code, a role by its id
    private static String keyOf(Object item) {
        return item instanceof RoleBean ? ((RoleBean) item).getId() : ((PrivilegeBean) item).getCode();
    }

    private static boolean equalKeys(List<?> first, List<?> second) {
        // Sizes are taken through sizeOf, so null and empty lists compare equal. The loop runs
        // only when both sizes match and exceed zero, so neither list is null inside it.
        int size = sizeOf(first);
        if (size != sizeOf(second)) {
            return false;
        }
        // Position matters: keys [A, B] against [B, A] fail at index 0. Lists must hold only
        // RoleBean or PrivilegeBean items, since keyOf casts anything else to PrivilegeBean.
        for (int i = 0; i < size; i++) {
            if (!equalsIgnoreCase(keyOf(first.get(i)), keyOf(second.get(i)))) {
                return false;
            }
        }
        return true;
    }

    // null-safe comparison, since shopCode and shopStatus may be null
    private static boolean equalsIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }


}
