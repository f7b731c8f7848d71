/*
 * Carries product items in prdList. It extends BasePageRes rather than BaseRes, so whatever
 * BasePageRes adds is inherited alongside the list.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.ProductListItemBean;

import java.util.List;

public class ProductListRes extends BasePageRes {

    @Expose
    List<ProductListItemBean> prdList;

    public List<ProductListItemBean> getPrdList() {
        return prdList;
    }

    public void setPrdList(List<ProductListItemBean> prdList) {
        this.prdList = prdList;
    }
}
