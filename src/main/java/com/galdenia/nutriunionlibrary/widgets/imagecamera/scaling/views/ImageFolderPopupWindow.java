/*
 * Wraps the folder list in a popup. The content view must contain the folder RecyclerView, which
 * is given a vertical layout in the constructor. An adapter has to be attached with
 * setUpRecyclerView before notifyDataSetChanged is used.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.adapters.PhotoFolderAdapter;

public class ImageFolderPopupWindow extends PopupWindow {
    private RecyclerView recyclerView;
    public ImageFolderPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        // If the content view lacks this id, the lookup returns null and the next line throws.
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.photoFolder_Recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setUpRecyclerView(PhotoFolderAdapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Before setUpRecyclerView has run, getAdapter() is null and this call throws.
     */
    public void notifyDataSetChanged() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
