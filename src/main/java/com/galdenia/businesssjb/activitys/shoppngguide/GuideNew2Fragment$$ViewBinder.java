/*
 * Binds GuideNew2Fragment's views from its inflated layout and wires the right button's click to
 * toShopRqCode. bind looks up each id as a required view and casts it to the field's type. unbind
 * nulls the same five fields, so once ButterKnife.unbind runs in onDestroyView the fragment holds
 * no view references.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

public class GuideNew2Fragment$$ViewBinder<T extends GuideNew2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method, so a missing btn_right view
        // reports which binding needed it.
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'toShopRqCode'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        // The DebouncingOnClickListener collapses rapid repeat taps into one toShopRqCode call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShopRqCode();
            }
        });
        target.shopNameTextView = finder.castView(finder.findRequiredView(source, R.id.shopName_TextView, "field 'shopNameTextView'"), R.id.shopName_TextView, "field 'shopNameTextView'");
        target.shopCodeTextView = finder.castView(finder.findRequiredView(source, R.id.shopCode_TextView, "field 'shopCodeTextView'"), R.id.shopCode_TextView, "field 'shopCodeTextView'");
        target.recyclerViewGoodList = finder.castView(finder.findRequiredView(source, R.id.recyclerView_goodList, "field 'recyclerViewGoodList'"), R.id.recyclerView_goodList, "field 'recyclerViewGoodList'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fragment's references are dropped; the click listener stays attached to the
        // button view itself.
        target.btnRight = null;
        target.shopNameTextView = null;
        target.shopCodeTextView = null;
        target.recyclerViewGoodList = null;
        target.refreshLayout = null;
    }
}
