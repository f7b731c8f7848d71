/*
 * Binds one order row of the income detail list to its holder. Each of the thirteen holder fields
 * is looked up by resource id in the row view passed as source, then cast to the field's type.
 * unbind nulls the same fields. The holder's constructor calls bind with its item view, then reads
 * the total view's colors, so bind must come first.
 */
package com.galdenia.businesssjb.activitys.home;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class InComeDetailActivity$OrderAdapter$ViewHolder$$ViewBinder<T extends InComeDetailActivity.OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated row view, so every id here must exist in the row layout, not in the
   * activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.shopNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'shopNameTv'"), R.id.tv_shop_name, "field 'shopNameTv'");
    target.numTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'numTv'"), R.id.tv_order_num, "field 'numTv'");
    target.statusTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_status, "field 'statusTv'"), R.id.tv_order_status, "field 'statusTv'");
    target.nameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'"), R.id.tv_name, "field 'nameTv'");
    target.phoneTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'phoneTv'"), R.id.tv_phone, "field 'phoneTv'");
    target.addrTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'addrTv'"), R.id.tv_address, "field 'addrTv'");
    target.dateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'dateTv'"), R.id.tv_date, "field 'dateTv'");
    // castView turns the view into the holder's field type, here the nested product list view,
    // with the field name for the error text.
    target.goodsLv = finder.castView((View) finder.findRequiredView(source, R.id.lv_goods, "field 'goodsLv'"), R.id.lv_goods, "field 'goodsLv'");
    target.totalTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_total, "field 'totalTv'"), R.id.tv_order_total, "field 'totalTv'");
    // The delivery and refuse views are plain View fields and need no cast.
    target.deliveryView = (View) finder.findRequiredView(source, R.id.view_delivery, "field 'deliveryView'");
    target.commissionName = finder.castView((View) finder.findRequiredView(source, R.id.tv_commission_name, "field 'commissionName'"), R.id.tv_commission_name, "field 'commissionName'");
    target.refuseView = (View) finder.findRequiredView(source, R.id.view_refuse, "field 'refuseView'");
    target.backNumTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_back_num, "field 'backNumTv'"), R.id.tv_back_num, "field 'backNumTv'");
  }

  /**
   * Sets every bound field back to null. The holder's adapter, flag and saved colors are not
   * touched.
   */
  @Override public void unbind(T target) {
    target.shopNameTv = null;
    target.numTv = null;
    target.statusTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addrTv = null;
    target.dateTv = null;
    target.goodsLv = null;
    target.totalTv = null;
    target.deliveryView = null;
    target.commissionName = null;
    target.refuseView = null;
    target.backNumTv = null;
  }
}
