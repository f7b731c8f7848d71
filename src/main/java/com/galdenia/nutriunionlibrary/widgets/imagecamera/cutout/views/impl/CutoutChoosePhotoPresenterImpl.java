/*
 * Lists the device's images, lets the user pick one or take a new photo, crops it with uCrop and
 * returns the cropped file path to the calling activity. notifyDataResources starts a MediaStore
 * cursor loader. onLoadFinished groups the rows into folders by parent directory and puts an "all
 * photos" folder first, with a camera tile at its head, then selects that folder and sets up the
 * grid and folder label. Tapping an image, or finishing a capture, calls startCutoutActivity.
 * onActivityResult receives the crop result, puts the path in the result intent and finishes the
 * activity. chooseImageFolder must be set by onLoadFinished before initDataRecyclerView or
 * initChooseImageFolderTextView runs, since both read it.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.views.impl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FilesDirUrl;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.CameraHelper;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.adapter.CutOutChoosePhotoAdapter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.presenter.CutoutChoosePhotoPresenter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.views.scenviews.CutoutChoosePhotoView;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageFolder;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.adapters.PhotoFolderAdapter;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CutoutChoosePhotoPresenterImpl implements CutoutChoosePhotoPresenter {

    private CutoutChoosePhotoView cutoutChoosePhotoView;
    private List<ImageFolder> imageFolderList;
    private ImageFolder chooseImageFolder;
    private Loader<Cursor> cursorLoader;
    /**
     * cameraFile is set when the camera tile is tapped and read when the capture returns; the
     * activity saves and restores it across recreation.
     */
    private File cameraFile;

    public CutoutChoosePhotoPresenterImpl(CutoutChoosePhotoView cutoutChoosePhotoView) {
        this.cutoutChoosePhotoView = cutoutChoosePhotoView;
    }

    @Override
    public void initActionBar() {
        AppCompatActivity context = cutoutChoosePhotoView.getContext();
        Toolbar toolbar = cutoutChoosePhotoView.getToolActionBar();
        context.setSupportActionBar(toolbar);
        View iconBack = toolbar.findViewById(R.id.iconBack_Button);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.onBackPressed();
            }
        });
    }

    @Override
    public void notifyDataResources() {
        // The first call registers loader id 0 with this presenter as callbacks. Later calls reuse
        // the stored loader and only restart its loading.
        if (cursorLoader == null) {
            cursorLoader = cutoutChoosePhotoView.getSupportLoaderManager().restartLoader(0, null, this);
        } else {
            cursorLoader.startLoading();
        }
    }

    @Override
    public void initDataRecyclerView() {
        AppCompatActivity context = cutoutChoosePhotoView.getContext();
        RecyclerView recyclerView = cutoutChoosePhotoView.getRecyclerView();
        // The grid uses three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        final CutOutChoosePhotoAdapter cutOutChoosePhotoAdapter = new CutOutChoosePhotoAdapter(chooseImageFolder.getImages(), new CutOutChoosePhotoAdapter.OnImageViewClickListener() {
            @Override
            public void onImageViewClick(ImageItem v) {
                if (v.getPath().startsWith("res://")) {
                    try {
                        // The file is kept in cameraFile so the REQUEST_IMAGE_CAPTURE branch can
                        // scan it and crop it after the camera returns. If the file cannot be
                        // created, only a toast is shown and the camera is not opened.
                        cameraFile = CameraHelper.createPhotoFile("");
                        CameraHelper.startUpCamera(cutoutChoosePhotoView.getContext(), cameraFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        new Toastor(cutoutChoosePhotoView.getContext()).showToast("无法创建照片文件");
                    }
                } else {
                    Uri uri = Uri.parse("file://" + v.getPath());
                    File startFile = new File(v.getPath());

                    // The crop output goes to a fixed directory and is named "cut_" plus the image
                    // name, so IMG_1.jpg becomes cut_IMG_1.jpg. Cropping images with the same name
                    // aims at the same destination.
                    String fileUrlDir = FilesDirUrl.APP_DIR + "/merchant/com.galdenia.businesssjb/camera/cut";
                    File file = null;
                    file = new File(fileUrlDir + "/cut_" + v.getName());
                    if (file.exists() == false) {
                        // Only the parent directories are created here; uCrop writes the file
                        // itself.
                        file.getParentFile().mkdirs();
                    }

                    startCutoutActivity(uri, Uri.fromFile(file));
                }
            }
        });
        recyclerView.setAdapter(cutOutChoosePhotoAdapter);
        recyclerView.getAdapter().notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 拍照返回
            if (requestCode == CameraHelper.REQUEST_IMAGE_CAPTURE) {

                // The new photo is scanned into the media store first. The content URI handed to
                // the completion callback is then used as the crop source, and the destination is
                // named after the scanned file.
                MediaScannerConnection.scanFile(cutoutChoosePhotoView.getContext(), new String[]{cameraFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        String fileUrlDir = FilesDirUrl.APP_DIR + "/merchant/com.galdenia.businesssjb/camera/cut";
                        File file = new File(path);
                        File fileUrl = new File(fileUrlDir + "/cut_" + file.getName());
                        if (fileUrl.exists() == false) {
                            fileUrl.getParentFile().mkdirs();
                        }
                        startCutoutActivity(uri, Uri.fromFile(fileUrl));
                    }
                });

            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The crop's destination URI is turned into a plain path, which getCutOutFileUrl
                // reads back in the caller.
                final Uri resultUri = UCrop.getOutput(data);

                Intent intent = new Intent();
                intent.putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri.getPath());
                cutoutChoosePhotoView.getContext().setResult(Activity.RESULT_OK, intent);
                cutoutChoosePhotoView.getContext().finish();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            new Toastor(cutoutChoosePhotoView.getContext()).showToast(cropError.getMessage());

            Intent intent = new Intent();
            intent.putExtra(UCrop.EXTRA_OUTPUT_URI, "");
            cutoutChoosePhotoView.getContext().setResult(Activity.RESULT_OK, intent);
            cutoutChoosePhotoView.getContext().finish();
        }
    }


    /**
     * 开启照片剪辑窗口
     *
     * @param srcUri
     * @param destinationUri
     */
    private void startCutoutActivity(@NonNull Uri srcUri, @NonNull Uri destinationUri) {
        // The bottom controls are hidden, every gesture is allowed on every tab, and the output is
        // WEBP.
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.ALL);
        options.setToolbarColor(Color.BLACK);
        options.setCompressionFormat(Bitmap.CompressFormat.WEBP);
        UCrop uCrop = UCrop.of(srcUri, destinationUri)
                .withOptions(options)
                .withAspectRatio(cutoutChoosePhotoView.getEXTRA_ASPECT_RATIO_X(), cutoutChoosePhotoView.getEXTRA_ASPECT_RATIO_Y())
                .withMaxResultSize(cutoutChoosePhotoView.getCROPPED_W(), cutoutChoosePhotoView.getCROPPED_H());
        uCrop.start(cutoutChoosePhotoView.getContext());
    }

    @Override
    public void initChooseImageFolderTextView() {
        cutoutChoosePhotoView.getChooseImageFolderView().setText(chooseImageFolder.getName());
        // Any click listener on the bar under the toolbar is removed. Only the folder label
        // toggles the popup.
        cutoutChoosePhotoView.getUnderToolBar().setOnClickListener(null);
        cutoutChoosePhotoView.getChooseImageFolderView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cutoutChoosePhotoView.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cutoutChoosePhotoView.getImageFolderPopupWindow().isShowing()) {
                            cutoutChoosePhotoView.getImageFolderPopupWindow().dismiss();
                        } else {
                            int[] location = new int[2];
                            // A new adapter is built each time the popup opens, so it shows the
                            // current folder list and choice.
                            PhotoFolderAdapter photoFolderAdapter = PhotoFolderAdapter.NewBuilder().setImageFolderList(imageFolderList).setTheChoose(chooseImageFolder).setOnClickChangeListener(new PhotoFolderAdapter.OnClickChangeListener() {
                                @Override
                                public void onClickChange(ImageFolder v, PhotoFolderAdapter.Builder builder) {
                                    // Choosing a folder rebuilds the grid with a new adapter for
                                    // that folder, updates the label and closes the popup.
                                    chooseImageFolder = v;
                                    builder.setTheChoose(v);
                                    initDataRecyclerView();
                                    cutoutChoosePhotoView.getChooseImageFolderView().setText(chooseImageFolder.getName());
                                    cutoutChoosePhotoView.getImageFolderPopupWindow().notifyDataSetChanged();
                                    cutoutChoosePhotoView.getImageFolderPopupWindow().dismiss();
                                }
                            }).build();
                            cutoutChoosePhotoView.getImageFolderPopupWindow().setUpRecyclerView(photoFolderAdapter);
                            cutoutChoosePhotoView.getUnderToolBar().getLocationOnScreen(location);
                            cutoutChoosePhotoView.getImageFolderPopupWindow().notifyDataSetChanged();
                            // The y value is the top of the bar under the toolbar minus the popup
                            // height, so the popup's bottom edge sits at the top of that bar.
                            cutoutChoosePhotoView.getImageFolderPopupWindow().showAtLocation(cutoutChoosePhotoView.getUnderToolBar(), Gravity.NO_GRAVITY, location[0], location[1] - cutoutChoosePhotoView.getImageFolderPopupWindow().getHeight());
                        }
                    }
                });
            }
        });
    }


    @Override
    public void setCameraFile(File cameraFile) {
        this.cameraFile = cameraFile;
    }

    @Override
    public File getCameraFile() {
        return cameraFile;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        AppCompatActivity appCompatActivity = cutoutChoosePhotoView.getContext();
        String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE
        };
        // With no selection and no sort order, every external image is listed in the provider's
        // default order.
        CursorLoader cursorLoader = new CursorLoader(appCompatActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, null);
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor leaves the folders and grid from the last load as they are.
        if (data == null) {
            return;
        }
        imageFolderList = new ArrayList<>();
        List<ImageItem> allImageItems = new ArrayList<>();


        // The cursor is rewound to before its first row, since the loader can deliver a cursor
        // that was already read.
        data.moveToPosition(-1);
        while (data.moveToNext()) {
            ImageItem imageItem = ImageItem.NewBuilder(data).build();
            allImageItems.add(imageItem);
            File parentFile = new File(imageItem.getPath()).getParentFile();
            ImageFolder imageFolder = ImageFolder.NewBuilder().setPath(parentFile.getAbsolutePath()).setName(parentFile.getName()).build();
            // contains and indexOf use ImageFolder.equals to match the folder built for an earlier
            // row. The first image found in a folder becomes its cover.
            if (imageFolderList.contains(imageFolder) == false) {
                List<ImageItem> imageItems = new ArrayList<>();
                imageItems.add(imageItem);
                imageFolder.setCover(imageItem);
                Collections.reverse(imageItems);
                imageFolder.setImages(imageItems);
                imageFolderList.add(imageFolder);
            } else {
                imageFolder = imageFolderList.get(imageFolderList.indexOf(imageFolder));
                imageFolder.getImages().add(imageItem);
            }
        }
        for (ImageFolder folder : imageFolderList) {
            // Each folder's images end up in reverse cursor order: rows a, b, c give [c, b, a].
            Collections.reverse(folder.getImages());
        }
        // The "all photos" folder and its camera tile are only added when the cursor has rows.
        // With no images there are no folders, so no grid, label or camera tile is set up.
        if (data.getCount() > 0) {
            //添加一个自定义按钮
            ImageItem cameraItem = ImageItem.NewBuilder()
                    .setPath("res://" + cutoutChoosePhotoView.getContext().getPackageName() + "/" + R.drawable.icon_camer)
                    .build();
            allImageItems.add(cameraItem);

            // The camera tile is appended and the list is then reversed, so the tile comes first.
            // Rows a, b give [tile, b, a]. The list is never empty here, so the cover is index 1,
            // which is image b.
            Collections.reverse(allImageItems);
            ImageFolder allImageFolder = ImageFolder.NewBuilder()
                    .setCover(allImageItems.get(CheckUtil.isEmpty(allImageItems) ? 0 : 1))
                    .setName("所有照片")
                    .setImages(allImageItems)
                    .setPath("")
                    .build();
            // The all-photos folder goes at index 0, so it is the one selected below.
            imageFolderList.add(0, allImageFolder);
        }

        if (imageFolderList.isEmpty() == false) {
            chooseImageFolder = imageFolderList.get(0);
            initDataRecyclerView();
            initChooseImageFolderTextView();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (imageFolderList != null) {
            // Only the list contents are cleared; chooseImageFolder and the grid keep their last
            // values.
            imageFolderList.clear();
        }
    }
}
