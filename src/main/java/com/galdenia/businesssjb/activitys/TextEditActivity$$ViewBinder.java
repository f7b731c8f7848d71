/*
 * Binds TextEditActivity's views. It finds the required R.id.et_text view and casts it into
 * textEt, and it wires a debounced click on R.id.iv_close to clickClose. unbind only sets textEt
 * to null; the click listener stays on the view.
 */
package com.galdenia.businesssjb.activitys;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class TextEditActivity$$ViewBinder<T extends TextEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_text, "field 'textEt'");
    target.textEt = finder.castView(view, R.id.et_text, "field 'textEt'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override public void unbind(T target) {
    target.textEt = null;
  }
}
