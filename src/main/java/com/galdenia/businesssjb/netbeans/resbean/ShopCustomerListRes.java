/*
 * Carries ShopCustListItemBean entries as customerList, filled by Gson, with the BasePageRes
 * parent supplying its inherited fields; a reply without customerList leaves it null.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.ShopCustListItemBean;

import java.util.List;

public class ShopCustomerListRes extends BasePageRes {

    @Expose
    List<ShopCustListItemBean> customerList;

    public List<ShopCustListItemBean> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<ShopCustListItemBean> customerList) {
        this.customerList = customerList;
    }
}
