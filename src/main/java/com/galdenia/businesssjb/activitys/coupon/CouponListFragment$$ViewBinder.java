/*
 * Attaches a CouponListFragment's refresh layout and coupon RecyclerView to the views with
 * matching ids in the given source, casting each to its field type, and clears both fields again
 * on unbind.
 */
package com.galdenia.businesssjb.activitys.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

public class CouponListFragment$$ViewBinder<T extends com.galdenia.businesssjb.activitys.coupon.CouponListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain both views; the
    // quoted field name only labels that error.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_coupon_list, "field 'mRecycleView'");
    target.mRecycleView = (RecyclerView) finder.castView(view, R.id.rcv_coupon_list, "field 'mRecycleView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
