/*
 * Shows a one-wheel popup of BankBean names and reports the confirmed bank. NamePickerPopWin
 * builds the wheel labels from nameOf and calls picked on confirm, which forwards the bank to the
 * listener given to the Builder.
 */
package com.galdenia.businesssjb.widgets;

import android.content.Context;

import com.galdenia.businesssjb.netbeans.BankBean;

/**
 * Popup with one wheel that picks a bank by name.
 */
public class BankPickerPopWin extends NamePickerPopWin<BankBean> {

    private OnBankPickedListener mListener;

    public BankPickerPopWin(Builder builder) {
        super(builder);
        // The listener is assigned only after super returns; the base constructor's calls to
        // nameOf do not need it.
        this.mListener = builder.listener;
    }

    @Override
    protected String nameOf(BankBean item) {
        return item.getBankName();
    }

    @Override
    protected void picked(BankBean item) {
        if (null != mListener) {
            // A null listener from the Builder is skipped, and the popup still closes.
            mListener.onBankPickCompleted(item);
        }
    }

    /**
     * 选择完成监听
     */
    public interface OnBankPickedListener {
        /**
         * @param bankObj 选中的银行
         */
        void onBankPickCompleted(BankBean bankObj);
    }

    /**
     * 建造者
     */
    public static class Builder extends NamePickerPopWin.Builder<BankBean, Builder> {
        private OnBankPickedListener listener;

        public Builder(Context context, OnBankPickedListener listener) {
            super(context);
            this.listener = listener;
        }

        public BankPickerPopWin build() {
            return new BankPickerPopWin(this);
        }
    }
}
