/*
 * Shows a one-wheel popup of ProductCategoryBean names and reports the confirmed category.
 * NamePickerPopWin builds the labels from nameOf and calls picked on confirm, which forwards the
 * category to the Builder's listener through its onBankPickCompleted method.
 */
package com.galdenia.businesssjb.widgets;

import android.content.Context;

import com.galdenia.businesssjb.netbeans.ProductCategoryBean;

/**
 * Popup with one wheel that picks a product category by name.
 */
public class CategoryPickerPopWin extends NamePickerPopWin<ProductCategoryBean> {

    private OnCategoryPickedListener mListener;

    public CategoryPickerPopWin(Builder builder) {
        super(builder);
        // The listener is set after super returns; nameOf, which the base constructor calls, uses
        // only the item.
        this.mListener = builder.listener;
    }

    @Override
    protected String nameOf(ProductCategoryBean item) {
        return item.getCategoryName();
    }

    @Override
    protected void picked(ProductCategoryBean item) {
        if (null != mListener) {
            // With a null listener nothing is reported, but the popup still closes.
            mListener.onBankPickCompleted(item);
        }
    }

    /**
     * 选择完成监听
     */
    public interface OnCategoryPickedListener {
        /**
         * @param categoryBean 选中的商品分类
         */
        void onBankPickCompleted(ProductCategoryBean categoryBean);
    }

    /**
     * 建造者
     */
    public static class Builder extends NamePickerPopWin.Builder<ProductCategoryBean, Builder> {
        private OnCategoryPickedListener listener;

        public Builder(Context context, OnCategoryPickedListener listener) {
            super(context);
            this.listener = listener;
        }

        public CategoryPickerPopWin build() {
            return new CategoryPickerPopWin(this);
        }
    }
}
