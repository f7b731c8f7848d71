/*
 * Connects three views of a ShopFragment's layout to its fields through ButterKnife. bind looks up
 * the banner image, the refresh layout and the grid list by id, with each view required, and casts
 * each to its field's type. unbind clears the same three fields.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_icon, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.sdv_icon, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.rfv_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rfv_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_grid, "field 'shopRv'");
    target.shopRv = finder.castView(view, R.id.rv_grid, "field 'shopRv'");
  }

  /**
   * Clears exactly the three fields that bind set, so the target keeps no view reference after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.mRefreshLayout = null;
    target.shopRv = null;
  }
}
