/*
 * Gives UpdateDialog its two TextView fields and its button handler. bind looks up tv_title and
 * tv_remind inside source, casts each to TextView and assigns titleTv and remindTv. It then routes
 * both btn_confirm and btn_cancel to clickBtn through debouncing listeners. A missing id makes
 * findRequiredView fail with a message naming the field or method.
 */
package com.galdenia.businesssjb.widgets.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class UpdateDialog$$ViewBinder<T extends com.galdenia.businesssjb.widgets.dialogs.UpdateDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    // castView fails with a message naming 'titleTv' if the view found under this id is not a
    // TextView.
    target.titleTv = finder.<TextView>castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'remindTv'");
    target.remindTv = finder.<TextView>castView(view, R.id.tv_remind, "field 'remindTv'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtn(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtn(v);
      }
    });
  }

  /**
   * Clears only the two view fields so the fragment stops holding them; the click listeners stay
   * on their views.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.remindTv = null;
  }
}
