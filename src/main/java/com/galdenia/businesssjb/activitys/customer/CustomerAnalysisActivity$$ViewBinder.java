/*
 * Connects CustomerAnalysisActivity to its layout for ButterKnife. bind looks up each required
 * view by id in source and casts it into the matching field of the target, and unbind sets the
 * same seven fields back to null.
 */
package com.galdenia.businesssjb.activitys.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class CustomerAnalysisActivity$$ViewBinder<T extends CustomerAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted field description
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.tv_phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addrTv'");
    target.addrTv = finder.castView(view, R.id.tv_address, "field 'addrTv'");
    view = finder.findRequiredView(source, R.id.rcv_order, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcv_order, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_empty_, "field 'emptyView'");
    // emptyView is declared as a plain View, so it is assigned directly without a castView call.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.tv_normal_empty_, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.tv_normal_empty_, "field 'emptyTv'");
  }

  @Override public void unbind(T target) {
    // Clearing every bound field stops the target from holding onto views after unbinding.
    target.mRefreshLayout = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addrTv = null;
    target.mRecyclerView = null;
    target.emptyView = null;
    target.emptyTv = null;
  }
}
