/*
 * Binds the three views that InComeListActivity marks with @Bind: bind looks each one up by
 * resource ID in the source, casts it to the field's declared type and stores it on the target,
 * and unbind sets the same three fields back to null.
 */
package com.galdenia.businesssjb.activitys.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;
import com.galdenia.nutriunionlibrary.widgets.risetextview.RiseNumberTextView;

public class InComeListActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.home.InComeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the ID is absent, so every one
    // of these IDs must exist in the bound layout.
    view = (View) finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.rntv_total, "field 'totalTv'");
    target.totalTv = (RiseNumberTextView) finder.castView(view, R.id.rntv_total, "field 'totalTv'");
    view = (View) finder.findRequiredView(source, R.id.rcv_income, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rcv_income, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views once they are unbound.
    target.mRefreshLayout = null;
    target.totalTv = null;
    target.mRecyclerView = null;
  }
}
