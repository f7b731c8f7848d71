/*
 * Connects ShopManageActivity's view fields and click handling to its inflated layout through
 * ButterKnife's Finder. bind looks up each view by resource id in source, casts and stores the
 * seven display views, then sends clicks on six row containers to target.clickViews. unbind clears
 * the stored view fields. bind must run after the layout has been set on the source, because every
 * lookup is required and fails when an id is absent. ShopManageActivity meets this by calling
 * ButterKnife.bind after setContentView.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

public class ShopManageActivity$$ViewBinder<T extends ShopManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The description string passed with each id only
        // names the field or method in the error raised when a required view is absent.
        View view;
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'logoIv'");
        // castView casts to the declared field type, SimpleDraweeView here. A layout that uses a
        // different widget class under iv_logo therefore fails at bind time rather than on first
        // use.
        target.logoIv = finder.castView(view, R.id.iv_logo, "field 'logoIv'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'shopNameTv'");
        target.shopNameTv = finder.castView(view, R.id.tv_name, "field 'shopNameTv'");
        view = finder.findRequiredView(source, R.id.tv_certified, "field 'certifiedTv'");
        target.certifiedTv = finder.castView(view, R.id.tv_certified, "field 'certifiedTv'");
        view = finder.findRequiredView(source, R.id.tv_bindcard, "field 'bindCardTv'");
        target.bindCardTv = finder.castView(view, R.id.tv_bindcard, "field 'bindCardTv'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'codeTv'");
        target.codeTv = finder.castView(view, R.id.tv_code, "field 'codeTv'");
        view = finder.findRequiredView(source, R.id.tv_wechat, "field 'wechatTv'");
        target.wechatTv = finder.castView(view, R.id.tv_wechat, "field 'wechatTv'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        // From here on the views are looked up only to attach listeners and are not kept in
        // fields, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_name, "method 'clickViews'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handed off on the main thread. clickViews adds its own fast-double-click check on top of
        // this.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    // Every row forwards the clicked view, so clickViews tells the rows apart by
                    // v.getId().
                    target.clickViews(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_certified, "method 'clickViews'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.clickViews(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_staff, "method 'clickViews'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.clickViews(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_wechat, "method 'clickViews'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.clickViews(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_bank, "method 'clickViews'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.clickViews(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_shop_edit, "method 'clickViews'");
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

    /**
     * Only the field references are nulled; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.logoIv = null;
        target.shopNameTv = null;
        target.certifiedTv = null;
        target.bindCardTv = null;
        target.codeTv = null;
        target.wechatTv = null;
        target.mRefreshLayout = null;
    }
}
