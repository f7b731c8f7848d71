/*
 * Binds NormalDialog's six annotated fields to views found by id in the inflated dialog layout,
 * and clears them again on unbind.
 */
package com.galdenia.businesssjb.widgets.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class NormalDialog$$ViewBinder<T extends NormalDialog> implements ButterKnife.ViewBinder<T> {
    public NormalDialog$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent; castView checks that the found view fits
        // the field type.
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'"), R.id.tv_title, "field 'titleTv'");
        target.msgTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_msg, "field 'msgTv'"), R.id.tv_msg, "field 'msgTv'");
        target.cancelView = (View) finder.findRequiredView(source, R.id.view_cancel, "field 'cancelView'");
        target.confirmView = (View) finder.findRequiredView(source, R.id.view_confirm, "field 'confirmView'");
        target.cancelBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn'"), R.id.btn_cancel, "field 'cancelBtn'");
        target.confirmBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn'"), R.id.btn_confirm, "field 'confirmBtn'");
    }

    /**
     * Only the fields are nulled. Click listeners already set on the views stay in place.
     */
    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.msgTv = null;
        target.cancelView = null;
        target.confirmView = null;
        target.cancelBtn = null;
        target.confirmBtn = null;
    }
}
