/*
 * Wires the login and register buttons of LoginAndRegistActivity to its clickBtn through debounced
 * click listeners. Each view is required, so a layout missing either id fails at bind time. unbind
 * has nothing to clear because no fields are bound.
 */
package com.galdenia.businesssjb.activitys.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class LoginAndRegistActivity$$ViewBinder<T extends LoginAndRegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_regist, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
