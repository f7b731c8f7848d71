/*
 * Connects ShopCertifyActivity's annotated fields to views in its layout and sends clicks on the
 * two ID-card images and the code button to clickViews. bind must run before the activity touches
 * any of these fields. unbind clears the same ten fields afterwards. Each lookup carries a
 * description of the field, and for clickable views also of the method, which ButterKnife uses
 * when it reports a missing view.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;

public class ShopCertifyActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.shop.ShopCertifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_businessLicense, "field 'businessSdv'");
    target.businessSdv = (SimpleDraweeView) finder.castView(view, R.id.sdv_businessLicense, "field 'businessSdv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'shopNameTv'");
    target.shopNameTv = (EditText) finder.castView(view, R.id.tv_name, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.sdv_id_front, "field 'idFrontSdv' and method 'clickViews'");
    target.idFrontSdv = (SimpleDraweeView) finder.castView(view, R.id.sdv_id_front, "field 'idFrontSdv'");
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // finished, so a double tap opens the photo picker or the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sdv_id_back, "field 'idBackSdv' and method 'clickViews'");
    target.idBackSdv = (SimpleDraweeView) finder.castView(view, R.id.sdv_id_back, "field 'idBackSdv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'codeEt'");
    target.codeEt = (EditText) finder.castView(view, R.id.tv_code, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'codeBtn' and method 'clickViews'");
    target.codeBtn = (Button) finder.castView(view, R.id.btn_code, "field 'codeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'remindTv'");
    target.remindTv = (TextView) finder.castView(view, R.id.tv_remind, "field 'remindTv'");
    // The three container views are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.ll_up_front, "field 'frontView'");
    target.frontView = view;
    view = finder.findRequiredView(source, R.id.ll_up_back, "field 'backView'");
    target.backView = view;
    view = finder.findRequiredView(source, R.id.ll_code, "field 'codeView'");
    target.codeView = view;
  }

  @Override
  public void unbind(T target) {
    target.businessSdv = null;
    target.shopNameTv = null;
    target.idFrontSdv = null;
    target.idBackSdv = null;
    target.codeEt = null;
    target.codeBtn = null;
    target.remindTv = null;
    target.frontView = null;
    target.backView = null;
    target.codeView = null;
  }
}
