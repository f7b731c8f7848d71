/*
 * Binds the four view fields of a ShoppingCarAdapter.ViewHolder to the views with matching
 * resource ids in the item view: the group checkbox, the nested goods list, the price text and the
 * action button. unbind nulls the same four fields.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.InScrollListView;

public class ShoppingCarAdapter$ViewHolder$$ViewBinder<T extends ShoppingCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source and cast to its field's type. The quoted field name
   * identifies which field failed if a view is missing or of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_button, "field 'checkButton'");
    target.checkButton = (CheckBox) finder.castView(view, R.id.check_button, "field 'checkButton'");
    view = finder.findRequiredView(source, R.id.goods_ListView, "field 'goodsListView'");
    target.goodsListView = (InScrollListView) finder.castView(view, R.id.goods_ListView, "field 'goodsListView'");
    view = finder.findRequiredView(source, R.id.price_TextView, "field 'priceTextView'");
    target.priceTextView = (TextView) finder.castView(view, R.id.price_TextView, "field 'priceTextView'");
    view = finder.findRequiredView(source, R.id.rqCode_button, "field 'rqCodeButton'");
    target.rqCodeButton = (Button) finder.castView(view, R.id.rqCode_button, "field 'rqCodeButton'");
  }

  /**
   * Clears exactly the fields bind set, so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.checkButton = null;
    target.goodsListView = null;
    target.priceTextView = null;
    target.rqCodeButton = null;
  }
}
