package com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.views.scenviews;

import android.support.v4.app.LoaderManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.ImageFolderPopupWindow;

/**
 * Views a crop photo presenter drives: host activity, toolbar, grid, folder label and popup, and
 * the crop ratio and maximum size the caller asked for.
 */
public interface CutoutChoosePhotoView {

    AppCompatActivity getContext();

    LoaderManager getSupportLoaderManager();

    Toolbar getToolActionBar();

    RecyclerView getRecyclerView();

    /**
     * 当前图片文件夹名称
     */
    TextView getChooseImageFolderView();

    /**
     * toolbar下方的区域(文件夹弹窗在其上方显示)
     */
    View getUnderToolBar();

    ImageFolderPopupWindow getImageFolderPopupWindow();

    int getEXTRA_ASPECT_RATIO_X();

    int getEXTRA_ASPECT_RATIO_Y();

    /**
     * 裁剪结果的最大宽度
     */
    int getCROPPED_W();

    /**
     * 裁剪结果的最大高度
     */
    int getCROPPED_H();
}
