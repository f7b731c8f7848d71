/*
 * Adapter contract for DynamicTagFlowLayout: item count, items by position, one new view per tag,
 * a click listener for each item, and binding of an item into its view.
 */
package com.galdenia.nutriunionlibrary.widgets.taglayout;

import android.view.View;

public interface TagDataResInterface {
    int getSize();
    Object getItem(int position);
    View getTagView();
    View.OnClickListener onItemClick(Object item, int position);
    void onDataSet(Object item, View tagView);
}
