/*
 * Connects the shop-creation fragment's fields to views in its inflated layout and sends clicks on
 * the address text, picture, create button and agreement text to the fragment's single clickViews
 * handler, which tells them apart by view id. bind looks up each view with findRequiredView, which
 * fails with an error naming the field or method if the id is missing, and then castView converts
 * it to the field's type. The agreement view gets a listener but is never stored in a field.
 * unbind nulls the eight bound fields and leaves the listeners on the views.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class ShopCreateFragment$$ViewBinder<T extends ShopCreateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each listener is attached to the view just
        // found before the next lookup replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.et_shopname, "field 'shopNameEt'");
        target.shopNameEt = finder.castView(view, R.id.et_shopname, "field 'shopNameEt'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'adddrssTv' and method 'clickViews'");
        target.adddrssTv = finder.castView(view, R.id.tv_address, "field 'adddrssTv'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a view makes a
        // single clickViews call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickViews(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_shopaddress, "field 'shopAdEt'");
        target.shopAdEt = finder.castView(view, R.id.et_shopaddress, "field 'shopAdEt'");
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'picIv' and method 'clickViews'");
        target.picIv = finder.castView(view, R.id.iv_pic, "field 'picIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickViews(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_create, "field 'createBtn' and method 'clickViews'");
        target.createBtn = finder.castView(view, R.id.btn_create, "field 'createBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickViews(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_not_audit, "field 'notAudit'");
        target.notAudit = finder.castView(view, R.id.tv_not_audit, "field 'notAudit'");
        view = finder.findRequiredView(source, R.id.tv_upload, "field 'uploadTv'");
        target.uploadTv = finder.castView(view, R.id.tv_upload, "field 'uploadTv'");
        // The agreement view is only wired to the click handler, so it has no field to fill here
        // or to clear in unbind.
        view = finder.findRequiredView(source, R.id.tv_agreement, "method 'clickViews'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickViews(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the listeners set in bind stay on the views and still hold
        // the target.
        target.mRefreshLayout = null;
        target.shopNameEt = null;
        target.adddrssTv = null;
        target.shopAdEt = null;
        target.picIv = null;
        target.createBtn = null;
        target.notAudit = null;
        target.uploadTv = null;
    }
}
