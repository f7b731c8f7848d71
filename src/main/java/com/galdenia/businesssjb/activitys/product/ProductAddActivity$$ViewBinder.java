/*
 * Connects ProductAddActivity to its layout through ButterKnife. bind finds four views in the
 * source and casts each into the matching activity field. It also attaches a click handler to
 * three container views, and all three forward to the same clickViews method, which tells them
 * apart by view id. unbind clears only the four field references.
 */
package com.galdenia.businesssjb.activitys.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class ProductAddActivity$$ViewBinder<T extends ProductAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not found in the source; the quoted text names the
        // field or method in that failure message.
        view = finder.findRequiredView(source, R.id.tv_spu_name, "field 'spuNameEt'");
        target.spuNameEt = finder.castView(view, R.id.tv_spu_name, "field 'spuNameEt'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'categoryTv'");
        target.categoryTv = finder.castView(view, R.id.tv_category, "field 'categoryTv'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'descTv'");
        target.descTv = finder.castView(view, R.id.tv_desc, "field 'descTv'");
        view = finder.findRequiredView(source, R.id.tv_picdetail, "field 'picDetailTv'");
        target.picDetailTv = finder.castView(view, R.id.tv_picdetail, "field 'picDetailTv'");
        view = finder.findRequiredView(source, R.id.view_category, "method 'clickViews'");
        // DebouncingOnClickListener ignores further clicks that arrive before the current one has
        // been dispatched, so a quick double tap does not open the same editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickViews(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_desc, "method 'clickViews'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickViews(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_picdetail, "method 'clickViews'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickViews(p0);
            }
        });
    }

    /**
     * Only the four bound fields are nulled; the click listeners set in bind stay on their views
     * and keep their reference to target.
     */
    @Override
    public void unbind(T target) {
        target.spuNameEt = null;
        target.categoryTv = null;
        target.descTv = null;
        target.picDetailTv = null;
    }
}
