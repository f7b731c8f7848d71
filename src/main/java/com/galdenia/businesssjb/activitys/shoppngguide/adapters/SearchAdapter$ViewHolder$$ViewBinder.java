/*
 * Binds the eight view fields of a SearchAdapter.ViewHolder to the views with matching resource
 * ids inside the holder's item view, and releases them again. bind looks up each id in source with
 * findRequiredView and then casts the result to the field's type with castView. unbind nulls the
 * same eight fields.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;

/**
 * Only usable with SearchAdapter.ViewHolder or its subtypes, because bind writes that class's
 * package-visible fields directly.
 */
public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes the quoted field name, so a view that is missing from source or has the
   * wrong type is reported under the field it was meant for. Fields are filled in declaration
   * order, and a failed lookup stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.good_spu_SimpleDraweeView, "field 'goodSpuSimpleDraweeView'");
    target.goodSpuSimpleDraweeView = (SimpleDraweeView) finder.castView(view, R.id.good_spu_SimpleDraweeView, "field 'goodSpuSimpleDraweeView'");
    view = finder.findRequiredView(source, R.id.flag_SimpleDraweeView, "field 'flagSimpleDraweeView'");
    target.flagSimpleDraweeView = (SimpleDraweeView) finder.castView(view, R.id.flag_SimpleDraweeView, "field 'flagSimpleDraweeView'");
    view = finder.findRequiredView(source, R.id.good_spuName_TextView, "field 'goodSpuNameTextView'");
    target.goodSpuNameTextView = (TextView) finder.castView(view, R.id.good_spuName_TextView, "field 'goodSpuNameTextView'");
    view = finder.findRequiredView(source, R.id.now_price_TextView, "field 'nowPriceTextView'");
    target.nowPriceTextView = (TextView) finder.castView(view, R.id.now_price_TextView, "field 'nowPriceTextView'");
    view = finder.findRequiredView(source, R.id.DeductPercentage_TextView, "field 'DeductPercentageTextView'");
    target.DeductPercentageTextView = (TextView) finder.castView(view, R.id.DeductPercentage_TextView, "field 'DeductPercentageTextView'");
    view = finder.findRequiredView(source, R.id.old_price_TextView, "field 'oldPriceTextView'");
    target.oldPriceTextView = (TextView) finder.castView(view, R.id.old_price_TextView, "field 'oldPriceTextView'");
    view = finder.findRequiredView(source, R.id.stock_TextView, "field 'stockTextView'");
    target.stockTextView = (TextView) finder.castView(view, R.id.stock_TextView, "field 'stockTextView'");
    view = finder.findRequiredView(source, R.id.draweeView_Layout, "field 'draweeViewLayout'");
    target.draweeViewLayout = (RelativeLayout) finder.castView(view, R.id.draweeView_Layout, "field 'draweeViewLayout'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the holder keeps no references to the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.goodSpuSimpleDraweeView = null;
    target.flagSimpleDraweeView = null;
    target.goodSpuNameTextView = null;
    target.nowPriceTextView = null;
    target.DeductPercentageTextView = null;
    target.oldPriceTextView = null;
    target.stockTextView = null;
    target.draweeViewLayout = null;
  }
}
