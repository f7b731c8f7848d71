/*
 * Finds each view that the activity layout must contain by its resource id and assigns it to the
 * matching field of the target activity, cast to that field's declared type. unbind clears the
 * same seven fields so the activity no longer holds its views. The quoted field text names the
 * field in the error raised when a required id is absent.
 */
package com.galdenia.businesssjb.activitys.home;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class InComeDetailActivity$$ViewBinder<T extends InComeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.commissionTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_commission_total, "field 'commissionTv'"), R.id.tv_commission_total, "field 'commissionTv'");
    target.monthTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_month, "field 'monthTv'"), R.id.tv_month, "field 'monthTv'");
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'"), R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rcv_order_list, "field 'mRecyclerView'"), R.id.rcv_order_list, "field 'mRecyclerView'");
    target.commissionNameTv = finder.castView((View) finder.findRequiredView(source, R.id.commissino_name, "field 'commissionNameTv'"), R.id.commissino_name, "field 'commissionNameTv'");
    // timeView and dividerView are declared as plain View, so the looked-up view is assigned
    // without castView.
    target.timeView = (View) finder.findRequiredView(source, R.id.ll_time, "field 'timeView'");
    target.dividerView = (View) finder.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
  }

  /**
   * Sets exactly the fields that bind filled back to null, so it should only be called on a target
   * that bind has filled.
   */
  @Override public void unbind(T target) {
    target.commissionTv = null;
    target.monthTv = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.commissionNameTv = null;
    target.timeView = null;
    target.dividerView = null;
  }
}
