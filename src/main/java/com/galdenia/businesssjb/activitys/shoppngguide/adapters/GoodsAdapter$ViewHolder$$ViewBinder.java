/*
 * Fills the eight view fields of GoodsAdapter.ViewHolder from an inflated item view, and clears
 * them again. ButterKnife.bind(this, itemView) in the ViewHolder constructor reaches bind, with
 * the item view as source. That happens before the constructor reads goodSpuSimpleDraweeView and
 * draweeViewLayout to size them. unbind is the reverse step and drops every reference that bind
 * set.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;

/**
 * The type bound T lets one binder serve ViewHolder and any subclass of it, because it only
 * touches fields declared on ViewHolder.
 */
public class GoodsAdapter$ViewHolder$$ViewBinder<T extends GoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of lines first finds the view by id and fails if the layout lacks it. It then
        // casts the view to the field's type and fails if the type differs. The quoted field name
        // is used only in the error message.
        View view;
        view = (View) finder.findRequiredView(source, R.id.good_spu_SimpleDraweeView, "field \'goodSpuSimpleDraweeView\'");
        target.goodSpuSimpleDraweeView = (SimpleDraweeView) finder.castView(view, R.id.good_spu_SimpleDraweeView, "field \'goodSpuSimpleDraweeView\'");
        view = (View) finder.findRequiredView(source, R.id.flag_SimpleDraweeView, "field \'flagSimpleDraweeView\'");
        target.flagSimpleDraweeView = (SimpleDraweeView) finder.castView(view, R.id.flag_SimpleDraweeView, "field \'flagSimpleDraweeView\'");
        view = (View) finder.findRequiredView(source, R.id.good_spuName_TextView, "field \'goodSpuNameTextView\'");
        target.goodSpuNameTextView = (TextView) finder.castView(view, R.id.good_spuName_TextView, "field \'goodSpuNameTextView\'");
        view = (View) finder.findRequiredView(source, R.id.now_price_TextView, "field \'nowPriceTextView\'");
        target.nowPriceTextView = (TextView) finder.castView(view, R.id.now_price_TextView, "field \'nowPriceTextView\'");
        view = (View) finder.findRequiredView(source, R.id.DeductPercentage_TextView, "field \'DeductPercentageTextView\'");
        target.DeductPercentageTextView = (TextView) finder.castView(view, R.id.DeductPercentage_TextView, "field \'DeductPercentageTextView\'");
        view = (View) finder.findRequiredView(source, R.id.old_price_TextView, "field \'oldPriceTextView\'");
        target.oldPriceTextView = (TextView) finder.castView(view, R.id.old_price_TextView, "field \'oldPriceTextView\'");
        view = (View) finder.findRequiredView(source, R.id.stock_TextView, "field \'stockTextView\'");
        target.stockTextView = (TextView) finder.castView(view, R.id.stock_TextView, "field \'stockTextView\'");
        view = (View) finder.findRequiredView(source, R.id.draweeView_Layout, "field \'draweeViewLayout\'");
        target.draweeViewLayout = (RelativeLayout) finder.castView(view, R.id.draweeView_Layout, "field \'draweeViewLayout\'");
    }

    /**
     * Sets all eight fields bound above to null, so the holder no longer keeps those views
     * reachable through these fields.
     */
    @Override
    public void unbind(T target) {
        target.goodSpuSimpleDraweeView = null;
        target.flagSimpleDraweeView = null;
        target.goodSpuNameTextView = null;
        target.nowPriceTextView = null;
        target.DeductPercentageTextView = null;
        target.oldPriceTextView = null;
        target.stockTextView = null;
        target.draweeViewLayout = null;
    }
}
