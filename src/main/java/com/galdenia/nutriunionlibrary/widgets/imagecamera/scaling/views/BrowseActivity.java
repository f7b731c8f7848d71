/*
 * Pages through a caller-supplied list of images, lets the user delete the current page, and
 * returns what is left. Three static starters wrap paths, files or ImageItems into a parcelable
 * list under DATA and start this activity for result with request code 0x1000. Static readers
 * accept a result only when that code, RESULT_OK and a non-null Intent all match. onCreate copies
 * the incoming list into dataList and gives that same list to the presenter, so a delete followed
 * by initViewPage rebuilds the pager from the shortened list. Back returns dataList with
 * RESULT_OK.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.presenter.BrowsePhotoPresenter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.impl.BrowsePhotoPresenterImpl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.sceneviews.BrowseView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册或者是照相机得到的其他图片的以列表的形式进行浏览
 * 不是已拍照片的选项栏
 * 照片浏览默认可编辑
 * 提供各种方式hangup
 * 不具备状态保存，实现时要注意
 */
public class BrowseActivity extends AppCompatActivity implements BrowseView{
    /**
     * 其他人使用此Activity
     * @param activity 启动此Activity
     * @param dataList 启动界面传递数据给此Activity
     */
    public static void StartUpActivityAtImageItemList(@NonNull Activity activity,@NonNull List<ImageItem> dataList){
        Intent intent = new Intent(activity,BrowseActivity.class);
        // The list must be an ArrayList at runtime, because the cast checks the list class and
        // otherwise throws ClassCastException.
        intent.putParcelableArrayListExtra(DATA, (ArrayList<? extends Parcelable>) dataList);
        // requestCode is the static constant that checkOnActivityResult compares against.
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * 其他人使用此Activity
     * @param activity 启动此Activity
     * @param fileList 启动界面传递数据给此Activity
     */
    public static void StartUpActivityAtFileList(@NonNull Activity activity,@NonNull File...fileList){
        Intent intent = new Intent(activity,BrowseActivity.class);
        List<ImageItem> dataList = new ArrayList<>();
        // An empty argument list gives an empty list, so the activity opens with no pages.
        for (File f:fileList) {
            // Only the path is set on each item.
            dataList.add(ImageItem.NewBuilder().setPath(f.getPath()).build());
        }
        intent.putParcelableArrayListExtra(DATA, (ArrayList<? extends Parcelable>) dataList);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * 其他人使用此Activity
     * @param activity 启动此Activity
     * @param pathList 启动界面传递数据给此Activity
     */
    public static void StartUpActivityAtPathList(@NonNull Activity activity,@NonNull List<String> pathList){
        Intent intent = new Intent(activity,BrowseActivity.class);
        List<ImageItem> dataList = new ArrayList<>();
        for (String f:pathList) {
            dataList.add(ImageItem.NewBuilder().setPath(f).build());
        }
        intent.putParcelableArrayListExtra(DATA, (ArrayList<? extends Parcelable>) dataList);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     *  返回获得正确形的Activity返回的数据---直接得到列表
     */
    public static List<ImageItem> getDataListOnActivityResult(int requestCode,int resultCode,Intent data){
        // Returns null when the check fails, so callers must null-check. Compare
        // getPathListOnActivityResult, which returns an empty list instead.
        if (checkOnActivityResult(requestCode,resultCode,data)){
            List<ImageItem> dataList = new ArrayList<>();
            // The items are copied into a new ArrayList, so the caller owns a list separate from
            // the one read out of the Intent.
            dataList.addAll(data.<ImageItem>getParcelableArrayListExtra(DATA));
            return dataList;
        }
        return null;
    }
    /**
     * 获取在Activity的返回中路径的列表
     */
    public static List<String> getPathListOnActivityResult(int requestCode,int resultCode,Intent data){
        if (checkOnActivityResult(requestCode,resultCode,data)){
            List<String> pathList = new ArrayList<>();
            List<ImageItem> dataList =  data.<ImageItem>getParcelableArrayListExtra(DATA);
            for (ImageItem i:dataList) {
                // Items whose path CheckUtil treats as empty are dropped, so the path list can be
                // shorter than the returned item list.
                if (!CheckUtil.isEmpty(i.getPath()))
                    pathList.add(i.getPath());
            }
            return pathList;
        }
        // On a failed check this gives an empty list, not null.
        return new ArrayList<>();
    }

    /**
     * 与ChooseActivity交互
     * @param requestCode
     * @param resultCode
     * @param data
     * @param control
     * @return
     */
    public static ChoosePhotoControl getControlOnActivityResult(int requestCode,int resultCode,Intent data,ChoosePhotoControl control){
        if (checkOnActivityResult(requestCode,resultCode,data)){
            // 获得列表数据
            List<ImageItem> dataList = getDataListOnActivityResult(requestCode,resultCode,data);
            // 重新重构选择 只包含容纳的数量
            return ChoosePhotoControl.NewBuilder(control.getChooseNumber()).setChooseList(dataList).build(); //此处需要有可选项的控制
        }
        // Returns null when the request code, result code or Intent does not match.
        return null;
    }
    /**
     * Toolbar的id与其他一样
     * @return
     */
    @Override
    public Toolbar getToolActionBar() {
        return (Toolbar) findViewById(R.id.chooseImage_toolbar);
    }

    /**
     * 设置ViewPager的id
     * @return
     */
    @Override
    public ViewPager getViewPager() {
        return (ViewPager) findViewById(R.id.image_HackyViewPager);
    }

    /**
     * 删除图片的Dialog显示
     * @return
     */
    @Override
    public Dialog getDeleteDialog() {
        // The dialog is built once on first use and then reused. onBackPressed null-checks it
        // because it may never have been built.
        if (deleteDialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("要删除这张照片吗?");
            builder.setNegativeButton("取消",null);
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 获取数据位置
                    int currentIndex = getViewPager().getCurrentItem();
                    // This index comes from the visible page. For example, with pages A, B, C
                    // while on B, the index is 1 and B is removed. After initViewPage rebuilds the
                    // pager, C sits at index 1.
                    ImageItem item = dataList.get(currentIndex);
                    // 数据的删除
                    dataList.remove(item);
                    // 右侧全部前移一位  统一ViewPager进行处理
                    browsePhotoPresenter.initViewPage();
                    // 消失Dialog
                    deleteDialog.dismiss();
                }
            });
            deleteDialog = builder.create();
            // A window feature has to be requested before the dialog's content is set up, which
            // here is before its first show.
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return deleteDialog;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_browse_photo);
        // presenter中所有view控制都是通过接口得到
        dataList = new ArrayList<>();
        // getParcelableArrayListExtra returns null when DATA is absent, and addAll(null) then
        // throws. The activity must therefore be started with the DATA extra, as the static
        // starters do.
        dataList.addAll(getIntent().<ImageItem>getParcelableArrayListExtra(DATA));
        // The presenter gets this same list instance, so removals made by the delete dialog are
        // visible to it.
        browsePhotoPresenter = new BrowsePhotoPresenterImpl(this,dataList);
        browsePhotoPresenter.initToolActionBar();
        browsePhotoPresenter.initViewPage();
    }
    /**
     * 按手机返回键进行的操作
     */
    @Override
    public void onBackPressed() {
        // Dialog处于显示状态转换成不显示状态
        if (deleteDialog != null && deleteDialog.isShowing()){
            // While the delete dialog is open, the first Back press only closes it, and a second
            // one finishes.
            deleteDialog.dismiss();
        }else{
            Intent intent = new Intent();
            // dataList was created as an ArrayList in onCreate, so this cast always holds.
            intent.putParcelableArrayListExtra(DATA, (ArrayList<? extends Parcelable>) dataList);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    /**
     * 检查返回的值是否正确
     */
    public static boolean checkOnActivityResult(int requestCode,int resultCode,Intent data){
        // All three must hold: this activity's request code, RESULT_OK and a non-null Intent.
        if (requestCode == BrowseActivity.requestCode && resultCode == Activity.RESULT_OK && data != null)
            return true;
        else
            return false;
    }
    /**
     * The same key is used for the incoming list and for the returned list.
     */
    public static final String DATA = "data";
    /**
     * Every static starter uses this request code, 0x1000 (4096).
     */
    public static final int requestCode = 0x1000;
    private Dialog deleteDialog;
    private BrowsePhotoPresenter browsePhotoPresenter;
    private List<ImageItem> dataList;

    @Override
    public AppCompatActivity getContext() {
        return this;
    }
}
