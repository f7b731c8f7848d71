/*
 * Fills the view fields of a ProductListAdapter.ViewHolder from an inflated row through
 * ButterKnife's Finder, and clears them again. bind looks up each id as a required view, casts
 * single views to their field types and gathers the edit, down and delete buttons into one array.
 * unbind sets every field back to null.
 */
package com.galdenia.businesssjb.activitys.product.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class ProductListAdapter$ViewHolder$$ViewBinder<T extends com.galdenia.businesssjb.activitys.product.adapter.ProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.tv_price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.sdv_product, "field 'iconSdv'");
    target.iconSdv = finder.castView(view, R.id.sdv_product, "field 'iconSdv'");
    // The order here fixes the indices the adapter relies on: 0 is btn_edit, 1 is btn_down and 2
    // is btn_delete.
    target.buttons = ButterKnife.Finder.arrayOf(
        finder.<Button>findRequiredView(source, R.id.btn_edit, "field 'buttons'"), 
        finder.<Button>findRequiredView(source, R.id.btn_down, "field 'buttons'"), 
        finder.<Button>findRequiredView(source, R.id.btn_delete, "field 'buttons'")
        );
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.priceTv = null;
    target.iconSdv = null;
    target.buttons = null;
  }
}
