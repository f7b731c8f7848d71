/*
 * Connects ShopDecorateActivity to its layout: bind puts the sdv_icon view into the iconSdv field
 * and sends tv_choose clicks to clickViews, while unbind clears only the field.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;

public class ShopDecorateActivity$$ViewBinder<T extends ShopDecorateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_icon, "field 'iconSdv'");
    target.iconSdv = finder.castView(view, R.id.sdv_icon, "field 'iconSdv'");
    view = finder.findRequiredView(source, R.id.tv_choose, "method 'clickViews'");
    // DebouncingOnClickListener drops a second click that arrives while an earlier one is still
    // being dispatched, so a quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickViews(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iconSdv = null;
  }
}
