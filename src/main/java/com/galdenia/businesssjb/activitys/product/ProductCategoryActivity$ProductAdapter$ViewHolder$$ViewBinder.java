/*
 * Fills a category row holder's name, price, image and delete-button fields from the row view, for
 * the holder constructor's ButterKnife.bind call. unbind nulls the same four fields.
 */
package com.galdenia.businesssjb.activitys.product;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;

public class ProductCategoryActivity$ProductAdapter$ViewHolder$$ViewBinder<T extends ProductCategoryActivity.ProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when an id is absent, so all four ids must exist in
    // the row layout that onCreateViewHolder inflates, and each view must have its field's type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.tv_price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.sdv_product, "field 'iconSdv'");
    target.iconSdv = finder.castView(view, R.id.sdv_product, "field 'iconSdv'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.btn_delete, "field 'deleteBtn'");
  }

  @Override
  public void unbind(T target) {
    target.nameTv = null;
    target.priceTv = null;
    target.iconSdv = null;
    target.deleteBtn = null;
  }
}
