/*
 * Binds the reset-password screen's phone, password and code fields, plus the get-code button,
 * into the target activity. Clicks on the get-code and finish buttons are sent to its clickBtn.
 * The finish button gets a listener but is not stored in a field, which is why unbind clears only
 * the four stored views.
 */
package com.galdenia.businesssjb.activitys.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class PwdFindActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.account.PwdFindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.phonenumEt = finder.castView(finder.findRequiredView(source, R.id.et_phonenum, "field 'phonenumEt'"), R.id.et_phonenum, "field 'phonenumEt'");
    target.pwdEt = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'pwdEt'"), R.id.et_password, "field 'pwdEt'");
    target.vcodeEt = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'vcodeEt'"), R.id.et_code, "field 'vcodeEt'");
    // The view variable is reused: first for the get-code button, which is both stored and given a
    // listener, then for the finish button, which only gets a listener.
    view = finder.findRequiredView(source, R.id.btn_code, "field 'codeBtn' and method 'clickBtn'");
    target.codeBtn = finder.castView(view, R.id.btn_code, "field 'codeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_finish, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.phonenumEt = null;
    target.pwdEt = null;
    target.vcodeEt = null;
    target.codeBtn = null;
  }
}
