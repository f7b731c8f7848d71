/*
 * Previews the images already chosen in a ChoosePhotoControl. The control arrives under
 * ChoosePhotoActivity.DATA_CONTROL and is passed to PreviewPhotoPresenterImpl, which reaches the
 * toolbar, pager, checkbox and chosen list through the PreviewPhotoView getters. onCreate calls
 * initActionBar, notifyDataResources, initViewPager and initChooseToastTextView in that order.
 * Back always finishes with RESULT_OK and returns the control instance the presenter was given.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;

import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.presenter.PreviewPhotoPresenter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.impl.PreviewPhotoPresenterImpl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.sceneviews.PreviewPhotoView;

import java.util.List;

/**
 * 已选图片的预览
 * 含有完整的图片选择栏
 * 默认可编辑，不可删除与插入，仅供编辑
 */
public class PhotoViewsActivity extends AppCompatActivity implements PreviewPhotoView{
    /**
     *切记，当需要使用此Activity时要使用forResult进行启动，否则不能获得相应的Intent数据
     **/
    public static final int REQUEST_CODE = 0x0802; 
    /**
     * MVP模式的接口使用
     */
    PreviewPhotoPresenter photoViewPresenter;
    /**
     * Activity的自带方法声明
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoact_layout);
        // This is the same key ChoosePhotoActivity uses for its control, so a control read from
        // there can be forwarded unchanged.
        choosePhotoControl = getIntent().getParcelableExtra(ChoosePhotoActivity.DATA_CONTROL);
        photoViewPresenter = new PreviewPhotoPresenterImpl(this,choosePhotoControl);
        photoViewPresenter.initActionBar();
        photoViewPresenter.notifyDataResources();
        photoViewPresenter.initViewPager();
        photoViewPresenter.initChooseToastTextView();
    }
    /**
     * 保存Activity中数据结束此Activity
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result uses the key that ChoosePhotoActivity's readers expect.
        intent.putExtra(ChoosePhotoActivity.DATA_CONTROL,choosePhotoControl);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public Toolbar getTooActionBar() {
        return (Toolbar) findViewById(R.id.chooseImage_toolbar);
    }

    @Override
    public ViewPager getViewPager() {
        return (ViewPager) findViewById(R.id.image_HackyViewPager);
    }

    @Override
    public CheckBox getCheckBox() {
        return (CheckBox) findViewById(R.id.chooseImage_CheckBox);
    }

    ChoosePhotoControl choosePhotoControl;
    
    @Override
    public List<ImageItem> getImageDataList() {
        // Returns the control's own chosen list, so the presenter works on the list that is sent
        // back on Back.
        return choosePhotoControl.getChooseList();
    }

    /**
     * 因为此Activity不具有接口那种供选择界面进行点击，点击事件默认只有一种，当初始当前位置为0
     * @return
     */
    @Override
    public int getChooseIndex() {
        return 0;
    }

    @Override
    public AppCompatActivity getContext() {
        return this;
    }

    @Override
    public String getImageFolderName() {
        // This screen has no folder, so it returns null for the folder name.
        return null;
    }

    @Override
    public String getTitleName() {
        // The title is a fixed string instead of a folder name.
        return "已选图片";
    }
}
