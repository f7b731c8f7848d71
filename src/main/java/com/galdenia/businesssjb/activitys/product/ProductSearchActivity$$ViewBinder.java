/*
 * Attaches ProductSearchActivity's view fields to views found by id in the given source, and sends
 * clicks on the search label and the clear icon to the activity's click method. bind fills seven
 * fields and must run before the activity reads them. unbind sets the same seven fields back to
 * null.
 */
package com.galdenia.businesssjb.activitys.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class ProductSearchActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.product.ProductSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is not in the layout, so
    // every one of these views must exist.
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'keywordEt'");
    target.keywordEt = finder.castView(view, R.id.et_keyword, "field 'keywordEt'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_product, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcv_product, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rcv_history, "field 'historyView'");
    target.historyView = finder.castView(view, R.id.rcv_history, "field 'historyView'");
    // One lookup serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'searchTv' and method 'click'");
    target.searchTv = finder.castView(view, R.id.tv_search, "field 'searchTv'");
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // searchView and deleteIv are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.view_search_history, "field 'searchView'");
    target.searchView = view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'deleteIv' and method 'click'");
    target.deleteIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.keywordEt = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.historyView = null;
    target.searchTv = null;
    target.searchView = null;
    target.deleteIv = null;
  }
}
