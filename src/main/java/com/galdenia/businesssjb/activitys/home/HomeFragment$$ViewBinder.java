/*
 * Connects HomeFragment's fields and its single click handler, clickViews, to the views of an
 * inflated layout for ButterKnife. bind looks up each id under source through the Finder and
 * stores the view in the matching field of target, casting it where the field's type is narrower
 * than View. For each id listed for clicks, bind also installs a debouncing listener that hands
 * the tapped view to clickViews, which branches on the view's id. unbind clears the fields that
 * bind set. bind must run after the layout is inflated and before any code reads these fields.
 */
package com.galdenia.businesssjb.activitys.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

/**
 * T is bounded by HomeFragment so the binder can write the fragment's package-private fields
 * directly. ButterKnife.bind(this, view) in HomeFragment.onCreateView lands in bind below.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root passed to ButterKnife.bind, and finder searches it. Every lookup
   * is required: if the layout lacks an id, findRequiredView throws and names the field or method
   * from the description string. The local view is reused for each lookup that needs both a field
   * and a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rl_top is kept as a plain View, so there is no cast. Its click reaches clickViews, which has
    // no case for this id and only shows and hides the loading view around the switch.
    view = finder.findRequiredView(source, R.id.rl_top, "field 'topRView' and method 'clickViews'");
    target.topRView = view;
    // DebouncingOnClickListener drops further clicks, on any such listener, until the main thread
    // has run the re-enable step it posts. clickViews adds its own fast-double-click check on top
    // of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sdv_icon, "field 'iconSdv' and method 'clickViews'");
    // castView casts to the field's declared type, SimpleDraweeView here, and throws with the
    // description if the view has another class.
    target.iconSdv = finder.castView(view, R.id.sdv_icon, "field 'iconSdv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv' and method 'clickViews'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_head, "field 'headTv' and method 'clickViews'");
    target.headTv = finder.castView(view, R.id.tv_head, "field 'headTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    // headChooseView gets a field but no listener; HomeFragment.scaleTv animates it.
    target.headChooseView = finder.findRequiredView(source, R.id.ll_head_tv, "field 'headChooseView'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'flagIv' and method 'clickViews'");
    target.flagIv = finder.castView(view, R.id.iv_flag, "field 'flagIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    // The fields from here through allRntv are display only: they are looked up and cast, with no
    // click listener.
    target.monthTv = finder.castView(finder.findRequiredView(source, R.id.tv_month, "field 'monthTv'"), R.id.tv_month, "field 'monthTv'");
    target.mothtRntv = finder.castView(finder.findRequiredView(source, R.id.rntv_month, "field 'mothtRntv'"), R.id.rntv_month, "field 'mothtRntv'");
    target.unreceiveTv = finder.castView(finder.findRequiredView(source, R.id.tv_unreceive, "field 'unreceiveTv'"), R.id.tv_unreceive, "field 'unreceiveTv'");
    target.unreceiveRntv = finder.castView(finder.findRequiredView(source, R.id.rntv_unreceive, "field 'unreceiveRntv'"), R.id.rntv_unreceive, "field 'unreceiveRntv'");
    target.allTv = finder.castView(finder.findRequiredView(source, R.id.tv_all, "field 'allTv'"), R.id.tv_all, "field 'allTv'");
    target.allRntv = finder.castView(finder.findRequiredView(source, R.id.rntv_all, "field 'allRntv'"), R.id.rntv_all, "field 'allRntv'");
    // shopBtn, crossBtn and their text labels tv_shop and tv_cross each get a listener. clickViews
    // gives each button and its label the same branch.
    view = finder.findRequiredView(source, R.id.btn_shop, "field 'shopBtn' and method 'clickViews'");
    target.shopBtn = finder.castView(view, R.id.btn_shop, "field 'shopBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cross, "field 'crossBtn' and method 'clickViews'");
    target.crossBtn = finder.castView(view, R.id.btn_cross, "field 'crossBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'shopTv' and method 'clickViews'");
    target.shopTv = finder.castView(view, R.id.tv_shop, "field 'shopTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cross, "field 'crossTv' and method 'clickViews'");
    target.crossTv = finder.castView(view, R.id.tv_cross, "field 'crossTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    // The two line charts, the top containers and the scroll views have no click handling.
    // HomeFragment drives them from its data and scroll callbacks.
    target.mLineView = finder.castView(finder.findRequiredView(source, R.id.lineview, "field 'mLineView'"), R.id.lineview, "field 'mLineView'");
    target.topView = finder.findRequiredView(source, R.id.ll_top, "field 'topView'");
    target.btnView = finder.findRequiredView(source, R.id.ll_btn_view, "field 'btnView'");
    target.newView = finder.findRequiredView(source, R.id.ll_new, "field 'newView'");
    target.customLineView = finder.castView(finder.findRequiredView(source, R.id.lineview_custom, "field 'customLineView'"), R.id.lineview_custom, "field 'customLineView'");
    // The bind-card row is both a field and clickable. clickViews uses it to open the bank screen,
    // and setViews shows it only for type "-1".
    view = finder.findRequiredView(source, R.id.view_bindcard, "field 'cardView' and method 'clickViews'");
    target.cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    target.cardTv = finder.castView(finder.findRequiredView(source, R.id.tv_bindcard, "field 'cardTv'"), R.id.tv_bindcard, "field 'cardTv'");
    // ll_change is both a field and clickable. scaleTv toggles its visibility, and a tap on it
    // runs scaleTv and rotateIv, which toggles the chooser and the arrow back.
    view = finder.findRequiredView(source, R.id.ll_change, "field 'changeView' and method 'clickViews'");
    target.changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    target.topSv = finder.castView(finder.findRequiredView(source, R.id.sv_top, "field 'topSv'"), R.id.sv_top, "field 'topSv'");
    target.incomeSv = finder.castView(finder.findRequiredView(source, R.id.sv_income, "field 'incomeSv'"), R.id.sv_income, "field 'incomeSv'");
    target.topBgView = finder.findRequiredView(source, R.id.top_bg_view, "field 'topBgView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'"), R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'settingIv' and method 'clickViews'");
    target.settingIv = finder.castView(view, R.id.iv_setting, "field 'settingIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    target.headDivider1 = finder.findRequiredView(source, R.id.divider_head_1, "field 'headDivider1'");
    target.headDivider2 = finder.findRequiredView(source, R.id.divider_head_2, "field 'headDivider2'");
    // The three header choices share clickViews. It tells them apart by id and sets typeStr
    // accordingly.
    view = finder.findRequiredView(source, R.id.tv_head_01, "field 'tvHead1' and method 'clickViews'");
    target.tvHead1 = finder.castView(view, R.id.tv_head_01, "field 'tvHead1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_head_02, "field 'tvHead2' and method 'clickViews'");
    target.tvHead2 = finder.castView(view, R.id.tv_head_02, "field 'tvHead2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_head_03, "field 'tvHead3' and method 'clickViews'");
    target.tvHead3 = finder.castView(view, R.id.tv_head_03, "field 'tvHead3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    target.chooseView = finder.findRequiredView(source, R.id.ll_choose, "field 'chooseView'");
    view = finder.findRequiredView(source, R.id.view_staff_achievement, "field 'staffView' and method 'clickViews'");
    target.staffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    // The office panel's selectors and their _01 copies are bound as plain Views with no listeners
    // of their own. Taps land on the ll_* containers bound further down, and clickViews sets the
    // selected state of each pair together.
    target.office = finder.findRequiredView(source, R.id.ll_office, "field 'office'");
    target.officeShopbtn = finder.findRequiredView(source, R.id.btn_shop_office, "field 'officeShopbtn'");
    target.officeCrossBtn = finder.findRequiredView(source, R.id.btn_cross_office, "field 'officeCrossBtn'");
    target.currentBtn = finder.findRequiredView(source, R.id.btn_current, "field 'currentBtn'");
    target.threeView = finder.findRequiredView(source, R.id.btn_three, "field 'threeView'");
    target.chartContent = finder.findRequiredView(source, R.id.ll_chart, "field 'chartContent'");
    target.officeCrossTv = finder.findRequiredView(source, R.id.tv_cross_office, "field 'officeCrossTv'");
    target.officeShopTv = finder.findRequiredView(source, R.id.tv_shop_office, "field 'officeShopTv'");
    target.chooseView01 = finder.findRequiredView(source, R.id.ll_choose_01, "field 'chooseView01'");
    target.officeShopbtn01 = finder.findRequiredView(source, R.id.btn_shop_office_01, "field 'officeShopbtn01'");
    target.officeCrossBtn01 = finder.findRequiredView(source, R.id.btn_cross_office_01, "field 'officeCrossBtn01'");
    target.currentBtn01 = finder.findRequiredView(source, R.id.btn_current_01, "field 'currentBtn01'");
    target.threeView01 = finder.findRequiredView(source, R.id.btn_three_01, "field 'threeView01'");
    target.officeCrossTv01 = finder.findRequiredView(source, R.id.tv_cross_office_01, "field 'officeCrossTv01'");
    target.officeShopTv01 = finder.findRequiredView(source, R.id.tv_shop_office_01, "field 'officeShopTv01'");
    // guideView is clickable; clickViews opens the fragment's guideUrl in WebViewActivity.
    view = finder.findRequiredView(source, R.id.iv_new_guide, "field 'guideView' and method 'clickViews'");
    target.guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    // From here on, ids are bound only for the click method. No field receives them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_current, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_three, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_icome, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_unclear, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_total, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_divider, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cross, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_current_01, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_three_01, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_01, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cross_01, "method 'clickViews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
  }

  /**
   * Clears each field that bind set, so the fragment releases the old layout's views. Click
   * listeners are not removed and stay on the views themselves. Any field read after this call is
   * null.
   */
  @Override public void unbind(T target) {
    target.topRView = null;
    target.iconSdv = null;
    target.nameTv = null;
    target.headTv = null;
    target.headChooseView = null;
    target.flagIv = null;
    target.monthTv = null;
    target.mothtRntv = null;
    target.unreceiveTv = null;
    target.unreceiveRntv = null;
    target.allTv = null;
    target.allRntv = null;
    target.shopBtn = null;
    target.crossBtn = null;
    target.shopTv = null;
    target.crossTv = null;
    target.mLineView = null;
    target.topView = null;
    target.btnView = null;
    target.newView = null;
    target.customLineView = null;
    target.cardView = null;
    target.cardTv = null;
    target.changeView = null;
    target.topSv = null;
    target.incomeSv = null;
    target.topBgView = null;
    target.mRefreshLayout = null;
    target.settingIv = null;
    target.headDivider1 = null;
    target.headDivider2 = null;
    target.tvHead1 = null;
    target.tvHead2 = null;
    target.tvHead3 = null;
    target.chooseView = null;
    target.staffView = null;
    target.office = null;
    target.officeShopbtn = null;
    target.officeCrossBtn = null;
    target.currentBtn = null;
    target.threeView = null;
    target.chartContent = null;
    target.officeCrossTv = null;
    target.officeShopTv = null;
    target.chooseView01 = null;
    target.officeShopbtn01 = null;
    target.officeCrossBtn01 = null;
    target.currentBtn01 = null;
    target.threeView01 = null;
    target.officeCrossTv01 = null;
    target.officeShopTv01 = null;
    target.guideView = null;
  }
}
