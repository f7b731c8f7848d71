/*
 * Fills the four text views of one returned-order row. bind finds each view by id under the row
 * view given as source, casts it to TextView and stores it in the holder's matching field. unbind
 * clears all four, and binding runs when the holder's constructor calls ButterKnife.bind(this,
 * itemView).
 */
package com.galdenia.businesssjb.activitys.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class CustomerOrderListActivity$MyAdapter$ViewHolder$$ViewBinder<T extends CustomerOrderListActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any of these ids is missing from the row layout, findRequiredView fails and names the
    // field.
    view = (View) finder.findRequiredView(source, R.id.tv_order_code, "field 'codeTv'");
    target.codeTv = (TextView) finder.castView(view, R.id.tv_order_code, "field 'codeTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_prise, "field 'priseTv'");
    target.priseTv = (TextView) finder.castView(view, R.id.tv_order_prise, "field 'priseTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_time, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.tv_order_time, "field 'timeTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_reason, "field 'reasonTv'");
    target.reasonTv = (TextView) finder.castView(view, R.id.tv_order_reason, "field 'reasonTv'");
  }

  @Override public void unbind(T target) {
    target.codeTv = null;
    target.priseTv = null;
    target.timeTv = null;
    target.reasonTv = null;
  }
}
