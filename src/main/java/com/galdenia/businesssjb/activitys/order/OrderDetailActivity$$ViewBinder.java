/*
 * Attaches the order detail screen's views to the activity's fields and detaches them again. bind
 * looks up each view by resource id in the source and assigns it to the matching field on the
 * target, casting it where the field is narrower than View. unbind sets the same fields back to
 * null. bind can only succeed after the layout holding these ids is in place. The two methods must
 * cover the same fields, so that nothing keeps pointing at old views.
 */
package com.galdenia.businesssjb.activitys.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

/**
 * Fields are assigned directly on the target, so they must stay non-private and this class must
 * stay in the activity's package. The type bound lets it serve OrderDetailActivity or any
 * subclass.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports an error instead of handing back null when an id is missing from
   * source, so every id below must exist in the inflated layout. The quoted field name is only the
   * text for that error. One local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type, here the refresh layout. The
    // id and field name are passed again only for its error report.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // Containers like this one are declared as plain View fields, so they are assigned without a
    // cast. The same holds for the other view_ ids below.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'contentView'");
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
    // The goods list is cast to InScrollListView to match the activity's field type.
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'prodLv'");
    target.prodLv = finder.castView(view, R.id.lv_goods, "field 'prodLv'");
    view = finder.findRequiredView(source, R.id.view_delivery, "field 'deliveryView'");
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
    // The refusal reason is bound as an EditText, because the activity switches between read-only
    // and editable input on it.
    view = finder.findRequiredView(source, R.id.et_refuse_reson, "field 'refuseReson'");
    target.refuseReson = finder.castView(view, R.id.et_refuse_reson, "field 'refuseReson'");
    view = finder.findRequiredView(source, R.id.view_pay_time, "field 'payTime'");
    target.payTime = view;
    // The ids and field names keep the spelling used in the layout and activity, and a lookup only
    // succeeds when both match exactly.
    view = finder.findRequiredView(source, R.id.view_sgined_time, "field 'sginedView'");
    target.sginedView = view;
    view = finder.findRequiredView(source, R.id.tv_sgined_time, "field 'sginedTv'");
    target.sginedTv = finder.castView(view, R.id.tv_sgined_time, "field 'sginedTv'");
    view = finder.findRequiredView(source, R.id.view_trading_status, "field 'tradingView'");
    target.tradingView = view;
    view = finder.findRequiredView(source, R.id.tv_trading_status, "field 'tradingTv'");
    target.tradingTv = finder.castView(view, R.id.tv_trading_status, "field 'tradingTv'");
    // Here the discount text comes before its container, unlike the earlier pairs. That is
    // harmless, since each lookup is independent of the others.
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'discountTv'");
    target.discountTv = finder.castView(view, R.id.tv_discount, "field 'discountTv'");
    view = finder.findRequiredView(source, R.id.view_discount, "field 'discountView'");
    target.discountView = view;
  }

  /**
   * Clears every field that bind set, in the same order, so the activity keeps no references to
   * views afterwards. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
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
    target.discountTv = null;
    target.discountView = null;
  }
}
