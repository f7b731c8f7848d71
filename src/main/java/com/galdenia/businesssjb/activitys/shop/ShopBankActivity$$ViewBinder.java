/*
 * Binds ShopBankActivity's six form fields to their views by id inside the given source, and sends
 * clicks on the bank-name and city views to clickViews through debouncing listeners. Unbind sets
 * the six fields back to null, while the two click listeners stay attached to their views.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class ShopBankActivity$$ViewBinder<T extends ShopBankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'nameEt'");
        target.nameEt = finder.castView(view, R.id.tv_name, "field 'nameEt'");
        view = finder.findRequiredView(source, R.id.tv_id_num, "field 'idNumEt'");
        target.idNumEt = finder.castView(view, R.id.tv_id_num, "field 'idNumEt'");
        // The failure text names both the field and the method, because a missing view breaks both
        // bindings.
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'bankNameTv' and method 'clickViews'");
        target.bankNameTv = finder.castView(view, R.id.tv_bank_name, "field 'bankNameTv'");
        // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
        // thread, so a quick double tap reaches clickViews once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickViews(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bank_card, "field 'bankCardEt'");
        target.bankCardEt = finder.castView(view, R.id.tv_bank_card, "field 'bankCardEt'");
        view = finder.findRequiredView(source, R.id.tv_create_bank_name, "field 'bankBranchTv'");
        target.bankBranchTv = finder.castView(view, R.id.tv_create_bank_name, "field 'bankBranchTv'");
        // Same pattern as the bank-name view: the city view fills a field and also forwards its
        // clicks to clickViews.
        view = finder.findRequiredView(source, R.id.tv_city, "field 'cityTv' and method 'clickViews'");
        target.cityTv = finder.castView(view, R.id.tv_city, "field 'cityTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickViews(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listeners set in bind still reference target
        // through their views.
        target.nameEt = null;
        target.idNumEt = null;
        target.bankNameTv = null;
        target.bankCardEt = null;
        target.bankBranchTv = null;
        target.cityTv = null;
    }
}
