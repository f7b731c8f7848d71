package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 商品类目
 * Two beans with the same categoryId are equal, so a category from a reloaded list still matches
 * the chosen one and still finds its cached goods.
 */
public class ProductCategoryBean {

    @Expose
    String categoryId;
    @Expose
    String categoryName;

    /**
     * Used by Gson, which then fills both fields from the response.
     */
    public ProductCategoryBean() {
    }

    public ProductCategoryBean(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductCategoryBean)) {
            return false;
        }
        String otherId = ((ProductCategoryBean) o).categoryId;
        return categoryId == null ? otherId == null : categoryId.equals(otherId);
    }

    @Override
    public int hashCode() {
        return categoryId == null ? 0 : categoryId.hashCode();
    }
}
