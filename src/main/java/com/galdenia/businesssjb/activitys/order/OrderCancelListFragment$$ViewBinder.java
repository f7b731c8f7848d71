/*
 * Finds the fragment's refresh layout and order list views in the inflated root and stores them in
 * its fields on bind. Unbind sets both fields back to null.
 */
package com.galdenia.businesssjb.activitys.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class OrderCancelListFragment$$ViewBinder<T extends OrderCancelListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given field description if the layout has no view with this
    // id.
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.rcv_order_list, "field 'mRecycleView'"), R.id.rcv_order_list, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
