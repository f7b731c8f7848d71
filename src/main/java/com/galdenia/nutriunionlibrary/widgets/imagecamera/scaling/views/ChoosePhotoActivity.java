/*
 * Hosts the photo picker. It receives a ChoosePhotoControl under DATA_CONTROL, hands it to
 * ChoosePhotoPresenterImpl, and gives the presenter its views through the ChoosePhotoView getters.
 * It is started for result with code 0x0800. On Back it returns the presenter's control with
 * RESULT_OK, unless the folder popup is showing, in which case Back only closes the popup.
 * Activity results go straight to the presenter, and the camera file is kept in saved state so it
 * survives recreation.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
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
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.presenter.ChoosePhotoPresenter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.impl.ChoosePhotoPresenterImpl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.sceneviews.ChoosePhotoView;

import java.io.File;

public class ChoosePhotoActivity extends AppCompatActivity implements ChoosePhotoView {
    /**
     * 此Activity的启动方式
     *
     * @param activity
     * @param control
     */
    public static void startChoosePhotoActivity(@NonNull Activity activity, ChoosePhotoControl control) {
        Intent intent = new Intent(activity, ChoosePhotoActivity.class);
        // The control must implement Parcelable at runtime, or this cast throws
        // ClassCastException.
        intent.putExtra(DATA_CONTROL, (Parcelable) control);
        // The constant named RESULTCODE is passed here as the request code, and
        // checkOnActivityResult compares against the same constant.
        activity.startActivityForResult(intent, RESULTCODE);
    }

    /**
     * 此Activity的获得返回值的方式
     * 检查数据返回准确性
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
    public static ChoosePhotoControl getChoosePhotoControlOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (checkOnActivityResult(requestCode,resultCode,data)){
            // This is the control that onBackPressed put into the result Intent.
            return data.<ChoosePhotoControl>getParcelableExtra(DATA_CONTROL);
        }
        return null;
    }

    /**
     * 当启动外部Activity是Intent的标志
     */
    public static final String DATA_CONTROL = "dataControl"; //传进ChoosePhotoActivity的参数
    /**
     * Used as the request code, 0x0800 (2048).
     */
    public static final int RESULTCODE = 0x0800;
    /**
     * MVP模式下在View中业务类
     */
    ChoosePhotoPresenter choosePhotoPresenter;

    /**
     * 声明Popup
     */
    ImageFolderPopupWindow imageFolderPopupWindow;

    /**
     * Activity必须覆盖的方法
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 视图装配
        setContentView(R.layout.activity_choose_photo_activity_layout);
        // 业务类的创建 (选择photo的业务类)
        choosePhotoPresenter = new ChoosePhotoPresenterImpl(this, (ChoosePhotoControl) getIntent().getParcelableExtra(DATA_CONTROL));
        // ActionBar的创建，所有的数据的注入，开启Loader,设置预览
        choosePhotoPresenter.setActionBar();
        // notifyDataResources runs after the toolbar is set and before the preview text, following
        // the order the presenter expects.
        choosePhotoPresenter.notifyDataResources();
        choosePhotoPresenter.initPreviewTextView();
    }

    /**
     * 获得返回值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including any from the camera, reaches the presenter, which is left to
        // sort them by request code.
        choosePhotoPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so it is stored directly. A null file is stored as null.
        outState.putSerializable(CameraHelper.CAMERA_FILE, choosePhotoPresenter.getCameraFile());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this only when saved state exists and after onCreate, so the bundle is
        // non-null and the presenter already exists.
        super.onRestoreInstanceState(savedInstanceState);
        // The system may end this activity while the camera runs; the file comes back here.
        choosePhotoPresenter.setCameraFile((File) savedInstanceState.getSerializable(CameraHelper.CAMERA_FILE));
    }

    /**
     * 获得ActionBar
     *
     * @return
     */
    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.chooseImage_toolbar);
    }

    /**
     * 获得actionbar下面的区域
     *
     * @return
     */
    @Override
    public View getUnderToolBar() {
        return findViewById(R.id.underToolBar_RelativeLayout);
    }

    /**
     * actionBar中的返回button
     *
     * @return
     */
    @Override
    public View getBackButton() {
        // The back button is looked up inside the toolbar, not in the whole layout.
        return getToolbar().findViewById(R.id.iconBack_Button);
    }

    @Override
    public TextView getChooseToastView() {
        return (TextView) getToolbar().findViewById(R.id.chooseToast_TextView);
    }

    /**
     * 隶属-inChooseImageFolder_TextView
     *
     * @return
     */
    @Override
    public TextView getTheChooseImageFolderTextView() {
        return (TextView) findViewById(R.id.inChooseImageFolder_TextView);
    }

    @Override
    public TextView getPreviewTextView() {
        return (TextView) findViewById(R.id.preview_TextView);
    }

    @Override
    public RecyclerView getDataRecyclerView() {
        return (RecyclerView) findViewById(R.id.image_Recyclerview);
    }

    /**
     * PopupWindow的大小为屏幕去掉状态栏与Toolbar后的区域
     *
     * @return
     */
    @Override
    public ImageFolderPopupWindow getImageFolderPopupWindow() {
        // The popup is created once, on first request, and then reused.
        if (imageFolderPopupWindow == null) {
            Resources resources = getResources();
            // The status bar height comes from the platform dimen resource named
            // status_bar_height.
            int statusResourceid = resources.getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resources.getDimensionPixelSize(statusResourceid);
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_photofolder_popupwindow_layout, null);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // For example, a 1920 px screen minus a 168 px toolbar minus a 72 px status bar gives
            // 1680 px. Before the toolbar has been measured its measured height is 0, and then
            // only the status bar is subtracted.
            int height = DisplayUtil.getScreenHeight(getContext()) - getToolbar().getMeasuredHeight() - statusBarHeight;
            int weight = DisplayUtil.getScreenWidth(getContext());
            // The popup is created non-focusable.
            imageFolderPopupWindow = new ImageFolderPopupWindow(contentView, weight, height, false);
        }
        return imageFolderPopupWindow;
    }

    /**
     * 返回到前个Activity，数据控制在此Activity进行
     */
    @Override
    public void onBackPressed() {
        if (imageFolderPopupWindow != null && imageFolderPopupWindow.isShowing()) {
            // While the popup is showing, the first Back press only closes it.
            imageFolderPopupWindow.dismiss();
        } else {
            Intent intent = new Intent();
            // The returned control is whatever the presenter holds at this point, including
            // selection changes made on this screen.
            intent.putExtra(DATA_CONTROL, (Parcelable) choosePhotoPresenter.getChoosePhotoControl());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 检核Intent的信息---统一这两个的校验方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
    public static boolean checkOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Used by getChoosePhotoControlOnActivityResult. It needs RESULT_OK, the RESULTCODE
        // request code and a non-null Intent.
        return resultCode == Activity.RESULT_OK && requestCode == RESULTCODE && data != null;
    }

    /**
     * 当前Activity的context
     *
     * @return
     */
    @Override
    public AppCompatActivity getContext() {
        return this;
    }
}
