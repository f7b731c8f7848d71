/*
 * Puts the customer manager screen's list and refresh container into its fields. bind finds each
 * view by id in the source, casts it to the field's type and assigns it to the target. unbind sets
 * both fields back to null so the activity stops holding the views.
 */
package com.galdenia.businesssjb.activitys.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

public class CustomerManagerActivity$$ViewBinder<T extends CustomerManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists, and the field name is part of its
    // message.
    view = (View) finder.findRequiredView(source, R.id.rcv_customer, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rcv_customer, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.rfv_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.rfv_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
