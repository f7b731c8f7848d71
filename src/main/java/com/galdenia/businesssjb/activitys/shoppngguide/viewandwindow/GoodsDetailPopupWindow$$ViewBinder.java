/*
 * Wires GoodsDetailPopupWindow's annotated fields and click handlers to views inside a given
 * source. bind looks up each id and stops with an error if any required view is missing. Otherwise
 * it casts each view to its field's type and stores it. Four views also get debounced click
 * listeners that forward to the window's esc or addToShopCar methods. unbind clears every stored
 * field so the window no longer holds those views, though listeners set on the views themselves
 * stay attached.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.viewandwindow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class GoodsDetailPopupWindow$$ViewBinder<T extends GoodsDetailPopupWindow> implements ButterKnife.ViewBinder<T> {
    
@Override
public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; the description string passed alongside names the field
    // or method and is used in the error raised when the id is not found.
    View view;
    view = finder.findRequiredView(source, R.id.spk_goodIamge_SimpleDraweeView, "field 'spkGoodImageSimpleDraweeView'");
    target.spkGoodImageSimpleDraweeView = finder.castView(view, R.id.spk_goodIamge_SimpleDraweeView, "field 'spkGoodImageSimpleDraweeView'");
    view = finder.findRequiredView(source, R.id.price_TextView, "field 'priceTextView'");
    target.priceTextView = finder.castView(view, R.id.price_TextView, "field 'priceTextView'");
    view = finder.findRequiredView(source, R.id.check_spu_TextView, "field 'checkSpuTextView'");
    target.checkSpuTextView = finder.castView(view, R.id.check_spu_TextView, "field 'checkSpuTextView'");
    view = finder.findRequiredView(source, R.id.in_stock_TextView, "field 'inStockTextView'");
    target.inStockTextView = finder.castView(view, R.id.in_stock_TextView, "field 'inStockTextView'");
    view = finder.findRequiredView(source, R.id.escBtn_TextView, "field 'escBtnTextView' and method 'esc'");
    target.escBtnTextView = finder.castView(view, R.id.escBtn_TextView, "field 'escBtnTextView'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap on the close button reaches esc only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
            android.view.View p0
        ) {
        target.esc(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skuName_TextView, "field 'skuNameTextView'");
    target.skuNameTextView = finder.castView(view, R.id.skuName_TextView, "field 'skuNameTextView'");
    view = finder.findRequiredView(source, R.id.sku_buyNumber_QuantityView, "field 'skuBuyNumberQuantityView'");
    target.skuBuyNumberQuantityView = finder.castView(view, R.id.sku_buyNumber_QuantityView, "field 'skuBuyNumberQuantityView'");
    view = finder.findRequiredView(source, R.id.addingShopCar_Button, "field 'addingShopCarButton' and method 'addToShopCar'");
    target.addingShopCarButton = finder.castView(view, R.id.addingShopCar_Button, "field 'addingShopCarButton'");
    // Add-to-cart clicks are debounced too, which helps keep a fast double tap from adding the
    // same item twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
            android.view.View p0
        ) {
        target.addToShopCar();
      }
    });
    view = finder.findRequiredView(source, R.id.DynamicTagFlowLayout, "field 'DynamicTagFlowLayout'");
    target.DynamicTagFlowLayout = finder.castView(view, R.id.DynamicTagFlowLayout, "field 'DynamicTagFlowLayout'");
    // view_content is both stored and routed to esc, but esc has no case for its id, so taps there
    // leave the window open.
    view = finder.findRequiredView(source, R.id.view_content, "field 'contentView' and method 'esc'");
    target.contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
            android.view.View p0
        ) {
        target.esc(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
    target.dividerView = view;
    view = finder.findRequiredView(source, R.id.good_spuName_TextView, "field 'spuNameTextView'");
    target.spuNameTextView = finder.castView(view, R.id.good_spuName_TextView, "field 'spuNameTextView'");
    // rl_content has no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_content, "method 'esc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
            android.view.View p0
        ) {
        target.esc(p0);
      }
    });
    
  }
  /**
   * Nulls the same set of fields that bind filled, so a later bind can reassign them.
   */
  @Override
  public void unbind(T target) {
    target.spkGoodImageSimpleDraweeView = null;
    target.priceTextView = null;
    target.checkSpuTextView = null;
    target.inStockTextView = null;
    target.escBtnTextView = null;
    target.skuNameTextView = null;
    target.skuBuyNumberQuantityView = null;
    target.addingShopCarButton = null;
    target.DynamicTagFlowLayout = null;
    target.contentView = null;
    target.dividerView = null;
    target.spuNameTextView = null;
    
  }
}
