package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.presenter;

/**
 * 浏览界面的显示业务类
 */
public interface BrowsePhotoPresenter {
    /**
     * 初始化ToolActionBar
     */
    void initToolActionBar();

    /**
     * 设置图片的展示
     */
    void initViewPage();
}
