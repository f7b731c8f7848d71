/*
 * Connects the views of the shop-creation layout to ShopCreateActivity's fields and sends clicks
 * on four of them to its one clickViews handler. bind finds each id in the source, casts it and
 * assigns it, then attaches a DebouncingOnClickListener to the clickable ones, which drops quick
 * repeat clicks. unbind clears the seven view fields so the activity no longer holds the views.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class ShopCreateActivity$$ViewBinder<T extends ShopCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and its message uses the
    // description string given here.
    view = finder.findRequiredView(source, R.id.et_shopname, "field 'shopNameEt'");
    target.shopNameEt = finder.castView(view, R.id.et_shopname, "field 'shopNameEt'");
    // The address view is both stored and clickable, so the shared `view` local is used again
    // right after the cast to attach its listener.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'adddrssTv' and method 'clickViews'");
    target.adddrssTv = finder.castView(view, R.id.tv_address, "field 'adddrssTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickViews(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_shopaddress, "field 'shopAdEt'");
    target.shopAdEt = finder.castView(view, R.id.et_shopaddress, "field 'shopAdEt'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'picIv' and method 'clickViews'");
    target.picIv = finder.castView(view, R.id.iv_pic, "field 'picIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickViews(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_create, "field 'createBtn' and method 'clickViews'");
    target.createBtn = finder.castView(view, R.id.btn_create, "field 'createBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickViews(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_not_audit, "field 'notAudit'");
    target.notAudit = finder.castView(view, R.id.tv_not_audit, "field 'notAudit'");
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'uploadTv'");
    target.uploadTv = finder.castView(view, R.id.tv_upload, "field 'uploadTv'");
    // The agreement view gets a click listener but no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'clickViews'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickViews(p0);
        }
      });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.shopNameEt = null;
    target.adddrssTv = null;
    target.shopAdEt = null;
    target.picIv = null;
    target.createBtn = null;
    target.notAudit = null;
    target.uploadTv = null;
  }
}
