/*
 * Binds PwdInputDialog's four fields by id and sends confirm-button clicks, through a debouncing
 * listener, to the dialog's confirm method.
 */
package com.galdenia.businesssjb.widgets.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class PwdInputDialog$$ViewBinder<T extends PwdInputDialog> implements ButterKnife.ViewBinder<T> {
    public PwdInputDialog$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.pwdEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'pwdEt'"), R.id.et_password, "field 'pwdEt'");
        target.remindTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remind, "field 'remindTv'"), R.id.tv_remind, "field 'remindTv'");
        target.loadingView = (View) finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
        target.loadingIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_loading, "field 'loadingIv'"), R.id.iv_loading, "field 'loadingIv'");
        ((View) finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.pwdEt = null;
        target.remindTv = null;
        target.loadingView = null;
        target.loadingIv = null;
    }
}
