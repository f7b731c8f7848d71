/*
 * Copies the fragment's refresh layout and order list view from its inflated layout into its
 * fields on bind, and clears them on unbind; findRequiredView reports the quoted field name if an
 * id is missing.
 */
package com.galdenia.businesssjb.activitys.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_order_list, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.rcv_order_list, "field 'mRecycleView'");
  }

  /**
   * Clears both view fields so the fragment stops holding the destroyed views.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
