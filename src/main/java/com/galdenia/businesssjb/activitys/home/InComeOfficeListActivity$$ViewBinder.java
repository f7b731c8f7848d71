/*
 * Finds the refresh layout, the animated total and the income list in the inflated layout, casts
 * each to its field type and stores it on the target activity. unbind later sets the same three
 * fields back to null.
 */
package com.galdenia.businesssjb.activitys.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;
import com.galdenia.nutriunionlibrary.widgets.risetextview.RiseNumberTextView;

public class InComeOfficeListActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.home.InComeOfficeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes the finder throw, with the quoted field name in
    // the message.
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rntv_total, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.rntv_total, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.rcv_income, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcv_income, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.totalTv = null;
    target.mRecyclerView = null;
  }
}
