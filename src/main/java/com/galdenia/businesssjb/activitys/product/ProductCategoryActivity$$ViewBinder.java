/*
 * Connects a ProductCategoryActivity to its inflated views. bind looks up the refresh layout and
 * the category RecyclerView by id and stores them in the activity's fields. It also gives the add
 * button a debounced click listener that forwards to clickViews. unbind nulls the two view fields.
 */
package com.galdenia.businesssjb.activitys.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

public class ProductCategoryActivity$$ViewBinder<T extends ProductCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rfv_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rfv_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_category, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcv_category, "field 'mRecyclerView'");
    // The add button is looked up only to attach the listener, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_add, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.clickViews(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
