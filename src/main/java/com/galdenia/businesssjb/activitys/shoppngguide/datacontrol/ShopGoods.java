/*
 * Holds the goods loaded so far for one category, plus the page number reached. Paged loading can
 * append each new page with addGoods and then update pageNum.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.datacontrol;

import com.galdenia.businesssjb.netbeans.ProductListItemBean;

import java.util.ArrayList;
import java.util.List;

public class ShopGoods {

  private List<ProductListItemBean> goods;
  /*
  当前页数。
   */
  private int pageNum;

  public static Builder newBuilder() {
    return new Builder();
  }

  private ShopGoods(Builder builder) {
    goods = builder.goods;
    pageNum = builder.pageNum;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  public int getPageNum() {
    return pageNum;
  }

  public List<ProductListItemBean> getGoods() {
    return goods;
  }

  /**
   * Null or empty pages are ignored. Otherwise the new items are appended after those already
   * loaded.
   */
  public void addGoods(List<ProductListItemBean> goods) {
    if (goods != null && !goods.isEmpty()) {
      this.goods.addAll(goods);
    }
  }

  public static class Builder {
    List<ProductListItemBean> goods = new ArrayList<>();
    int pageNum;

    /**
     * Replaces any earlier goods with a copy of the given ones.
     */
    public Builder setGoods(List<ProductListItemBean> goods) {
      this.goods.clear();
      this.goods.addAll(goods);
      return this;
    }

    public Builder setPageNum(int pageNum) {
      this.pageNum = pageNum;
      return this;
    }

    public ShopGoods build() {
      return new ShopGoods(this);
    }
  }
}
