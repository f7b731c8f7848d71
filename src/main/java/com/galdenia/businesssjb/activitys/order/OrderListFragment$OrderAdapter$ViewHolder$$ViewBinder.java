/*
 * Fills the thirteen view fields of an order row holder from the row layout on bind, and clears
 * every one of them on unbind. Each lookup uses findRequiredView, so a layout missing any id fails
 * with the quoted field name in the message. Fields declared as a specific widget go through
 * castView to get that type. deliveryView and tellFlagView are plain View fields and take the
 * found view as it is. The adapter's ViewHolder constructor triggers bind once for each inflated
 * row.
 */
package com.galdenia.businesssjb.activitys.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;

public class OrderListFragment$OrderAdapter$ViewHolder$$ViewBinder<T extends OrderListFragment.OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.tv_phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addrTv'");
    target.addrTv = finder.castView(view, R.id.tv_address, "field 'addrTv'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.tv_date, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.sdv_product, "field 'productSdv'");
    target.productSdv = finder.castView(view, R.id.sdv_product, "field 'productSdv'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'prdNameTv'");
    target.prdNameTv = finder.castView(view, R.id.tv_product_name, "field 'prdNameTv'");
    view = finder.findRequiredView(source, R.id.tv_product_desc, "field 'prodDescTv'");
    target.prodDescTv = finder.castView(view, R.id.tv_product_desc, "field 'prodDescTv'");
    // The field is typed TextView, so the view under this id must be a TextView or castView fails.
    view = finder.findRequiredView(source, R.id.view_delivery_flag, "field 'flagTv'");
    target.flagTv = finder.castView(view, R.id.view_delivery_flag, "field 'flagTv'");
    view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'deliveryNameTv'");
    target.deliveryNameTv = finder.castView(view, R.id.tv_delivery_name, "field 'deliveryNameTv'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.tv_status, "field 'statusTv'");
    // No cast is needed because the field is declared as View.
    view = finder.findRequiredView(source, R.id.view_delivery, "field 'deliveryView'");
    target.deliveryView = view;
    view = finder.findRequiredView(source, R.id.tv_tell_flag, "field 'tellFlagView'");
    target.tellFlagView = view;
    view = finder.findRequiredView(source, R.id.tv_tell, "field 'tellTv'");
    target.tellTv = finder.castView(view, R.id.tv_tell, "field 'tellTv'");
  }

  /**
   * Nulls each field bound above, in the same order, so a released holder keeps no views alive.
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
    target.tellFlagView = null;
    target.tellTv = null;
  }
}
