/*
 * Connects ShoppingCarActivity's cart list, empty-cart view and go-shopping button to the layout,
 * and sends debounced button taps to leftIvClick. unbind clears all three fields but leaves the
 * listener on the button.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class ShoppingCarActivity$$ViewBinder<T extends ShoppingCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shoppingCar_RecyclerView, "field 'shoppingCarRecyclerView'");
    target.shoppingCarRecyclerView = finder.castView(view, R.id.shoppingCar_RecyclerView, "field 'shoppingCarRecyclerView'");
    view = finder.findRequiredView(source, R.id.go_shopping_btn, "field 'goShoppingBtn' and method 'leftIvClick'");
    target.goShoppingBtn = finder.castView(view, R.id.go_shopping_btn, "field 'goShoppingBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(

          View p0
      ) {
      target.leftIvClick();
      }
    });
    // viewEmpty is cast to the field's RelativeLayout type, so the layout element with this id
    // must be one.
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.shoppingCarRecyclerView = null;
    target.goShoppingBtn = null;
    target.viewEmpty = null;
  }
}
