/*
 * Connects the views in an OrderManageActivity's layout to its fields and sends their clicks to
 * its clickViews method. bind looks up each id in source through the finder and casts it to the
 * field's type where the field is not a plain View. It stores the view on target and, for
 * clickable ids, attaches a listener that passes the clicked view to target.clickViews. unbind
 * later clears the same fifteen fields. The view local is reused for every id that also needs a
 * listener.
 */
package com.galdenia.businesssjb.activitys.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class OrderManageActivity$$ViewBinder<T extends OrderManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids fails here
   * with the quoted description instead of leaving a null field. Each description names the field
   * or method that needed the id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object both fills the field and gets the listener, so clickViews receives the
    // exact view whose id it switches on.
    view = finder.findRequiredView(source, R.id.btn_shop, "field 'shopBtn' and method 'clickViews'");
    target.shopBtn = finder.castView(view, R.id.btn_shop, "field 'shopBtn'");
    // DebouncingOnClickListener filters quick repeat clicks before doClick runs, and doClick only
    // hands the view to clickViews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cross, "field 'crossBtn' and method 'clickViews'");
    target.crossBtn = finder.castView(view, R.id.btn_cross, "field 'crossBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'clickViews'");
    target.backIv = finder.castView(view, R.id.iv_back, "field 'backIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    // The two pagers only fill fields and get no click listener, since clickViews has no case for
    // their ids.
    target.shopVp = finder.castView(finder.findRequiredView(source, R.id.vp_shop, "field 'shopVp'"), R.id.vp_shop, "field 'shopVp'");
    target.crossVp = finder.castView(finder.findRequiredView(source, R.id.vp_cross, "field 'crossVp'"), R.id.vp_cross, "field 'crossVp'");
    view = finder.findRequiredView(source, R.id.rbtn_01, "field 'radioButton1' and method 'clickViews'");
    target.radioButton1 = finder.castView(view, R.id.rbtn_01, "field 'radioButton1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_02, "field 'radioButton2' and method 'clickViews'");
    target.radioButton2 = finder.castView(view, R.id.rbtn_02, "field 'radioButton2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_03, "field 'radioButton3' and method 'clickViews'");
    target.radioButton3 = finder.castView(view, R.id.rbtn_03, "field 'radioButton3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_04, "field 'radioButton4' and method 'clickViews'");
    target.radioButton4 = finder.castView(view, R.id.rbtn_04, "field 'radioButton4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_choose, "field 'chooseView' and method 'clickViews'");
    // chooseView is stored without castView because its field is declared as a plain View, so
    // there is no type to check.
    target.chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    // These three buttons are only stored. Dropdown clicks arrive through the separate
    // view_refund, view_finish and view_close ids below, and clickViews marks the choice through
    // the buttons' selected state.
    target.refundBtn = finder.castView(finder.findRequiredView(source, R.id.btn_refund, "field 'refundBtn'"), R.id.btn_refund, "field 'refundBtn'");
    target.finishBtn = finder.castView(finder.findRequiredView(source, R.id.btn_finish, "field 'finishBtn'"), R.id.btn_finish, "field 'finishBtn'");
    target.closeBtn = finder.castView(finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn'"), R.id.btn_close, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.view_empty_, "field 'emptyView' and method 'clickViews'");
    target.emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    target.emptyTv = finder.castView(finder.findRequiredView(source, R.id.tv_normal_empty_, "field 'emptyTv'"), R.id.tv_normal_empty_, "field 'emptyTv'");
    // These three ids get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.view_refund, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_finish, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_close, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, so the activity no longer holds those views; the
   * listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.shopBtn = null;
    target.crossBtn = null;
    target.backIv = null;
    target.shopVp = null;
    target.crossVp = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.chooseView = null;
    target.refundBtn = null;
    target.finishBtn = null;
    target.closeBtn = null;
    target.emptyView = null;
    target.emptyTv = null;
  }
}
