/*
 * Hosts a photo picker that hands a cropped image back to the activity that started it. Callers
 * open it with startUpActivity, which puts the crop size and aspect ratio into intent extras and
 * uses request code 2304. On return they test the result with checkOnActivityResult and read the
 * cropped file path with getCutOutFileUrl. onCreate gives itself to CutoutChoosePhotoPresenterImpl
 * as the view, then asks it to set up the toolbar and start loading images. The getters below
 * supply the presenter with views, the extras and a folder popup that is built on first use, while
 * results and the camera file are passed through to the presenter.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.views;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.CameraHelper;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.presenter.CutoutChoosePhotoPresenter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.views.impl.CutoutChoosePhotoPresenterImpl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.views.scenviews.CutoutChoosePhotoView;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.ImageFolderPopupWindow;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class CutoutChoosePhotoActivity extends AppCompatActivity implements CutoutChoosePhotoView {

    private static final String EXTRA_ASPECT_RATIO_X = "EXTRA_ASPECT_RATIO_X";
    private static final String EXTRA_ASPECT_RATIO_Y = "EXTRA_ASPECT_RATIO_Y";
    private static final String CROPPED_W = "cropped_w";
    private static final String CROPPED_H = "cropped_h";
    public static final String FILE_URL = "fileUrl";
    public static final int requestCode = 2304;
    CutoutChoosePhotoPresenter cutoutChoosePhotoPresenter;
    ImageFolderPopupWindow imageFolderPopupWindow;

    /**
     * @param activity
     * @param croppedW
     * @param croppedH
     * @param aspectRatioX
     * @param aspectRatioY
     */
    public static void startUpActivity(Activity activity, int croppedW, int croppedH, int aspectRatioX, int aspectRatioY) {
        // The ratio is passed on unchanged; uCrop later uses X:Y as the crop frame ratio and
        // croppedW by croppedH as the largest result size.
        Intent intent = new Intent(activity, CutoutChoosePhotoActivity.class);
        intent.putExtra(EXTRA_ASPECT_RATIO_X, aspectRatioX);
        intent.putExtra(EXTRA_ASPECT_RATIO_Y, aspectRatioY);
        intent.putExtra(CROPPED_W, croppedW);
        intent.putExtra(CROPPED_H, croppedH);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param activity
     * @param croppedW
     * @param croppedH
     */
    public static void startUpActivity(Activity activity, int croppedW, int croppedH) {
        Intent intent = new Intent(activity, CutoutChoosePhotoActivity.class);
        int aspectRatioX = DisplayUtil.getScreenWidth(activity);
        int aspectRatioY = DisplayUtil.getScreenHeight(activity);
        // Both branches keep X:Y close to croppedW:croppedH while staying within screen size.
        // croppedW and croppedH must be nonzero because each is a divisor. Example: on a 1080x1920
        // screen with 300x200, spaceX = 1080*200/300 = 720 > 200, so X = 1920*300/200 = 2880 and Y
        // stays 1920 (3:2). With 2000x1000, spaceX = 540 <= 1000, so Y = 540 and X stays 1080
        // (2:1).
        int spaceX = aspectRatioX * croppedH / croppedW;
        if (spaceX > croppedH) {
            aspectRatioX = aspectRatioY * croppedW / croppedH;
        } else {
            aspectRatioY = spaceX;
        }

        intent.putExtra(EXTRA_ASPECT_RATIO_X, aspectRatioX);
        intent.putExtra(EXTRA_ASPECT_RATIO_Y, aspectRatioY);
        intent.putExtra(CROPPED_W, croppedW);
        intent.putExtra(CROPPED_H, croppedH);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
    public static String getCutOutFileUrl(final int requestCode, final int resultCode, Intent data) {
        // The presenter stores a plain file path under UCrop.EXTRA_OUTPUT_URI, not a URI string,
        // and stores an empty string after a crop error; any other result code, another request
        // code or missing data gives null.
        if (resultCode == RESULT_OK && requestCode == CutoutChoosePhotoActivity.requestCode && data != null) {
            return data.getStringExtra(UCrop.EXTRA_OUTPUT_URI);
        }
        return null;
    }

    public static boolean checkOnActivityResult(final int requestCode, final int resultCode, Intent data) {
        return (resultCode == RESULT_OK && requestCode == CutoutChoosePhotoActivity.requestCode && data != null);
    }



    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_cutout_choose_photo);
        // The presenter must exist before the lifecycle callbacks below, because each of them
        // forwards to it.
        cutoutChoosePhotoPresenter = new CutoutChoosePhotoPresenterImpl(this);

        cutoutChoosePhotoPresenter.initActionBar();
        // The grid and folder label are set up later, when the presenter's loader delivers the
        // images.
        cutoutChoosePhotoPresenter.notifyDataResources();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        cutoutChoosePhotoPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera file is saved so a capture that returns after the activity was recreated can
        // still be matched to its file; it is null if the camera was never opened.
        outState.putSerializable(CameraHelper.CAMERA_FILE, cutoutChoosePhotoPresenter.getCameraFile());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The system may end this activity while the camera runs; the file comes back here.
        cutoutChoosePhotoPresenter.setCameraFile((File) savedInstanceState.getSerializable(CameraHelper.CAMERA_FILE));
    }


    @Override
    public Toolbar getToolActionBar() {
        return findViewById(R.id.chooseImage_toolbar);
    }


    @Override
    public RecyclerView getRecyclerView() {
        return findViewById(R.id.image_Recyclerview);
    }


    @Override
    public TextView getChooseImageFolderView() {
        return (TextView) findViewById(R.id.inChooseImageFolder_TextView);
    }

    @Override
    public int getEXTRA_ASPECT_RATIO_Y() {
        // Without extras the ratio defaults to 1:1.
        return getIntent().getIntExtra(EXTRA_ASPECT_RATIO_Y, 1);
    }

    @Override
    public int getEXTRA_ASPECT_RATIO_X() {
        return getIntent().getIntExtra(EXTRA_ASPECT_RATIO_X, 1);
    }

    @Override
    public int getCROPPED_W() {
        // Without extras the largest crop result defaults to 100 by 100.
        return getIntent().getIntExtra(CROPPED_W, 100);
    }

    @Override
    public int getCROPPED_H() {
        return getIntent().getIntExtra(CROPPED_H, 100);
    }

    @Override
    public View getUnderToolBar() {
        return findViewById(R.id.underToolBar_RelativeLayout);
    }

    @Override
    public ImageFolderPopupWindow getImageFolderPopupWindow() {
        // The popup is built once and reused, so its size is fixed at the first call.
        if (imageFolderPopupWindow == null) {
            Resources resources = getResources();
            // The status bar height comes from the platform's own dimen resource.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resources.getDimensionPixelSize(resourceId);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View inflate = inflater.inflate(R.layout.layout_photofolder_popupwindow_layout, null);
            inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Example: a 1920 px screen, a 168 px toolbar and a 72 px status bar give a 1680 px
            // popup. The toolbar's measured height is 0 if it has not been laid out yet.
            int height = DisplayUtil.getScreenHeight(getContext()) - getToolActionBar().getMeasuredHeight() - statusBarHeight;
            int width = DisplayUtil.getScreenWidth(getContext());
            imageFolderPopupWindow = new ImageFolderPopupWindow(inflate, width, height, false);
        }
        return imageFolderPopupWindow;
    }

    @Override
    public AppCompatActivity getContext() {
        // The presenter uses this one object as its Context, for its loader manager, and to set
        // the result and finish.
        return this;
    }
}
