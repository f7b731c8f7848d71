/*
 * Connects ShopStaffEditActivity's view fields to the views in its inflated layout, and clears
 * them again. bind looks up each id through the Finder, casts the view to the field's type and
 * stores it on the target. The admin and staff radio buttons also get click listeners that forward
 * to the activity's clickView. unbind sets each field that bind assigned back to null, so the
 * activity no longer holds those views.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;

public class ShopStaffEditActivity$$ViewBinder<T extends ShopStaffEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is missing, so every one of
    // these ids must exist in the layout; the plain View fields skip castView.
    target.editView = finder.findRequiredView(source, R.id.ll_edit, "field 'editView'");
    target.addView = finder.findRequiredView(source, R.id.ll_add, "field 'addView'");
    target.timeView = finder.findRequiredView(source, R.id.ll_time, "field 'timeView'");
    target.remindTv = finder.findRequiredView(source, R.id.tv_add_remind, "field 'remindTv'");
    target.accountEt = finder.castView(finder.findRequiredView(source, R.id.tv_account, "field 'accountEt'"), R.id.tv_account, "field 'accountEt'");
    target.iconSdv = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'iconSdv'"), R.id.iv_icon, "field 'iconSdv'");
    target.nameTv = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'"), R.id.tv_name, "field 'nameTv'");
    target.phoneTv = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'phoneTv'"), R.id.tv_phone, "field 'phoneTv'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.rgbtn_role, "field 'radioGroup'"), R.id.rgbtn_role, "field 'radioGroup'");
    View view;
    // The looked-up view is kept in a local so the same instance is both cast into the field and
    // given the listener; the debouncing listener filters rapid repeat clicks before passing the
    // clicked view to clickView.
    view = finder.findRequiredView(source, R.id.rbtn_admin, "field 'adminBtn' and method 'clickView'");
    target.adminBtn = finder.castView(view, R.id.rbtn_admin, "field 'adminBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.clickView(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_staff, "field 'staffBtn' and method 'clickView'");
    target.staffBtn = finder.castView(view, R.id.rbtn_staff, "field 'staffBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.clickView(clicked);
      }
    });
    target.timeTv = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'timeTv'"), R.id.tv_time, "field 'timeTv'");
  }

  /**
   * Nulls the twelve fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.editView = null;
    target.addView = null;
    target.timeView = null;
    target.remindTv = null;
    target.accountEt = null;
    target.iconSdv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.radioGroup = null;
    target.adminBtn = null;
    target.staffBtn = null;
    target.timeTv = null;
  }
}
