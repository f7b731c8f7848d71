/*
 * Carries the category list from a reply; Gson fills categoryList, which stays null if the reply
 * lacks that key, so callers should check before iterating.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.ProductCategoryBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

public class ProductCategoryRes extends BaseRes {

    @Expose
    List<ProductCategoryBean> categoryList;

    public List<ProductCategoryBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<ProductCategoryBean> categoryList) {
        this.categoryList = categoryList;
    }
}
