/*
 * Connects ShopRQCodeActivity's image, phone text and refresh button to the layout and wires two
 * debounced clicks: the refresh button calls refreshRQCode and the back icon calls onBackPressed.
 * A missing id makes findRequiredView fail with the quoted description.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class ShopRQCodeActivity$$ViewBinder<T extends ShopRQCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopRQCode_ImageView, "field 'shopRQCodeImageView'");
    target.shopRQCodeImageView = finder.castView(view, R.id.shopRQCode_ImageView, "field 'shopRQCodeImageView'");
    view = finder.findRequiredView(source, R.id.shopkeeperPhoneNum_TextView, "field 'shopkeeperPhoneNumTextView'");
    target.shopkeeperPhoneNumTextView = finder.castView(view, R.id.shopkeeperPhoneNum_TextView, "field 'shopkeeperPhoneNumTextView'");
    view = finder.findRequiredView(source, R.id.refresh_rqCode_button, "field 'refreshRqCodeButton' and method 'refreshRQCode'");
    target.refreshRqCodeButton = finder.castView(view, R.id.refresh_rqCode_button, "field 'refreshRqCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(

          View p0
      ) {
      target.refreshRQCode();
      }
    });
    // The back icon binds only a method, so no field is stored for it and unbind has nothing to
    // clear.
    view = finder.findRequiredView(source, R.id.back_white_icon, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(

          View p0
      ) {
      target.onBackPressed();
      }
    });
  }

  /**
   * Clears the three fields; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.shopRQCodeImageView = null;
    target.shopkeeperPhoneNumTextView = null;
    target.refreshRqCodeButton = null;
  }
}
