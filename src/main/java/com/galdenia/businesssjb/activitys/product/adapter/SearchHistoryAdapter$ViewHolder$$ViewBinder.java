/*
 * Looks up the search row's name text and delete icon as required views and stores them in a
 * SearchHistoryAdapter.ViewHolder, casting only the text, as the delete icon is kept as a plain
 * View; unbind nulls both.
 */
package com.galdenia.businesssjb.activitys.product.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class SearchHistoryAdapter$ViewHolder$$ViewBinder<T extends com.galdenia.businesssjb.activitys.product.adapter.SearchHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.iv_delete_search, "field 'deleteIv'");
    target.deleteIv = view;
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.deleteIv = null;
  }
}
