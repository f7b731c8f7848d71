/*
 * Wraps the list of product categories taken from a ProductCategoryRes. Builder.setData fills the
 * list, and build hands it to a new instance that only exposes it.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.datacontrol;

import android.support.annotation.NonNull;

import com.galdenia.businesssjb.netbeans.ProductCategoryBean;
import com.galdenia.businesssjb.netbeans.resbean.ProductCategoryRes;

import java.util.ArrayList;
import java.util.List;

public class ProductCategory {

  private List<ProductCategoryBean> datalist;

  public static Builder newBuilder() {
    return new Builder();
  }

  private ProductCategory(Builder builder) {
    datalist = builder.datalist;
  }

  public List<ProductCategoryBean> getDatalist() {
    return datalist;
  }

  @Override
  public String toString() {
    return "ProductCategory{" +
        "datalist=" + datalist +
        '}';
  }

  public static class Builder {
    List<ProductCategoryBean> datalist = new ArrayList<>();

    public Builder setData(@NonNull ProductCategoryRes categoryRes) {
      // Clearing first makes each setData replace the list rather than append to it. A null or
      // empty category list leaves the list empty, never null.
      this.datalist.clear();

      if (categoryRes.getCategoryList() != null && !categoryRes.getCategoryList()
          .isEmpty()) {
        this.datalist.addAll(categoryRes.getCategoryList());
      }

      return this;
    }

    /**
     * The builder's own list is passed on without a copy, so calling setData again on the same
     * builder also changes what getDatalist returns.
     */
    public ProductCategory build() {
      return new ProductCategory(this);
    }
  }
}
