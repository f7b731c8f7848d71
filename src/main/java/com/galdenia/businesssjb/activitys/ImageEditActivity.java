/*
 * Lets a caller edit a list of images and returns the final list as URLs. startImageEdit packs a
 * title, the current URLs and a limit into the intent, and onCreate loads them into a
 * PictureBlock. The block's callbacks open the photo chooser or the browser, and onActivityResult
 * merges what those screens return. On confirm, local paths are base64-encoded and uploaded while
 * existing URLs keep their slots. setForResult then returns the merged list under IMAGE_URLS,
 * which the caller reads with getImageUrls or checkOnActivityResult. Leaving with images present
 * first asks whether to save.
 */
package com.galdenia.businesssjb.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.block.PictureBlock;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.reqbean.UploadReq;
import com.galdenia.businesssjb.netbeans.resbean.UploadRes;
import com.galdenia.businesssjb.netserverapi.UpdateApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.BitmapUtil;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.BrowseActivity;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.ChoosePhotoActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通用图片编辑页面.
 */

public class ImageEditActivity extends BaseActivity {

    public static final String MAX_NUM = "max_num";

    public static final String TITLE = "title";

    public static final String IMAGE_URLS = "imageUrls";

    /**
     * Request code passed to startActivityForResult and matched by getImageUrls and
     * checkOnActivityResult.
     */
    public static final int RESULT_CODE = 0X24;

    PictureBlock pictureBlock;

    // 选取图片控制器
    ChoosePhotoControl chooseControl;

    /**
     * Working list of paths or URLs. onCreate takes it from the intent, confirmClick rebuilds it
     * with empty placeholders for pending uploads, and chooser and browser results extend or
     * replace it.
     */
    ArrayList<String> imageList = new ArrayList<>();

    /**
     * Indices in imageList of the placeholders awaiting uploaded URLs, in the same order as the
     * base64 strings sent to upImage.
     */
    List<Integer> positions = new ArrayList<>();

    /**
     * Upper limit on the number of images; it stays 1 when the intent has no MAX_NUM extra.
     */
    int max = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_edit);
        pictureBlock = new PictureBlock(findViewById(R.id.hlv_pic));
        pictureBlock.setSPU(true);
        if (getIntent() != null) {
            setTitle(getIntent().getStringExtra(TITLE));
            imageList = getIntent().getStringArrayListExtra(IMAGE_URLS);
            max = getIntent().getIntExtra(MAX_NUM, max);
            pictureBlock.setBitmapList(imageList);
        }

        pictureBlock.setListener(new PictureBlock.PicAddClickListener() {
            @Override
            public void iconClick() {
                // 打开查看器
                BrowseActivity.StartUpActivityAtPathList((BaseActivity) mContext, pictureBlock.getBitmapList());
            }

            @Override
            public void spuPicAdd() {
                // Once the block holds max images, a toast reports the limit. Otherwise the
                // chooser is offered only the remaining capacity: with max 5 and 3 images shown, 2
                // more can be picked.
                if (pictureBlock.getBitmapList().size() >= max) {
                    new Toastor(mContext).showSingletonToast("最多只能添加" + max + "张图片");
                } else {
                    // 创建选图控制器
                    chooseControl = ChoosePhotoControl.NewBuilder(max - pictureBlock.getBitmapList().size()).build();
                    ChoosePhotoActivity.startChoosePhotoActivity((BaseActivity) mContext, chooseControl);
                }
            }
        });
        showBottom("确  定");
    }

    /**
     * Builds the result from the images shown. If any are local files they go through upImage
     * first; otherwise the list is returned at once.
     */
    @Override
    public void confirmClick() {
        super.confirmClick();
        // PictureBlock.checkDate gates submission; if it fails, a toast asks for images and
        // nothing is sent.
        if (!pictureBlock.checkDate()) {
            new Toastor(mContext).showSingletonToast("请选择图片");
            return;
        }
        showLoadingView();
        List<String> upList = new ArrayList<>();
        // Both lists are rebuilt from scratch, so a repeated confirm does not keep stale entries
        // or indices.
        imageList = new ArrayList<>();
        positions = new ArrayList<>();
        // Local images are uploaded; their slots stay empty until the URLs come back
        for (int i = 0; i < pictureBlock.getBitmapList().size(); i++) {
            String path = pictureBlock.getBitmapList().get(i);
            // Example: [url0, local1, url2, local3] gives imageList [url0, "", url2, ""],
            // positions [1, 3], and two base64 strings in upList.
            if (!CheckUtil.isURL(path)) {
                String base64 = BitmapUtil.bitmapToBase64Default(path);
                upList.add(base64);
                imageList.add("");
                positions.add(i);
            } else {
                imageList.add(path);
            }
        }
        if (!CheckUtil.isEmpty(upList)) {
            upImage(upList);
        } else {
            setForResult(imageList);
        }
    }

    private void upImage(List<String> upList) {
        showLoadingView();
        UploadReq req = new UploadReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setImageType("1");
        req.setPicList(upList);
        if (!CheckUtil.isEmpty(upList)) {
            // The upload runs on a new thread and its callbacks come back on the main thread,
            // where the lists and views are touched. The subscription is passed to
            // addSubscription.
            addSubscription(
                    NutriuntionNewWork.getInstance().getInstance(UpdateApi.class).uploadImage(req)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(new BaseSubsribe<UploadRes>() {
                                @Override
                                public void onSuccess(UploadRes res) {
                                    // Each returned URL fills the placeholder at positions.get(i),
                                    // so the response must list URLs in upList order. The (int)
                                    // cast makes the call remove by index rather than by value. If
                                    // fewer URLs come back, the later slots stay empty strings.
                                    if (!CheckUtil.isEmpty(res.getImgUrl())) {
                                        for (int i = 0; i < res.getImgUrl().size(); i++) {
                                            String url = res.getImgUrl().get(i);
                                            imageList.remove((int) positions.get(i));
                                            imageList.add(positions.get(i), url);
                                        }
                                        setForResult(imageList);
                                    }
                                }

                                @Override
                                public void onFaile() {
                                    super.onFaile();
                                    // On failure the working list falls back to what the block
                                    // shows and the loading view is hidden, so confirm can be
                                    // pressed again.
                                    imageList = pictureBlock.getBitmapList();
                                    hideLoadingView();
                                }
                            })
            );
        }
    }

    /**
     * Caller entry point: it sends the title, URLs and limit, and starts this screen for a result
     * under RESULT_CODE.
     */
    public static void startImageEdit(@NonNull Activity activity,
                                      @NonNull String title,
                                      @NonNull ArrayList<String> imageUrls,
                                      int maxNum) {
        Intent intent = new Intent(activity, ImageEditActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(IMAGE_URLS, imageUrls);
        intent.putExtra(MAX_NUM, maxNum);
        activity.startActivityForResult(intent, RESULT_CODE);
    }

    /**
     * Returns the edited list only for a RESULT_OK reply to RESULT_CODE that carries data, and
     * null in every other case.
     */
    public static ArrayList<String> getImageUrls(int requestCode, int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_CODE && result != null) {
            return result.getStringArrayListExtra(IMAGE_URLS);
        }
        return null;
    }

    /**
     * Ends the screen with RESULT_OK and the list stored under IMAGE_URLS, the key getImageUrls
     * reads back.
     */
    private void setForResult(ArrayList<String> urls) {
        Intent intentModify = new Intent();
        intentModify.putStringArrayListExtra(IMAGE_URLS, urls);
        setResult(Activity.RESULT_OK, intentModify);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ChoosePhotoActivity.checkOnActivityResult(requestCode, resultCode, data)) {
            // 获取图片
            chooseControl = ChoosePhotoActivity.getChoosePhotoControlOnActivityResult(requestCode, resultCode, data);
            // Chosen paths are appended after whatever imageList already held. For example, two
            // URLs plus one chosen photo give three entries, and the block is redrawn from that
            // list.
            if (chooseControl == null) {
                // 直接添加一个新的
                pictureBlock.addImagePath(null);
            } else {
                // 将chooseControl存储的新的图片推到bitmap中
                imageList.addAll(chooseControl.getImagePath());
                pictureBlock.update(imageList);
            }
        }
        // A browser result replaces the whole list, so removals made in the browser show up in
        // both imageList and the block.
        if (BrowseActivity.checkOnActivityResult(requestCode, resultCode, data)) {
            List<String> pathList = BrowseActivity.getPathListOnActivityResult(requestCode, resultCode, data);
            imageList.clear();
            imageList.addAll(pathList);
            pictureBlock.update(pathList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super.onKeyDown is never called, so the default back handling does not run
        // from here. The key either dismisses the loading view or goes through leftIvClick's save
        // prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果Loading正在显示，那么取消
            View loadingView = getLoadingView();
            if (loadingView != null) {
                hideLoadingView();
                return false;
            }
            // 关闭Activity
            leftIvClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When checkDate passes, a dialog offers to discard, which finishes, or to save, which runs
     * confirmClick and may upload before finishing. Otherwise the screen closes directly.
     */
    @Override
    public void leftIvClick() {
        if (pictureBlock.checkDate()) {
            showDialog(null, "是否保存数据?", "不保存", "保存", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmClick();
                            dismissDialog();
                        }
                    });
        } else {
            finish();
        }
    }


    /**
     * Same test as getImageUrls, for callers that only need to know whether this screen answered.
     */
    public static boolean checkOnActivityResult(int requestCode, int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && requestCode == RESULT_CODE && data != null;
    }
}
