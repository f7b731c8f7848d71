/*
 * Fills the view fields of a product row holder in the order items list from a row view, and
 * clears them again. bind looks up each of the five views by id through the finder, casts it to
 * the field's type and stores it in the target. The quoted field name labels the finder's error
 * when a view is missing or has the wrong type. unbind sets the same five fields back to null so
 * the holder no longer references the views.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;

public class GoodListRqCodeAdapter$RqGoodDetalListAdapter$ViewHolder$$ViewBinder<T extends GoodListRqCodeAdapter.RqGoodDetalListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public  void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.good_sku_ImageView, "field 'goodSkuImageView'");
    target.goodSkuImageView = (SimpleDraweeView) finder.castView(view, R.id.good_sku_ImageView, "field 'goodSkuImageView'");
    view = finder.findRequiredView(source, R.id.good_sku_name_TextView, "field 'goodSkuNameTextView'");
    target.goodSkuNameTextView = (TextView) finder.castView(view, R.id.good_sku_name_TextView, "field 'goodSkuNameTextView'");
    view = finder.findRequiredView(source, R.id.sku_moudu_TextView, "field 'skuMouduTextView'");
    target.skuMouduTextView = (TextView) finder.castView(view, R.id.sku_moudu_TextView, "field 'skuMouduTextView'");
    view = finder.findRequiredView(source, R.id.price_TextView, "field 'priceTextView'");
    target.priceTextView = (TextView) finder.castView(view, R.id.price_TextView, "field 'priceTextView'");
    view = finder.findRequiredView(source, R.id.numberrq_tv, "field 'rqNumberTextView'");
    target.rqNumberTextView = (TextView) finder.castView(view, R.id.numberrq_tv, "field 'rqNumberTextView'");
  }

  @Override public  void unbind(T target) {
    target.goodSkuImageView = null;
    target.goodSkuNameTextView = null;
    target.skuMouduTextView = null;
    target.priceTextView = null;
    target.rqNumberTextView = null;
  }
}
