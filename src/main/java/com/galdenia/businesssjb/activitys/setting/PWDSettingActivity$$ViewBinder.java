/*
 * Fills phoneEt and pwdEt of a PWDSettingActivity from the et_phonenum and et_password views. It
 * also routes debounced taps on btn_finish to the activity's finish(View) method. Every view is
 * required, so a layout missing any of them makes bind throw. unbind clears only the two fields,
 * and the click listener set on the button view is not removed.
 */
package com.galdenia.businesssjb.activitys.setting;

import android.view.View;

import com.galdenia.businesssjb.R;

public class PWDSettingActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.setting.PWDSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_phonenum, "field 'phoneEt'");
        target.phoneEt = finder.castView(view, R.id.et_phonenum, "field 'phoneEt'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'pwdEt'");
        target.pwdEt = finder.castView(view, R.id.et_password, "field 'pwdEt'");
        view = finder.findRequiredView(source, R.id.btn_finish, "method 'finish'");
        ((android.view.View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        // This is the one-argument finish(View) click handler, not
                        // Activity.finish().
                        target.finish(clickedView);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // The button is not held in a field, so only the two edit texts need clearing.
        target.phoneEt = null;
        target.pwdEt = null;
    }
}
