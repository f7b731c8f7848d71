/*
 * Binds CodeInputActivity's label and code fields to the tv_name and tv_code views, failing if
 * either is missing, and clears both on unbind; tv_code is cast to the field's EditText type.
 */
package com.galdenia.businesssjb.activitys.qrsan;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class CodeInputActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.qrsan.CodeInputActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.tv_code, "field 'codeEt'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.codeEt = null;
  }
}
