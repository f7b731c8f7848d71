/*
 * Wires the fragment's layout views into its annotated fields and detaches them again. bind looks
 * up each required view by id in the source, casts it to the field's type and stores it on the
 * target; the cart container also gets a click listener that calls goToShoppingCar. unbind nulls
 * the same twelve fields, so the fragment holds no view references once its view is gone. The
 * fragment binds in onCreateView and unbinds in onDestroyView, so these fields are only non-null
 * between those two calls.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class GuideMainFragment$$ViewBinder<T extends GuideMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is not in the inflated layout, and the quoted description
    // names the field in that error. A layout change that drops any of these ids therefore fails
    // at bind time, not later.
    target.shopNameTextView = finder.castView((View)finder.findRequiredView(source, R.id.shopName_TextView, "field 'shopNameTextView'"), R.id.shopName_TextView, "field 'shopNameTextView'");
    target.shopCodeTextView = finder.castView((View)finder.findRequiredView(source, R.id.shopCode_TextView, "field 'shopCodeTextView'"), R.id.shopCode_TextView, "field 'shopCodeTextView'");
    target.shopinfoRelativeLayout = finder.castView((View)finder.findRequiredView(source, R.id.shopinfo_RelativeLayout, "field 'shopinfoRelativeLayout'"), R.id.shopinfo_RelativeLayout, "field 'shopinfoRelativeLayout'");
    target.bannanViewPage = finder.castView((View)finder.findRequiredView(source, R.id.bannan_viewPage, "field 'bannanViewPage'"), R.id.bannan_viewPage, "field 'bannanViewPage'");
    target.pagerIndicator = finder.castView((View)finder.findRequiredView(source, R.id.pager_Indicator, "field 'pagerIndicator'"), R.id.pager_Indicator, "field 'pagerIndicator'");
    target.categoryRecyclerView = finder.castView((View)finder.findRequiredView(source, R.id.category_RecyclerView, "field 'categoryRecyclerView'"), R.id.category_RecyclerView, "field 'categoryRecyclerView'");
    target.goodsRecyclerView = finder.castView((View)finder.findRequiredView(source, R.id.goods_RecyclerView, "field 'goodsRecyclerView'"), R.id.goods_RecyclerView, "field 'goodsRecyclerView'");
    target.shoppingcarNumTextView = finder.castView((View)finder.findRequiredView(source, R.id.shoppingcar_num_TextView, "field 'shoppingcarNumTextView'"), R.id.shoppingcar_num_TextView, "field 'shoppingcarNumTextView'");
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.shoppingCar_RecyclerView, "field 'shoppingCarRecyclerView' and method 'goToShoppingCar'");
    target.shoppingCarRecyclerView = finder.castView(view, R.id.shoppingCar_RecyclerView, "field 'shoppingCarRecyclerView'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap starts
    // the cart screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goToShoppingCar();
      }
    });
    target.mRefreshLayout = finder.castView((View)finder.findRequiredView(source, R.id.guide_RefreshLayout, "field 'mRefreshLayout'"), R.id.guide_RefreshLayout, "field 'mRefreshLayout'");
    target.bannanLayout = finder.castView((View)finder.findRequiredView(source, R.id.bannanLayout, "field 'bannanLayout'"), R.id.bannanLayout, "field 'bannanLayout'");
    target.goodListEmptyView = finder.castView((View)finder.findRequiredView(source, R.id.goodsListEmptyView, "field 'goodListEmptyView'"), R.id.goodsListEmptyView, "field 'goodListEmptyView'");
  }

  /**
   * Clears exactly the fields set in bind. The click listener stays on the view, but the view is
   * being discarded with the fragment's view tree.
   */
  @Override public void unbind(T target) {
    target.shopNameTextView = null;
    target.shopCodeTextView = null;
    target.shopinfoRelativeLayout = null;
    target.bannanViewPage = null;
    target.pagerIndicator = null;
    target.categoryRecyclerView = null;
    target.goodsRecyclerView = null;
    target.shoppingcarNumTextView = null;
    target.shoppingCarRecyclerView = null;
    target.mRefreshLayout = null;
    target.bannanLayout = null;
    target.goodListEmptyView = null;
  }
}
