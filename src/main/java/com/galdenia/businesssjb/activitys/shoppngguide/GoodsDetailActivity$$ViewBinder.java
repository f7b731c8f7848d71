/*
 * Connects GoodsDetailActivity's annotated view fields and its QR-code click handler to the
 * inflated layout. bind looks up each view by its resource id through the Finder, casts it to the
 * field's declared type and assigns it on the target. It then attaches one debounced click
 * listener, and unbind later clears the same sixteen fields. bind must run after the layout is
 * set, because every lookup is required: ButterKnife's findRequiredView throws, quoting the field
 * or method description, when an id is absent.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class GoodsDetailActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.shoppngguide.GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the quoted text after each id names the field or
    // method, so a missing view produces a readable error.
    View view;
    view = finder.findRequiredView(source, R.id.sku_buyNumber_QuantityView, "field 'skuBuyNumberQuantityView'");
    target.skuBuyNumberQuantityView = finder.castView(view, R.id.sku_buyNumber_QuantityView, "field 'skuBuyNumberQuantityView'");
    view = finder.findRequiredView(source, R.id.mainView, "field 'mainView'");
    target.mainView = finder.castView(view, R.id.mainView, "field 'mainView'");
    view = finder.findRequiredView(source, R.id.image_ViewPager, "field 'imageViewPager'");
    target.imageViewPager = finder.castView(view, R.id.image_ViewPager, "field 'imageViewPager'");
    view = finder.findRequiredView(source, R.id.now_price_TextView, "field 'nowPriceTextView'");
    target.nowPriceTextView = finder.castView(view, R.id.now_price_TextView, "field 'nowPriceTextView'");
    view = finder.findRequiredView(source, R.id.old_price_TextView, "field 'oldPriceTextView'");
    target.oldPriceTextView = finder.castView(view, R.id.old_price_TextView, "field 'oldPriceTextView'");
    view = finder.findRequiredView(source, R.id.sellDetail_TextView, "field 'sellDetailTextView'");
    target.sellDetailTextView = finder.castView(view, R.id.sellDetail_TextView, "field 'sellDetailTextView'");
    view = finder.findRequiredView(source, R.id.good_spuName_TextView, "field 'goodSpuNameTextView'");
    target.goodSpuNameTextView = finder.castView(view, R.id.good_spuName_TextView, "field 'goodSpuNameTextView'");
    view = finder.findRequiredView(source, R.id.freight_mode_TextView, "field 'freightModeTextView'");
    target.freightModeTextView = finder.castView(view, R.id.freight_mode_TextView, "field 'freightModeTextView'");
    view = finder.findRequiredView(source, R.id.freight_TextView, "field 'freightTextView'");
    target.freightTextView = finder.castView(view, R.id.freight_TextView, "field 'freightTextView'");
    view = finder.findRequiredView(source, R.id.tariffs_TextView, "field 'tariffsTextView'");
    target.tariffsTextView = finder.castView(view, R.id.tariffs_TextView, "field 'tariffsTextView'");
    view = finder.findRequiredView(source, R.id.sales_promotion_TextView, "field 'salesPromotionTextView'");
    target.salesPromotionTextView = finder.castView(view, R.id.sales_promotion_TextView, "field 'salesPromotionTextView'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.content_ViewPager, "field 'contentViewPager'");
    target.contentViewPager = finder.castView(view, R.id.content_ViewPager, "field 'contentViewPager'");
    view = finder.findRequiredView(source, R.id.tabHolderLayout, "field 'tabHolderLayout'");
    target.tabHolderLayout = finder.castView(view, R.id.tabHolderLayout, "field 'tabHolderLayout'");
    // The layout id is mianScrollView while the field is scrollView; the id must stay as written
    // in the layout or binding fails here.
    view = finder.findRequiredView(source, R.id.mianScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.mianScrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.holdTabLayout, "field 'holdTabLayout'");
    target.holdTabLayout = finder.castView(view, R.id.holdTabLayout, "field 'holdTabLayout'");
    // No field is bound to button_goodRqCode; the view is looked up only to attach the click
    // handler below.
    view = finder.findRequiredView(source, R.id.button_goodRqCode, "method 'toGoodRQCode'");
    // DebouncingOnClickListener drops further clicks until the main loop runs again, so a quick
    // double tap opens the QR-code screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toGoodRQCode();
        }
      });
  }

  /**
   * Clears the view references so the activity no longer holds them; the click listener set in
   * bind is not removed here.
   */
  @Override
  public void unbind(T target) {
    target.skuBuyNumberQuantityView = null;
    target.mainView = null;
    target.imageViewPager = null;
    target.nowPriceTextView = null;
    target.oldPriceTextView = null;
    target.sellDetailTextView = null;
    target.goodSpuNameTextView = null;
    target.freightModeTextView = null;
    target.freightTextView = null;
    target.tariffsTextView = null;
    target.salesPromotionTextView = null;
    target.tabLayout = null;
    target.contentViewPager = null;
    target.tabHolderLayout = null;
    target.scrollView = null;
    target.holdTabLayout = null;
  }
}
