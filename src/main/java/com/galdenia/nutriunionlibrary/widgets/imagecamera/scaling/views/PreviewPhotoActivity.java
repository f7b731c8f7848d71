/*
 * Shows a full-screen pager preview of one image folder, opened for a result from the photo
 * chooser. One of the two static starters launches it with the chooser's ChoosePhotoControl under
 * "dataControl", the start index, and either the folder itself or only its name. onCreate reads
 * the control back and gives it to a PreviewPhotoPresenterImpl, then runs that presenter's setup
 * calls. The getters here supply the presenter with the toolbar, pager, checkbox, title and start
 * index. Going back returns the same control with RESULT_OK, and
 * ChoosePhotoPresenterImpl.onActivityResult uses it to replace its selection and redraw.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;

import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageFolder;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.presenter.PreviewPhotoPresenter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.impl.PreviewPhotoPresenterImpl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.sceneviews.PreviewPhotoView;

import java.util.List;

public class PreviewPhotoActivity extends AppCompatActivity implements PreviewPhotoView
{

    /**
     * ChoosePhotoPresenterImpl.onActivityResult handles this code like
     * PhotoViewsActivity.REQUEST_CODE: it reads "dataControl" back and refreshes the grid and
     * counter.
     */
    public final static int REQUEST_CODE = 2049;
    /**
     * Extra keys for the launch intent. Each launch sets only one of IMAGE_FOLDER and
     * IMAGE_FOLDER_NAME, depending on which starter was used. The control travels under the
     * literal key "dataControl", which every screen in this flow reads and writes.
     */
    public static final String IMAGE_FOLDER = "imageFolder";
    public static final String IMAGE_FOLDER_NAME = "imageFolderName";
    public static final String CHOOSE_INDEX = "chooseIndex";
    private PreviewPhotoPresenter previewPhotoPresenter;
    /**
     * Selection state received from the chooser. The same reference is passed to the presenter and
     * sent back on back press.
     */
    private ChoosePhotoControl choosePhotoControl;

    /**
     * Parcels the whole folder, so getTitleName can take the name from it. The result comes back
     * to the caller's onActivityResult under REQUEST_CODE.
     */
    public static void StartPreviewPhotoActivity(Activity context,
                                                 ImageFolder imageFolder,
                                                 ChoosePhotoControl choosePhotoControl,
                                                 int chooseIndex)
    {
        Intent intent = new Intent(context, PreviewPhotoActivity.class);
        intent.putExtra(IMAGE_FOLDER, imageFolder);
        intent.putExtra("dataControl", choosePhotoControl);
        intent.putExtra(CHOOSE_INDEX, chooseIndex);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Sends only the folder name. getTitleName then falls back to it, and getImageFolderName
     * returns it; after the other starter that getter gives null.
     */
    public static void StartPreviewPhotoActivity(Activity context,
                                                 String imageFolderName,
                                                 ChoosePhotoControl choosePhotoControl,
                                                 int chooseIndex)
    {
        Intent intent = new Intent(context, PreviewPhotoActivity.class);
        intent.putExtra(IMAGE_FOLDER_NAME, imageFolderName);
        intent.putExtra("dataControl", choosePhotoControl);
        intent.putExtra(CHOOSE_INDEX, chooseIndex);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the presenter's init calls, because every view getter
        // below finds its view with findViewById on this layout.
        super.setContentView(R.layout.activity_photoact_layout);
        this.choosePhotoControl = getIntent()
                .getParcelableExtra("dataControl");
        this.previewPhotoPresenter = new PreviewPhotoPresenterImpl(this, this.choosePhotoControl);
        this.previewPhotoPresenter.notifyDataResources();
        this.previewPhotoPresenter.initActionBar();
        this.previewPhotoPresenter.initChooseToastTextView();
        this.previewPhotoPresenter.initViewPager();
    }

    @Override
    public void onBackPressed()
    {
        // Answers with RESULT_OK rather than a cancel. In the chooser a non-OK result would close
        // the chooser as well, while OK with this REQUEST_CODE makes it reload the selection from
        // "dataControl".
        Intent intent = new Intent();
        intent.putExtra("dataControl", this.choosePhotoControl);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public Toolbar getTooActionBar()
    {
        return (Toolbar) findViewById(R.id.chooseImage_toolbar);
    }

    @Override
    public ViewPager getViewPager()
    {
        return (ViewPager) findViewById(R.id.image_HackyViewPager);
    }

    @Override
    public CheckBox getCheckBox()
    {
        return (CheckBox) findViewById(R.id.chooseImage_CheckBox);
    }

    @Override
    public String getTitleName()
    {
        // When the folder extra is absent, getParcelableExtra returns null and getName throws, so
        // the catch falls back to the name extra. A launch with neither extra yields null.
        try
        {
            return ((ImageFolder) (getIntent()
                    .getParcelableExtra(IMAGE_FOLDER))).getName();
        } catch (Exception e)
        {
            return getIntent()
                    .getStringExtra(IMAGE_FOLDER_NAME);
        }
    }

    @Override
    public String getImageFolderName()
    {
        return getIntent().getStringExtra(IMAGE_FOLDER_NAME);
    }

    @Override
    public int getChooseIndex()
    {
        // The index is a position in the chooser's grid. For the combined folder built in
        // ChoosePhotoPresenterImpl.onLoadFinished, whose list starts with the camera entry, one is
        // subtracted so the index addresses the photos alone: grid position 3 becomes 2. Position
        // 0 stays 0, and other folders pass through unchanged.
        int index = getIntent().getIntExtra(CHOOSE_INDEX, 0);
        // the "all photos" folder has the camera entry in front
        if ("所有照片".equals(getTitleName()) && index > 0)
        {
            index -= 1;
        }
        return index;
    }

    @Override
    public AppCompatActivity getContext()
    {
        return this;
    }

    @Override
    public List<ImageItem> getImageDataList()
    {
        return null;
    }
}
