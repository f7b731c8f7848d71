/*
 * Wires the staff subsidy screen's views to its fields. It finds the refresh layout and seven
 * plain views by id and stores them on the target, then makes four container views forward their
 * clicks to the target's clickView. unbind clears the eight stored fields.
 */
package com.galdenia.businesssjb.activitys.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

public class StaffAchievementActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.home.StaffAchievementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the refresh layout is cast; the remaining views are stored as plain View, so no type
    // check applies to them.
    view = finder.findRequiredView(source, R.id.mRefresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.mRefresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.btn_shop_office_01, "field 'officeShopbtn01'");
    target.officeShopbtn01 = view;
    view = finder.findRequiredView(source, R.id.btn_cross_office_01, "field 'officeCrossBtn01'");
    target.officeCrossBtn01 = view;
    view = finder.findRequiredView(source, R.id.btn_current_01, "field 'currentBtn01'");
    target.currentBtn01 = view;
    view = finder.findRequiredView(source, R.id.btn_three_01, "field 'threeView01'");
    target.threeView01 = view;
    view = finder.findRequiredView(source, R.id.tv_cross_office_01, "field 'officeCrossTv01'");
    target.officeCrossTv01 = view;
    view = finder.findRequiredView(source, R.id.tv_shop_office_01, "field 'officeShopTv01'");
    target.officeShopTv01 = view;
    view = finder.findRequiredView(source, R.id.ll_chart, "field 'chartContent'");
    target.chartContent = view;
    // Each of the four containers gets its own listener that passes the clicked view on, so
    // clickView tells them apart by id. The debouncing listener drops a second click that arrives
    // before the first has been handled.
    view = finder.findRequiredView(source, R.id.ll_current_01, "method 'clickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.clickView(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_three_01, "method 'clickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.clickView(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_shop_01, "method 'clickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.clickView(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cross_01, "method 'clickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.clickView(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Sets each of the eight view fields to null so the activity stops referencing them.
    target.mRefresh = null;
    target.officeShopbtn01 = null;
    target.officeCrossBtn01 = null;
    target.currentBtn01 = null;
    target.threeView01 = null;
    target.officeCrossTv01 = null;
    target.officeShopTv01 = null;
    target.chartContent = null;
  }
}
