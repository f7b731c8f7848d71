/*
 * Connects SearchActivity's fields and click handling to the views of an inflated layout. bind
 * looks up each id with findRequiredView, which fails with the quoted field text when the layout
 * lacks that id. Where the field has a specific type it casts the view, then stores it on the
 * target. unbind clears the same seven fields.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'keywordEt'");
    target.keywordEt = finder.castView(view, R.id.et_keyword, "field 'keywordEt'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_product, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcv_product, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rcv_history, "field 'historyView'");
    target.historyView = finder.castView(view, R.id.rcv_history, "field 'historyView'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'searchTv' and method 'click'");
    target.searchTv = finder.castView(view, R.id.tv_search, "field 'searchTv'");
    // The search text and the delete icon both forward to the same click(View) method, which tells
    // them apart by view id. The debouncing listener guards against rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(

          View p0
      ) {
      target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_search_history, "field 'searchView'");
    // searchView and deleteIv are typed as plain View, so they are stored without a cast.
    target.searchView = view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'deleteIv' and method 'click'");
    target.deleteIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(

          View p0
      ) {
      target.click(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.keywordEt = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.historyView = null;
    target.searchTv = null;
    target.searchView = null;
    target.deleteIv = null;
  }
}
