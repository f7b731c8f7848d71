/*
 * Declares the presenter contract for the crop photo picker: it doubles as the Cursor loader
 * callbacks that feed the gallery, sets up the toolbar, grid and folder label, takes activity
 * results, and keeps the camera file across state saves.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.presenter;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.LoaderManager;

import java.io.File;

public interface CutoutChoosePhotoPresenter extends LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * 初始化actionBar
     */
    void initActionBar();

    /**
     * 告知加载显示数据
     */
    void notifyDataResources();

    /**
     * 初始化数据显示控件
     */
    void initDataRecyclerView();

    /**
     * 接收拍摄或者其他回调的结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);


    /**
     * 更新选择的照片文件夹显示
     */
    void initChooseImageFolderTextView();

    void setCameraFile(File file);

    File getCameraFile();

}
