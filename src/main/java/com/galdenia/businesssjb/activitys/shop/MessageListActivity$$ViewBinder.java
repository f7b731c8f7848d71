/*
 * Binds MessageListActivity's list and refresh-layout fields to the views with ids rcv_customer
 * and rfv_layout inside the given source, and unbind sets both fields back to null.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id rather than returning null, and the quoted text
        // names the field in that failure message.
        view = finder.findRequiredView(source, R.id.rcv_customer, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rcv_customer, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.rfv_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.rfv_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
