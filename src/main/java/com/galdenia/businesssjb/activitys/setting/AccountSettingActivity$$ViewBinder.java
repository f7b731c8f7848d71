/*
 * Binds a tap on the ll_pwd view of an AccountSettingActivity to its clickViews method through
 * ButterKnife's debouncing click listener, which drops repeat taps that come within a short
 * window. The view is looked up as required, so bind throws if the layout lacks it.
 */
package com.galdenia.businesssjb.activitys.setting;

import android.view.View;

import com.galdenia.businesssjb.R;

public class AccountSettingActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.setting.AccountSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_pwd, "method 'clickViews'");
        ((android.view.View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.clickViews(clickedView);
                    }
                });
    }

    /**
     * Nothing is cleared here because bind assigns no fields on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
