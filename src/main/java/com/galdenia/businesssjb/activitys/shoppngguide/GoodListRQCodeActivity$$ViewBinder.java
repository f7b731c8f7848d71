/*
 * Wires GoodListRQCodeActivity's views. bind looks up the back image and the goods list in source,
 * stores both on the target, and routes back-image clicks to onBackPressed. unbind clears both
 * fields once ButterKnife.unbind runs in onDestroy.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class GoodListRQCodeActivity$$ViewBinder<T extends GoodListRQCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.back_ImageView, "field 'backImageView' and method 'onBackPressed'");
    target.backImageView = finder.castView(view, R.id.back_ImageView, "field 'backImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.the_goods_ListView, "field 'theGoodsListView'");
    target.theGoodsListView = finder.castView(view, R.id.the_goods_ListView, "field 'theGoodsListView'");
  }

  @Override
  public void unbind(T target) {
    target.backImageView = null;
    target.theGoodsListView = null;
  }
}
