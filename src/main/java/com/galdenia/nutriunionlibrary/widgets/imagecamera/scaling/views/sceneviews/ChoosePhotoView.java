/*
 * Contract a photo-choosing screen implements so its presenter can reach the hosting activity, its
 * loader manager, the toolbar and the widgets under it, the image grid, the preview button and the
 * folder pop-up with the label of the current folder.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.sceneviews;

import android.support.v4.app.LoaderManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.ImageFolderPopupWindow;

public interface ChoosePhotoView {


    Toolbar getToolbar();


    LoaderManager getSupportLoaderManager();

    AppCompatActivity getContext();

    RecyclerView getDataRecyclerView();


    TextView getPreviewTextView();//预览按钮

    ImageFolderPopupWindow getImageFolderPopupWindow();//图片文件夹弹窗

    TextView getTheChooseImageFolderTextView();//当前使用的图片文件夹名称

    View getUnderToolBar();

    TextView getChooseToastView();

    View getBackButton();


}
