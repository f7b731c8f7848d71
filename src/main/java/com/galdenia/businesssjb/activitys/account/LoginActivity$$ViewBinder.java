/*
 * Connects LoginActivity to its layout. bind finds each required view by id, stores the two input
 * fields on the target, and routes the login, forgot-password and agreement views to the target's
 * clickBtn through debounced click listeners. unbind clears only the two fields, and the click
 * listeners stay attached.
 */
package com.galdenia.businesssjb.activitys.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.et_password, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.et_password, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'phonenumEt'");
    target.phonenumEt = finder.castView(view, R.id.et_phonenum, "field 'phonenumEt'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forget, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pwdEt = null;
    target.phonenumEt = null;
  }
}
