/*
 * Fills the four views of one hot-product row in ProductSearchActivity's adapter, casting each to
 * its field's type, and nulls them in unbind. The ViewHolder constructor calls ButterKnife.bind
 * with the row view as source. A row layout that lacks any of these ids therefore fails when the
 * holder is created.
 */
package com.galdenia.businesssjb.activitys.product;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class ProductSearchActivity$ProductAdapter$ViewHolder$$ViewBinder<T extends com.galdenia.businesssjb.activitys.product.ProductSearchActivity.ProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.tv_price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.sdv_product, "field 'iconSdv'");
    target.iconSdv = finder.castView(view, R.id.sdv_product, "field 'iconSdv'");
    // The field named deleteBtn is filled from the btn_hot toggle.
    view = finder.findRequiredView(source, R.id.btn_hot, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.btn_hot, "field 'deleteBtn'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.priceTv = null;
    target.iconSdv = null;
    target.deleteBtn = null;
  }
}
