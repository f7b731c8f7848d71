/*
 * Connects each field of a cart-row view holder to its view in an inflated row, and detaches them
 * again. bind looks up each of the six views by its resource id, casts it to the field's type and
 * stores it in the holder. unbind sets the same six fields back to null.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.widgets.QuantityView;

public class ShoppingCarGoodListAdapter$ViewHolder$$ViewBinder<T extends ShoppingCarGoodListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name passed with each id only labels the error raised when that view is
   * missing from the row or cannot be cast.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.checkButton = finder.castView(finder.findRequiredView(source, R.id.check_button,
        "field 'checkButton'"), R.id.check_button, "field 'checkButton'");
    target.goodSkuImageView = finder.castView(finder.findRequiredView(source,
        R.id.good_sku_ImageView, "field 'goodSkuImageView'"), R.id.good_sku_ImageView,
        "field 'goodSkuImageView'");
    target.goodSkuNameTextView = finder.castView(finder.findRequiredView(source,
        R.id.good_sku_name_TextView, "field 'goodSkuNameTextView'"), R.id.good_sku_name_TextView,
        "field 'goodSkuNameTextView'");
    target.chooseSkuTextView = finder.castView(finder.findRequiredView(source,
        R.id.choose_sku_TextView, "field 'chooseSkuTextView'"), R.id.choose_sku_TextView,
        "field 'chooseSkuTextView'");
    target.priceTextView = finder.castView(finder.findRequiredView(source,
        R.id.price_TextView, "field 'priceTextView'"), R.id.price_TextView,
        "field 'priceTextView'");
    target.numberQuantityView = finder.castView(finder.findRequiredView(source,
        R.id.number_QuantityView, "field 'numberQuantityView'"), R.id.number_QuantityView,
        "field 'numberQuantityView'");
  }

  /**
   * After this call the holder no longer references the row's views, so using the holder again
   * needs a new bind.
   */
  @Override public void unbind(T target) {
    target.checkButton = null;
    target.goodSkuImageView = null;
    target.goodSkuNameTextView = null;
    target.chooseSkuTextView = null;
    target.priceTextView = null;
    target.numberQuantityView = null;
  }
}
