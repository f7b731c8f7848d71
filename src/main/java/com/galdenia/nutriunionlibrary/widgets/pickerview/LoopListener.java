package com.galdenia.nutriunionlibrary.widgets.pickerview;

/**
 * 显示某一行的observer
 */
public interface LoopListener {
    /**
     * Item被选择
     * @param index 被选择Item的位置
     */
    public void onItemSelect(int index);

}
