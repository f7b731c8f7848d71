/*
 * Connects the registration screen's views to the RegistActivity fields it renders into and routes
 * their clicks back to it. bind looks up each required view by id, casts it into the matching
 * field where one exists, and attaches a debounced listener that forwards the clicked view to
 * clickBtn. unbind clears the same four fields that bind filled.
 */
package com.galdenia.businesssjb.activitys.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; findRequiredView takes a description that names the
    // field and method, used when the view is absent.
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_code, "field 'codeBtn' and method 'clickBtn'");
    target.codeBtn = (Button) finder.castView(view, R.id.btn_code, "field 'codeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_agreement, "field 'agreementTv' and method 'clickBtn'");
    target.agreementTv = (TextView) finder.castView(view, R.id.tv_agreement, "field 'agreementTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_phonenum, "field 'phonenumEt'");
    target.phonenumEt = (EditText) finder.castView(view, R.id.et_phonenum, "field 'phonenumEt'");
    view = (View) finder.findRequiredView(source, R.id.et_code, "field 'codeEt'");
    target.codeEt = (EditText) finder.castView(view, R.id.et_code, "field 'codeEt'");
    // The register button is looked up only to attach its listener; it has no field, which is why
    // unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.btn_regist, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field bind assigned is reset so the target holds no view references after unbinding.
    target.codeBtn = null;
    target.agreementTv = null;
    target.phonenumEt = null;
    target.codeEt = null;
  }
}
