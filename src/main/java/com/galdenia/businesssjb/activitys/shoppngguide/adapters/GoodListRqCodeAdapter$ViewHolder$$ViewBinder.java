/*
 * Fills the view fields of an order row holder from an inflated row view, and clears them again.
 * bind finds each of the five required views by id, casts it to the declared field type (the
 * nested product list to InScrollListView, the rest to TextView) and assigns it to the target. The
 * quoted field names label the errors raised when a view is missing or cannot be cast. unbind
 * nulls the same fields, so a holder kept after unbinding no longer points at its views.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.InScrollListView;

public class GoodListRqCodeAdapter$ViewHolder$$ViewBinder<T extends GoodListRqCodeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public  void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_ListView, "field 'goodsListView'");
    target.goodsListView = (InScrollListView) finder.castView(view, R.id.goods_ListView, "field 'goodsListView'");
    view = finder.findRequiredView(source, R.id.parcelTax_TextView, "field 'parcelTaxTextView'");
    target.parcelTaxTextView = (TextView) finder.castView(view, R.id.parcelTax_TextView, "field 'parcelTaxTextView'");
    view = finder.findRequiredView(source, R.id.shipment_TextView, "field 'shipmentTextView'");
    target.shipmentTextView = (TextView) finder.castView(view, R.id.shipment_TextView, "field 'shipmentTextView'");
    view = finder.findRequiredView(source, R.id.totalPrice_TextView, "field 'totalPriceTextView'");
    target.totalPriceTextView = (TextView) finder.castView(view, R.id.totalPrice_TextView, "field 'totalPriceTextView'");
    view = finder.findRequiredView(source, R.id.tatle_TextView, "field 'tatleTextView'");
    target.tatleTextView = (TextView) finder.castView(view, R.id.tatle_TextView, "field 'tatleTextView'");
  }

  @Override public  void unbind(T target) {
    target.goodsListView = null;
    target.parcelTaxTextView = null;
    target.shipmentTextView = null;
    target.totalPriceTextView = null;
    target.tatleTextView = null;
  }
}
