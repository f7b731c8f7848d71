/*
 * Carries ShopInformationListItemBean entries as informationList, filled by Gson from the exposed
 * field. It extends BasePageRes, and the list stays null when the reply has no such key.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.ShopInformationListItemBean;

import java.util.List;

public class ShopInformationListRes extends BasePageRes {

    @Expose
    List<ShopInformationListItemBean> informationList;

    public List<ShopInformationListItemBean> getInformationList() {
        return informationList;
    }

    public void setInformationList(List<ShopInformationListItemBean> informationList) {
        this.informationList = informationList;
    }
}
