/*
 * Binds PicVerifyDialog's three fields by id. It routes clicks on the picture and on the confirm
 * button to the dialog's clickViews, which tells them apart by view id.
 */
package com.galdenia.businesssjb.widgets.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class PicVerifyDialog$$ViewBinder<T extends PicVerifyDialog> implements ButterKnife.ViewBinder<T> {
    public PicVerifyDialog$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View picView = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'picIv' and method 'clickViews'");
        target.picIv = (ImageView) finder.castView(picView, R.id.iv_pic, "field 'picIv'");
        picView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickViews(clicked);
            }
        });
        target.picEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_pic, "field 'picEt'"), R.id.et_pic, "field 'picEt'");
        View confirmView = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'comfirmBtn' and method 'clickViews'");
        target.comfirmBtn = (Button) finder.castView(confirmView, R.id.btn_confirm, "field 'comfirmBtn'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickViews(clicked);
            }
        });
    }

    /**
     * Clears only the fields. The click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.picIv = null;
        target.picEt = null;
        target.comfirmBtn = null;
    }
}
