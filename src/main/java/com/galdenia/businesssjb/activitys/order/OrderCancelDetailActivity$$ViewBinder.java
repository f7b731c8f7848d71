/*
 * Connects the view fields of OrderCancelDetailActivity to the views in its inflated layout, and
 * later clears them. bind looks up each id in source through the ButterKnife Finder. It assigns
 * the found View as is to fields typed View, which are rows the activity only shows or hides. For
 * every other field it casts the view to the field's declared type. unbind sets the same fields
 * back to null, so bind has to run again before the activity touches any of them.
 */
package com.galdenia.businesssjb.activitys.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

/**
 * The type parameter accepts OrderCancelDetailActivity or any subclass, so one binder fills the
 * package-visible fields for all of them.
 */
public class OrderCancelDetailActivity$$ViewBinder<T extends OrderCancelDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all 34 lookups; each value is stored into its target field before
    // the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    // castView converts the found view to the field's type (RefreshLayout here) and reports the
    // same field description if the view has the wrong class.
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'contentView'");
    // contentView is a plain View field, so no cast is needed; the activity only toggles its
    // visibility.
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.tv_status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'orderCodeTv'");
    target.orderCodeTv = finder.castView(view, R.id.tv_order_code, "field 'orderCodeTv'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'payTimeTv'");
    target.payTimeTv = finder.castView(view, R.id.tv_pay_time, "field 'payTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.tv_phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.tv_date, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addrTv'");
    target.addrTv = finder.castView(view, R.id.tv_address, "field 'addrTv'");
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'prodLv'");
    // prodLv is cast to InScrollListView, the type the activity gives its product adapter to.
    target.prodLv = finder.castView(view, R.id.lv_goods, "field 'prodLv'");
    view = finder.findRequiredView(source, R.id.view_delivery, "field 'deliveryView'");
    // deliveryView, importView, freightView and similar View fields below are containers whose
    // visibility the activity switches as a whole.
    target.deliveryView = view;
    view = finder.findRequiredView(source, R.id.tv_delivery_fee, "field 'deliveryFeeTv'");
    target.deliveryFeeTv = finder.castView(view, R.id.tv_delivery_fee, "field 'deliveryFeeTv'");
    view = finder.findRequiredView(source, R.id.view_import, "field 'importView'");
    target.importView = view;
    view = finder.findRequiredView(source, R.id.tv_import_tax, "field 'importTaxTv'");
    target.importTaxTv = finder.castView(view, R.id.tv_import_tax, "field 'importTaxTv'");
    view = finder.findRequiredView(source, R.id.view_freight, "field 'freightView'");
    target.freightView = view;
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'freightTv'");
    target.freightTv = finder.castView(view, R.id.tv_freight, "field 'freightTv'");
    view = finder.findRequiredView(source, R.id.view_dispatch, "field 'dispatchVeiw'");
    target.dispatchVeiw = view;
    view = finder.findRequiredView(source, R.id.tv_dispatch_time, "field 'dispatchTv'");
    target.dispatchTv = finder.castView(view, R.id.tv_dispatch_time, "field 'dispatchTv'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'orderCountTv'");
    target.orderCountTv = finder.castView(view, R.id.tv_order_count, "field 'orderCountTv'");
    view = finder.findRequiredView(source, R.id.tv_order_prise, "field 'orderPriseTv'");
    target.orderPriseTv = finder.castView(view, R.id.tv_order_prise, "field 'orderPriseTv'");
    view = finder.findRequiredView(source, R.id.view_refuse, "field 'refuseView'");
    target.refuseView = view;
    view = finder.findRequiredView(source, R.id.et_refuse_reson, "field 'refuseReson'");
    // refuseReson is cast to EditText rather than TextView, matching the field's declared type.
    target.refuseReson = finder.castView(view, R.id.et_refuse_reson, "field 'refuseReson'");
    view = finder.findRequiredView(source, R.id.view_pay_time, "field 'payTime'");
    // The field payTime holds the whole pay-time row container, not a time value.
    target.payTime = view;
    view = finder.findRequiredView(source, R.id.view_sgined_time, "field 'sginedView'");
    target.sginedView = view;
    view = finder.findRequiredView(source, R.id.tv_sgined_time, "field 'sginedTv'");
    target.sginedTv = finder.castView(view, R.id.tv_sgined_time, "field 'sginedTv'");
    view = finder.findRequiredView(source, R.id.view_trading_status, "field 'tradingView'");
    target.tradingView = view;
    view = finder.findRequiredView(source, R.id.tv_trading_status, "field 'tradingTv'");
    target.tradingTv = finder.castView(view, R.id.tv_trading_status, "field 'tradingTv'");
    view = finder.findRequiredView(source, R.id.tv_pay_time_flag, "field 'payTimeFlagTv'");
    target.payTimeFlagTv = finder.castView(view, R.id.tv_pay_time_flag, "field 'payTimeFlagTv'");
    view = finder.findRequiredView(source, R.id.tv_date_flag, "field 'dateFlagTv'");
    target.dateFlagTv = finder.castView(view, R.id.tv_date_flag, "field 'dateFlagTv'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'discountTv'");
    target.discountTv = finder.castView(view, R.id.tv_discount, "field 'discountTv'");
    view = finder.findRequiredView(source, R.id.view_discount, "field 'discountView'");
    target.discountView = view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.tv_order_status, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.tv_order_reason, "field 'orderReasonTv'");
    target.orderReasonTv = finder.castView(view, R.id.tv_order_reason, "field 'orderReasonTv'");
    view = finder.findRequiredView(source, R.id.rl_status, "field 'statusView'");
    // statusView is the last lookup; the order of lookups has no effect because each one writes a
    // separate field.
    target.statusView = view;
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.contentView = null;
    target.statusTv = null;
    target.orderCodeTv = null;
    target.payTimeTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.dateTv = null;
    target.addrTv = null;
    target.prodLv = null;
    target.deliveryView = null;
    target.deliveryFeeTv = null;
    target.importView = null;
    target.importTaxTv = null;
    target.freightView = null;
    target.freightTv = null;
    target.dispatchVeiw = null;
    target.dispatchTv = null;
    target.orderCountTv = null;
    target.orderPriseTv = null;
    target.refuseView = null;
    target.refuseReson = null;
    target.payTime = null;
    target.sginedView = null;
    target.sginedTv = null;
    target.tradingView = null;
    target.tradingTv = null;
    target.payTimeFlagTv = null;
    target.dateFlagTv = null;
    target.discountTv = null;
    target.discountView = null;
    target.orderStatusTv = null;
    target.orderReasonTv = null;
    target.statusView = null;
  }
}
