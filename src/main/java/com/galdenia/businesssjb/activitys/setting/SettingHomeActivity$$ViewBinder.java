/*
 * Connects SettingHomeActivity's views to its code for ButterKnife. bind looks up the version
 * label and stores it in versionName, then gives five setting rows click listeners that forward to
 * clickView, and unbind releases the label again. bind has to run after the layout is set, because
 * every lookup is required.
 */
package com.galdenia.businesssjb.activitys.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class SettingHomeActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.setting.SettingHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.tv_versionName, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.tv_versionName, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.view_account, "method 'clickView'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks for a moment after one, so
    // taps are filtered twice: once here and once by clickView's own check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_msg, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_clear, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_about, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_update, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.versionName = null;
  }
}
