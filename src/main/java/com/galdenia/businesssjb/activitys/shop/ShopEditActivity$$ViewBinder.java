/*
 * Binds ShopEditActivity's nine view fields from the layout by id and sends clicks on iv_logo and
 * tv_city to the same clickView method, which tells them apart by view id. unbind nulls all nine
 * fields.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;

public class ShopEditActivity$$ViewBinder<T extends ShopEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is missing, so a
    // layout without one of these views breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'logoIv' and method 'clickView'");
    target.logoIv = finder.castView(view, R.id.iv_logo, "field 'logoIv'");
    // Debounced, so a quick double tap on the logo starts the photo picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.tv_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.tv_desc, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addrTv'");
    target.addrTv = finder.castView(view, R.id.tv_address, "field 'addrTv'");
    view = finder.findRequiredView(source, R.id.tv_contacts, "field 'contactsTv'");
    target.contactsTv = finder.castView(view, R.id.tv_contacts, "field 'contactsTv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.tv_phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'qqTv'");
    target.qqTv = finder.castView(view, R.id.tv_qq, "field 'qqTv'");
    // cityTv is both a bound field and a click target; clickView reads its text as the picker's
    // current value.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'cityTv' and method 'clickView'");
    target.cityTv = finder.castView(view, R.id.tv_city, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickView(p0);
      }
    });
    // codeTv gets no listener; it only shows the shop code.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.tv_code, "field 'codeTv'");
  }

  /**
   * Listeners stay attached to the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.logoIv = null;
    target.shopName = null;
    target.descTv = null;
    target.addrTv = null;
    target.contactsTv = null;
    target.phoneTv = null;
    target.qqTv = null;
    target.cityTv = null;
    target.codeTv = null;
  }
}
