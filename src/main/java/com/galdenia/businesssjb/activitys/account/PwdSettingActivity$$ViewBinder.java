/*
 * Stores the password field in the target activity and sends finish-button clicks to its clickBtn.
 * The unbind method clears only pwdEt, since the button is never kept in a field.
 */
package com.galdenia.businesssjb.activitys.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class PwdSettingActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.account.PwdSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.pwdEt = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'pwdEt'"), R.id.et_password, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.btn_finish, "method 'clickBtn'");
    // The debouncing listener drops a repeat tap that arrives before the first one is handled, so
    // a quick double tap does not submit twice.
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
  }
}
