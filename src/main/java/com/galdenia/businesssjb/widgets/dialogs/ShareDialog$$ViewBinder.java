/*
 * Connects ShareDialog.clickView to the views with ids ll_wechat, ll_friend and btn_cancel found
 * inside the given source. Each gets a DebouncingOnClickListener, which drops repeated taps that
 * come too fast. findRequiredView fails with a message naming 'clickView' if any of these ids is
 * absent from the layout.
 */
package com.galdenia.businesssjb.widgets.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class ShareDialog$$ViewBinder<T extends com.galdenia.businesssjb.widgets.dialogs.ShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_friend, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  /**
   * Left empty because no fields are assigned in bind, so there are no references to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
