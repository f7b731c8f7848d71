/*
 * Looks up the avatar, name and sex-choice views in the given source by id, stores them in the
 * target activity's fields, and sends taps on the avatar to its clickView. The unbind method
 * clears those same three fields so the activity no longer holds the views.
 */
package com.galdenia.businesssjb.activitys.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class PersonalEditActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.account.PersonalEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_icon, "field 'iconSdv' and method 'clickView'");
    target.iconSdv = finder.castView(view, R.id.sdv_icon, "field 'iconSdv'");
    // The debouncing listener drops a repeat tap that arrives before the first one is handled, so
    // the photo picker is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.nameEt = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'nameEt'"), R.id.et_name, "field 'nameEt'");
    target.sexRgbtn = finder.castView(finder.findRequiredView(source, R.id.rgbtn_sex, "field 'sexRgbtn'"), R.id.rgbtn_sex, "field 'sexRgbtn'");
  }

  @Override
  public void unbind(T target) {
    target.iconSdv = null;
    target.nameEt = null;
    target.sexRgbtn = null;
  }
}
