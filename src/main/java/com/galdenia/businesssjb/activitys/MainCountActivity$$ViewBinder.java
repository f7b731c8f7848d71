/*
 * Connects MainCountActivity's view fields and click handling to the inflated layout. bind looks
 * up each id in source through the finder. Where the field type is narrower than View it casts the
 * view, then stores it on the target. For clickable ids it installs a DebouncingOnClickListener
 * that forwards to target.clickViews. unbind nulls the same 30 fields that bind assigns but leaves
 * the click listeners on the views. bind has to run before the activity reads any bound field, and
 * after unbind those fields are null again.
 */
package com.galdenia.businesssjb.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;
import com.galdenia.nutriunionlibrary.widgets.risetextview.RiseNumberTextView;
import com.galdenia.nutriunionlibrary.widgets.scrollview.ObservableScrollView;

/**
 * T is bounded by MainCountActivity so the binder can write that activity's package-visible fields
 * directly, with no reflection.
 */
public class MainCountActivity$$ViewBinder<T extends MainCountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception that quotes its description string when the
   * id is absent from source. A layout missing any of these ids therefore stops binding at the
   * first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // topRView is declared as a plain View, so the found view is stored without a castView check.
    view = finder.findRequiredView(source, R.id.rl_top, "field 'topRView'");
    target.topRView = view;
    // The description names both a field and a method because the same view is both stored and
    // made clickable.
    view = finder.findRequiredView(source, R.id.sdv_icon, "field 'iconSdv' and method 'clickViews'");
    // castView checks that the view really is a SimpleDraweeView, and reports the field named in
    // the string if it is not.
    target.iconSdv = (SimpleDraweeView) finder.castView(view, R.id.sdv_icon, "field 'iconSdv'");
    // The debouncing listener drops rapid repeat taps before they reach clickViews, which applies
    // its own ViewUtil.isFastDoubleClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    // The name text shares clickViews with the avatar, and both lead to the same case there.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv' and method 'clickViews'");
    target.nameTv = (TextView) finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_head, "field 'headTv'");
    target.headTv = (TextView) finder.castView(view, R.id.tv_head, "field 'headTv'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'monthTv'");
    target.monthTv = (TextView) finder.castView(view, R.id.tv_month, "field 'monthTv'");
    // The field name mothtRntv is used as declared; it is the only amount field cast to
    // RiseNumberTextView, which the activity animates.
    view = finder.findRequiredView(source, R.id.rntv_month, "field 'mothtRntv'");
    target.mothtRntv = (RiseNumberTextView) finder.castView(view, R.id.rntv_month, "field 'mothtRntv'");
    view = finder.findRequiredView(source, R.id.tv_unreceive, "field 'unreceiveTv'");
    target.unreceiveTv = (TextView) finder.castView(view, R.id.tv_unreceive, "field 'unreceiveTv'");
    // Despite the rntv id prefix, unreceiveRntv and allRntv are cast only to TextView, so they
    // receive plain setText calls.
    view = finder.findRequiredView(source, R.id.rntv_unreceive, "field 'unreceiveRntv'");
    target.unreceiveRntv = (TextView) finder.castView(view, R.id.rntv_unreceive, "field 'unreceiveRntv'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'allTv'");
    target.allTv = (TextView) finder.castView(view, R.id.tv_all, "field 'allTv'");
    view = finder.findRequiredView(source, R.id.rntv_all, "field 'allRntv'");
    target.allRntv = (TextView) finder.castView(view, R.id.rntv_all, "field 'allRntv'");
    // The shop, cross, current and three controls are kept as plain Views because the activity
    // only reads and sets their selected state.
    view = finder.findRequiredView(source, R.id.btn_shop_office, "field 'shopBtn'");
    target.shopBtn = view;
    view = finder.findRequiredView(source, R.id.btn_cross_office, "field 'crossBtn'");
    target.crossBtn = view;
    view = finder.findRequiredView(source, R.id.btn_current, "field 'currentBtn'");
    target.currentBtn = view;
    view = finder.findRequiredView(source, R.id.btn_three, "field 'threeView'");
    target.threeView = view;
    view = finder.findRequiredView(source, R.id.tv_cross_office, "field 'officeCrossTv'");
    target.officeCrossTv = view;
    view = finder.findRequiredView(source, R.id.tv_shop_office, "field 'officeShopTv'");
    target.officeShopTv = view;
    // The _01 views mirror the first set of selector views. The activity keeps both sets in the
    // same selected state.
    view = finder.findRequiredView(source, R.id.btn_shop_office_01, "field 'shopBtn01'");
    target.shopBtn01 = view;
    view = finder.findRequiredView(source, R.id.btn_cross_office_01, "field 'crossBtn01'");
    target.crossBtn01 = view;
    view = finder.findRequiredView(source, R.id.btn_current_01, "field 'currentBtn01'");
    target.currentBtn01 = view;
    view = finder.findRequiredView(source, R.id.btn_three_01, "field 'threeView01'");
    target.threeView01 = view;
    view = finder.findRequiredView(source, R.id.tv_cross_office_01, "field 'officeCrossTv01'");
    target.officeCrossTv01 = view;
    view = finder.findRequiredView(source, R.id.tv_shop_office_01, "field 'officeShopTv01'");
    target.officeShopTv01 = view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'topView'");
    target.topView = view;
    // topSv and incomeSv are both ObservableScrollView so the activity can listen to one and
    // scroll the other to match.
    view = finder.findRequiredView(source, R.id.sv_top, "field 'topSv'");
    target.topSv = (ObservableScrollView) finder.castView(view, R.id.sv_top, "field 'topSv'");
    view = finder.findRequiredView(source, R.id.sv_income, "field 'incomeSv'");
    target.incomeSv = (ObservableScrollView) finder.castView(view, R.id.sv_income, "field 'incomeSv'");
    view = finder.findRequiredView(source, R.id.top_bg_view, "field 'topBgView'");
    target.topBgView = view;
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    // The settings icon is cast to ImageView because the scroll listener swaps its image resource.
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'settingIv' and method 'clickViews'");
    target.settingIv = (ImageView) finder.castView(view, R.id.iv_setting, "field 'settingIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chart, "field 'chartContent'");
    target.chartContent = view;
    view = finder.findRequiredView(source, R.id.ll_choose_01, "field 'chooseView'");
    target.chooseView = view;
    // These ids are looked up only to attach clicks. No field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_current, "method 'clickViews'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_current_01, "method 'clickViews'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_three, "method 'clickViews'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_three_01, "method 'clickViews'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cross, "method 'clickViews'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cross_01, "method 'clickViews'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop, "method 'clickViews'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_01, "method 'clickViews'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_icome, "method 'clickViews'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_unclear, "method 'clickViews'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_total, "method 'clickViews'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_new_guide, "method 'clickViews'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
  }

  /**
   * Only fields are cleared. Listeners installed by bind stay attached to the views, and their
   * target reference stays with them.
   */
  @Override public void unbind(T target) {
    target.topRView = null;
    target.iconSdv = null;
    target.nameTv = null;
    target.headTv = null;
    target.monthTv = null;
    target.mothtRntv = null;
    target.unreceiveTv = null;
    target.unreceiveRntv = null;
    target.allTv = null;
    target.allRntv = null;
    target.shopBtn = null;
    target.crossBtn = null;
    target.currentBtn = null;
    target.threeView = null;
    target.officeCrossTv = null;
    target.officeShopTv = null;
    target.shopBtn01 = null;
    target.crossBtn01 = null;
    target.currentBtn01 = null;
    target.threeView01 = null;
    target.officeCrossTv01 = null;
    target.officeShopTv01 = null;
    target.topView = null;
    target.topSv = null;
    target.incomeSv = null;
    target.topBgView = null;
    target.mRefreshLayout = null;
    target.settingIv = null;
    target.chartContent = null;
    target.chooseView = null;
  }
}
