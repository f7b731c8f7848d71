/*
 * Generated ButterKnife binder for ProductListFragment. bind looks up the two required views by id
 * in the source and casts them into the fragment's refresh-layout and recycler fields, failing
 * with the quoted field description if either is missing. unbind nulls both fields so the fragment
 * keeps no view references.
 */
package com.galdenia.businesssjb.activitys.product;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

// Generated code from Butter Knife. Do not modify!
public class ProductListFragment$$ViewBinder<T extends com.galdenia.businesssjb.activitys.product.ProductListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_product_sale, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcv_product_sale, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
