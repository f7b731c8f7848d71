/*
 * Binds GuideNewFragment's right button, product icon, cart-count text and shop name and code
 * views, and wires two clicks: the right button to goToDetail and the shoppingCar_RecyclerView
 * view to goToShoppingCar. bind resolves each id as a required view and casts it to its field's
 * type. unbind nulls the five fields when ButterKnife.unbind is called from the fragment's
 * onDestroyView.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdenia.businesssjb.R;

public class GuideNewFragment$$ViewBinder<T extends GuideNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view backs both a field and a click method, so one lookup serves both and its
        // description names both.
        view = finder.findRequiredView(source, R.id.btn_right, "field 'rightBtn' and method 'goToDetail'");
        target.rightBtn = finder.castView(view, R.id.btn_right, "field 'rightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToDetail();
            }
        });
        target.prdIcon = finder.castView(finder.findRequiredView(source, R.id.prd_icon, "field 'prdIcon'"), R.id.prd_icon, "field 'prdIcon'");
        target.shoppingcarNumTextView = finder.castView(finder.findRequiredView(source, R.id.shoppingcar_num_TextView, "field 'shoppingcarNumTextView'"), R.id.shoppingcar_num_TextView, "field 'shoppingcarNumTextView'");
        target.shopNameTextView = finder.castView(finder.findRequiredView(source, R.id.shopName_TextView, "field 'shopNameTextView'"), R.id.shopName_TextView, "field 'shopNameTextView'");
        target.shopCodeTextView = finder.castView(finder.findRequiredView(source, R.id.shopCode_TextView, "field 'shopCodeTextView'"), R.id.shopCode_TextView, "field 'shopCodeTextView'");
        // This view is looked up only to attach its click listener; no field holds it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.shoppingCar_RecyclerView, "method 'goToShoppingCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToShoppingCar();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fragment's references are dropped; both click listeners remain on their views.
        target.rightBtn = null;
        target.prdIcon = null;
        target.shoppingcarNumTextView = null;
        target.shopNameTextView = null;
        target.shopCodeTextView = null;
    }
}
