/*
 * Wires GoodListRQCodeHeadView's QR image, price text and item-count text. bind finds each
 * required view in source, which is the inflated header layout, and casts it onto the target.
 * unbind sets all three fields back to null.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class GoodListRQCodeHeadView$$ViewBinder<T extends GoodListRQCodeHeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodListRQCode_ImageView, "field 'goodListRQCodeImageView'");
    target.goodListRQCodeImageView = finder.castView(view, R.id.goodListRQCode_ImageView, "field 'goodListRQCodeImageView'");
    // Each lookup throws if its id is missing from source and names the field in the message, so a
    // layout that lacks any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.price_TextView, "field 'priceTextView'");
    target.priceTextView = finder.castView(view, R.id.price_TextView, "field 'priceTextView'");
    view = finder.findRequiredView(source, R.id.orderSetting_TextView, "field 'orderSettingTextView'");
    target.orderSettingTextView = finder.castView(view, R.id.orderSetting_TextView, "field 'orderSettingTextView'");
  }

  @Override
  public void unbind(T target) {
    target.goodListRQCodeImageView = null;
    target.priceTextView = null;
    target.orderSettingTextView = null;
  }
}
