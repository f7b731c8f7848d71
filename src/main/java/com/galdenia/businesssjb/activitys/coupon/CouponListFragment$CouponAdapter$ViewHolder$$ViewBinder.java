/*
 * Looks up each view of one coupon row by id within the row's root view and stores it in the
 * matching ViewHolder field, casting to TextView or ImageView where the field has that type.
 * unbind nulls the same eleven fields so the holder stops referencing the row's views.
 */
package com.galdenia.businesssjb.activitys.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class CouponListFragment$CouponAdapter$ViewHolder$$ViewBinder<T extends com.galdenia.businesssjb.activitys.coupon.CouponListFragment.CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'descTv'");
    target.descTv = (TextView) finder.castView(view, R.id.tv_desc, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'receiveTv'");
    target.receiveTv = (TextView) finder.castView(view, R.id.tv_receive, "field 'receiveTv'");
    view = finder.findRequiredView(source, R.id.tv_receive_time, "field 'receiveTimeTv'");
    target.receiveTimeTv = (TextView) finder.castView(view, R.id.tv_receive_time, "field 'receiveTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'startTv'");
    target.startTv = (TextView) finder.castView(view, R.id.tv_start, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'endTv'");
    target.endTv = (TextView) finder.castView(view, R.id.tv_end, "field 'endTv'");
    // The confirm button id is bound as a TextView, so any TextView subclass works in the layout;
    // another view type there makes castView fail.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'conBtn'");
    target.conBtn = (TextView) finder.castView(view, R.id.btn_confirm, "field 'conBtn'");
    // couponView, leftView and btnView are typed as plain View, so they are assigned without
    // castView and any view type is accepted for those ids.
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'couponView'");
    target.couponView = view;
    view = finder.findRequiredView(source, R.id.view_right, "field 'rightView'");
    target.rightView = (ImageView) finder.castView(view, R.id.view_right, "field 'rightView'");
    view = finder.findRequiredView(source, R.id.view_left, "field 'leftView'");
    target.leftView = view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'btnView'");
    target.btnView = view;
  }

  @Override
  public void unbind(T target) {
    // Only the holder's fields are cleared; listeners set on these views during binding stay
    // attached to the views.
    target.nameTv = null;
    target.descTv = null;
    target.receiveTv = null;
    target.receiveTimeTv = null;
    target.startTv = null;
    target.endTv = null;
    target.conBtn = null;
    target.couponView = null;
    target.rightView = null;
    target.leftView = null;
    target.btnView = null;
  }
}
