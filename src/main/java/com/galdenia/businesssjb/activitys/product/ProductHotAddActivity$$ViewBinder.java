/*
 * Wires ProductHotAddActivity's views from its layout. bind looks up the keyword field, refresh
 * layout and product list by id, casts each into the activity's fields, and sends clicks on the
 * keyword field, search text and delete icon to the activity's clickViews through debouncing
 * listeners. unbind nulls the three fields so the activity no longer holds those views.
 */
package com.galdenia.businesssjb.activitys.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

public class ProductHotAddActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.product.ProductHotAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'keywordEt' and method 'clickViews'");
    target.keywordEt = finder.castView(view, R.id.et_keyword, "field 'keywordEt'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the search
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_product, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcv_product, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_search, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.keywordEt = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
