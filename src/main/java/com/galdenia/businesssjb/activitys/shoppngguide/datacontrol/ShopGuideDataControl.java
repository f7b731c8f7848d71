/*
 * A lazily created, single shared holder for the shop guide's state: the cart, the signed-in shop,
 * the category list, the chosen category and the goods loaded per category. Goods are read and
 * written under whichever category is chosen at that moment, so setTheChooseProductCategoryBean
 * must come before getShopGoods or setShopGoods.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.datacontrol;

import com.galdenia.businesssjb.netbeans.ProductCategoryBean;

import java.util.HashMap;
import java.util.Map;

public class ShopGuideDataControl {
  private static ShopGuideDataControl ourInstance;
  private ShoppingCar shoppingCar = new ShoppingCar();
  private LoginShop loginShop;
  private ProductCategory productCategory;
  private ProductCategoryBean theChooseProductCategoryBean;
  private Map<ProductCategoryBean, ShopGoods> goodsMap;

  public static ShopGuideDataControl getInstance() {
    if (ourInstance == null) {
      ourInstance = new ShopGuideDataControl();
    }
    return ourInstance;
  }

  private ShopGuideDataControl() {
  }

  /**
   * Drops the shared instance, so the next getInstance builds a new one with an empty cart and no
   * shop data.
   */
  public static void ClearData() {
    if (ourInstance != null) {
      ourInstance = null;
    }
  }

  public ShoppingCar getShoppingCar() {
    return shoppingCar;
  }

  public LoginShop getLoginShop() {
    return loginShop;
  }

  public void setLoginShop(LoginShop loginShop) {
    this.loginShop = loginShop;
  }

  public ProductCategory getProductCategory() {
    return productCategory;
  }

  public void setProductCategory(ProductCategory productCategory) {
    this.productCategory = productCategory;
  }

  public ProductCategoryBean getTheChooseProductCategoryBean() {
    return theChooseProductCategoryBean;
  }

  public void setTheChooseProductCategoryBean(ProductCategoryBean theChooseProductCategoryBean) {
    this.theChooseProductCategoryBean = theChooseProductCategoryBean;
  }

  public ShopGoods getShopGoods() {
    // Returns null before any goods are stored, or when none are stored for the chosen category.
    return goodsMap == null ? null : goodsMap.get(theChooseProductCategoryBean);
  }

  public void setShopGoods(ShopGoods shopGood) {
    if (goodsMap == null) {
      goodsMap = new HashMap<>();
    }
    // A null chosen category is accepted as a HashMap key.
    goodsMap.put(theChooseProductCategoryBean, shopGood);
  }

  /**
   * Resets only the goods and the chosen category; the cart, shop and category list stay.
   */
  public void clearGoodsData(){
    goodsMap = null;
    theChooseProductCategoryBean = null;
  }
}
