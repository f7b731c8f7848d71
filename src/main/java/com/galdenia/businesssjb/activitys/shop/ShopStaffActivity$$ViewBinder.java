/*
 * Attaches ShopStaffActivity's refresh layout and staff list to the views with ids rfv_layout and
 * rcv_staff, and unbind clears both fields. Binding fails if either view is missing or of the
 * wrong type. No click handlers are attached here; the activity's adapter sets up row clicks.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

public class ShopStaffActivity$$ViewBinder<T extends ShopStaffActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rfv_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.rfv_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rcv_staff, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rcv_staff, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
