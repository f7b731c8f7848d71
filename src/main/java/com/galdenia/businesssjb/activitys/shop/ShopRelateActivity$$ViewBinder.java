/*
 * Wires ShopRelateActivity to its layout. bind stores the required iv_pic view in picView and
 * sends clicks on the create and add buttons to target.clickViews; unbind clears picView. Binding
 * must follow layout inflation, because a missing id makes the required lookup fail.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class ShopRelateActivity$$ViewBinder<T extends ShopRelateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'picView'");
        target.picView = finder.castView(view, R.id.iv_pic, "field 'picView'");
        // The two buttons are not kept as fields. clickViews tells them apart by the clicked
        // view's id.
        view = finder.findRequiredView(source, R.id.btn_create, "method 'clickViews'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.clickViews(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.btn_add, "method 'clickViews'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.clickViews(p0);
                }
            });
    }

    @Override
    public void unbind(T target) {
        target.picView = null;
    }
}
