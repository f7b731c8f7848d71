/*
 * Fills a cancelled-order row holder's view fields from an inflated item view. Each id is looked
 * up as a required view and cast to the type of the field it is stored in. Unbind sets the same
 * twelve fields back to null. Bind must run before the adapter sets text on any row, and every id
 * listed here must exist in the row layout.
 */
package com.galdenia.businesssjb.activitys.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class OrderCancelListFragment$OrderAdapter$ViewHolder$$ViewBinder<T extends OrderCancelListFragment.OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes bind fail and names the field in the message.
   * castView converts each view to its field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.nameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'"), R.id.tv_name, "field 'nameTv'");
    target.phoneTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'phoneTv'"), R.id.tv_phone, "field 'phoneTv'");
    target.addrTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'addrTv'"), R.id.tv_address, "field 'addrTv'");
    target.dateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'dateTv'"), R.id.tv_date, "field 'dateTv'");
    target.productSdv = finder.castView((View) finder.findRequiredView(source, R.id.sdv_product, "field 'productSdv'"), R.id.sdv_product, "field 'productSdv'");
    target.prdNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'prdNameTv'"), R.id.tv_product_name, "field 'prdNameTv'");
    target.prodDescTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_desc, "field 'prodDescTv'"), R.id.tv_product_desc, "field 'prodDescTv'");
    // The flag id is cast to TextView, so the view with that id in the row layout must be a
    // TextView or a subclass.
    target.flagTv = finder.castView((View) finder.findRequiredView(source, R.id.view_delivery_flag, "field 'flagTv'"), R.id.view_delivery_flag, "field 'flagTv'");
    target.deliveryNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_name, "field 'deliveryNameTv'"), R.id.tv_delivery_name, "field 'deliveryNameTv'");
    target.statusTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'"), R.id.tv_status, "field 'statusTv'");
    // deliveryView is declared as plain View, so it is stored without a castView call.
    target.deliveryView = (View) finder.findRequiredView(source, R.id.view_delivery, "field 'deliveryView'");
    target.priseTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_prise, "field 'priseTv'"), R.id.tv_product_prise, "field 'priseTv'");
  }

  /**
   * Clears all twelve references that bind set, so the holder keeps none of the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.phoneTv = null;
    target.addrTv = null;
    target.dateTv = null;
    target.productSdv = null;
    target.prdNameTv = null;
    target.prodDescTv = null;
    target.flagTv = null;
    target.deliveryNameTv = null;
    target.statusTv = null;
    target.deliveryView = null;
    target.priseTv = null;
  }
}
