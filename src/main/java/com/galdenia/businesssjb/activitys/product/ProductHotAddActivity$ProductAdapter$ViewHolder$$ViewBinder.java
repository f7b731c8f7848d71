/*
 * Fills a hot-product row holder: bind finds the name, price, image and toggle button inside the
 * row's item view and stores them in the holder's fields, and unbind nulls all four.
 */
package com.galdenia.businesssjb.activitys.product;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;

public class ProductHotAddActivity$ProductAdapter$ViewHolder$$ViewBinder<T extends com.galdenia.businesssjb.activitys.product.ProductHotAddActivity.ProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.tv_price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.sdv_product, "field 'iconSdv'");
    target.iconSdv = finder.castView(view, R.id.sdv_product, "field 'iconSdv'");
    // The view with id btn_hot is stored in deleteBtn, and the adapter uses it as the hot on/off
    // toggle, not to delete anything.
    view = finder.findRequiredView(source, R.id.btn_hot, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.btn_hot, "field 'deleteBtn'");
  }

  @Override
  public void unbind(T target) {
    target.nameTv = null;
    target.priceTv = null;
    target.iconSdv = null;
    target.deleteBtn = null;
  }
}
