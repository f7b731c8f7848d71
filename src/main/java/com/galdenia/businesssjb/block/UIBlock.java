/*
 * Base for UI blocks that wrap a root view, keep its Context and look up child views inside it.
 */
package com.galdenia.businesssjb.block;

import android.content.Context;
import android.view.View;

import com.galdenia.nutriunionlibrary.utils.LogUtil;

public abstract class UIBlock {
    public static final String TAG = "UIBlock";

    public Context mContext;

    public View content;

    public UIBlock(View view) {
        // A null view is only logged, leaving content and mContext null.
        if (view == null) {
            LogUtil.i(TAG, "Block 创建时 view 不能为空");
            return;
        }

        content = view;
        mContext = content.getContext();
    }

    public View getContentView() {
        return content;
    }

    public abstract <T> void update(T data);

    /**
     * Unchecked cast to whatever type the caller expects. It returns null when there is no root
     * view.
     */
    public <T extends View> T getView(int id) {
        if (content != null) {
            return (T) content.findViewById(id);
        }
        return null;
    }

}
