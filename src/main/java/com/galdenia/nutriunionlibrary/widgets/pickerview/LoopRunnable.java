/*
 * Task that reports LoopView's selected index to its loop listener; the list entry at that index
 * is read first, so an out-of-range index throws before the listener is called.
 */
package com.galdenia.nutriunionlibrary.widgets.pickerview;

/**
 * 通知LoopView选中项的任务
 */
public class LoopRunnable implements Runnable {
    final LoopView loopView;

    LoopRunnable(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {
        LoopListener loopListener = loopView.loopListener;
        int selectedItem = LoopView.getSelectedItem(loopView);
        loopView.arrayList.get(selectedItem);
        loopListener.onItemSelect(selectedItem);
    }
}
