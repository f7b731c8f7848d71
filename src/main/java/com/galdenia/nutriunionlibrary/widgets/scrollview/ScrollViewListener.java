/*
 * Callback that receives a scroll view with its new x and y and its previous oldx and oldy.
 */
package com.galdenia.nutriunionlibrary.widgets.scrollview;

public interface ScrollViewListener {void onScrollChanged(ObservableScrollView scrollView,
        int x, int y, int oldx, int oldy);
}
