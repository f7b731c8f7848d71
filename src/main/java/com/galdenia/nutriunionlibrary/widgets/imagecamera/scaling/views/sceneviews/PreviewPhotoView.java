/*
 * Contract the preview activity implements for PreviewPhotoPresenterImpl: seed images, the folder
 * name whose images fill the pager, the first page, and the widgets the presenter drives.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.sceneviews;

import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;

import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;

import java.util.List;

/**
 * 大图预览功能的UI操作
 */
public interface PreviewPhotoView {



    LoaderManager getSupportLoaderManager();
    List<ImageItem>  getImageDataList();

    AppCompatActivity getContext();



    Toolbar getTooActionBar();

    CheckBox getCheckBox();

    ViewPager getViewPager();



    String getImageFolderName();

    String getTitleName();

    /**
     * The page shown first, counted across seed and loaded images.
     */
    int getChooseIndex();

}
