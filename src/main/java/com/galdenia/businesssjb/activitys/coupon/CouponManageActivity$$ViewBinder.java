/*
 * Finds the coupon pager by id in the activity's views, casts it to ViewPager and stores it in
 * mViewPager; unbind clears that field. A missing view with that id makes findRequiredView throw.
 */
package com.galdenia.businesssjb.activitys.coupon;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class CouponManageActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.coupon.CouponManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_coupon, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.vp_coupon, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
  }
}
