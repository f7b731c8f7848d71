package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.presenter;

/**
 * 预览界面业务类
 */
public interface PreviewPhotoPresenter {
    // 初始化
    /**
     * @noinspection 设置actionBar--->Toolbar中的各种item
     */
    void initActionBar();

    /**
     * @noinspection 数据的注入
     */
    void notifyDataResources();

    /**
     * @noinspection 设置ViewPager以及内部的Adapter
     */
    void initViewPager();

    /**
     * noinspection 设置选中图片的选项栏
     */
    void initChooseToastTextView();

}
