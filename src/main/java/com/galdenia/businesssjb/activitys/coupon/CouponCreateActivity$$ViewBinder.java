/*
 * Wires CouponCreateActivity's views into its fields by id, and sends clicks on the two date text
 * views to its clickViews method. unbind later clears those same seven fields. bind must run after
 * the activity's layout is set, since each lookup fails for a view id absent from it.
 */
package com.galdenia.businesssjb.activitys.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class CouponCreateActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.coupon.CouponCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the description string if the id is not in
    // the source, so a missing view stops binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.et_name, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.et_value, "field 'valueEt'");
    target.valueEt = finder.castView(view, R.id.et_value, "field 'valueEt'");
    view = finder.findRequiredView(source, R.id.et_total, "field 'totalEt'");
    target.totalEt = finder.castView(view, R.id.et_total, "field 'totalEt'");
    view = finder.findRequiredView(source, R.id.tv_effect_time, "field 'effectTv' and method 'clickViews'");
    target.effectTv = finder.castView(view, R.id.tv_effect_time, "field 'effectTv'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so one tap opens
    // one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.clickViews(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invalid_time, "field 'invalidTv' and method 'clickViews'");
    target.invalidTv = finder.castView(view, R.id.tv_invalid_time, "field 'invalidTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.clickViews(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_limit, "field 'limitEt'");
    target.limitEt = finder.castView(view, R.id.et_limit, "field 'limitEt'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'descEt'");
    target.descEt = finder.castView(view, R.id.et_desc, "field 'descEt'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the views be released with the activity; the fields are null
    // from here on.
    target.nameEt = null;
    target.valueEt = null;
    target.totalEt = null;
    target.effectTv = null;
    target.invalidTv = null;
    target.limitEt = null;
    target.descEt = null;
  }
}
