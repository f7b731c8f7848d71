/*
 * Stores the cart-count TextView of a TopBarShopCarView on bind, failing when no view with that id
 * is in the source, and clears the field on unbind.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.viewandwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class TopBarShopCarView$$ViewBinder<T extends TopBarShopCarView> implements ButterKnife.ViewBinder<T> {
    
@Override
public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopcar_goodsNumber_TextView, "field 'shopCarGoodsNumberTextView'");
    target.shopCarGoodsNumberTextView = finder.castView(view, R.id.shopcar_goodsNumber_TextView, "field 'shopCarGoodsNumberTextView'");
    
  }
  @Override
  public void unbind(T target) {
    target.shopCarGoodsNumberTextView = null;
    
  }
}
