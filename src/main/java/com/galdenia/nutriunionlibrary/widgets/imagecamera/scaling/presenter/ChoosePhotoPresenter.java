/*
 * Defines the presenter for the photo picker screen. As a Cursor LoaderCallbacks it receives
 * LoaderManager query results and exposes the resulting image folders, the chosen folder and the
 * ChoosePhotoControl that holds the selection. ChoosePhotoActivity calls setActionBar,
 * notifyDataResources and initPreviewTextView in that order in onCreate, forwards activity results
 * here, and reads getChoosePhotoControl when returning its result.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.presenter;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.LoaderManager;

import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageFolder;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.sceneviews.ChoosePhotoView;

import java.io.File;
import java.util.List;

/**
 * 对于选择相册界面的业务类
 */
public interface ChoosePhotoPresenter extends LoaderManager.LoaderCallbacks<Cursor>{
    /**
     * 设置ActionBar
     */
    void setActionBar();
    /**
     * 设置预览
     */
    void initPreviewTextView();

    /**
     * noinspection 开启loader,插入数据,初始化展示视图
     */
    void notifyDataResources();

    /**
     * @noinspection 当Activity中接受到ActivityResult中调用
     * @param requestCode
     * @param resultCode
     * @param data 数据传递
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * @noinspection 获得视图Class
     * @return
     */
    ChoosePhotoView getChoosePhotoView();

    /**
     * @noinspection 所有的数据都会存进ControlBaen中
     * @return
     */
    ChoosePhotoControl getChoosePhotoControl();
    /**
     * @noinspection ImageFolder列表的显示数据完全由此方法获得,Primary key
     * @return
     */
    List<ImageFolder> getImageFolders();
    /**
     * @noinspection 设置当前ImageFolder
     * @param imageFolder
     */
    void setChooseImageFolder(ImageFolder imageFolder);

    /**
     * ChoosePhotoActivity restores this from its saved state. The value can be null when no camera
     * file was saved.
     */
    void setCameraFile(File file);

    /**
     * The activity stores this in onSaveInstanceState, so the file survives the activity being
     * recreated while the camera is open.
     */
    File getCameraFile();
    /**
     *  四个初始化方法
     */
    void initDataRecyclerView();
    void initInChooseImageFolderTextView();
    void initImageFolderPopupWindow();

    void initChooseToastView();

    /**
     * Returns the folder last given to setChooseImageFolder.
     */
    ImageFolder getChooseImageFolder();
}
