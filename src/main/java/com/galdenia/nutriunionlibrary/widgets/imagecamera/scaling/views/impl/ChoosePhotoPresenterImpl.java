/*
 * Backs the photo chooser screen. Device images are queried from MediaStore through a CursorLoader
 * and grouped by parent directory into folders. A combined folder holding a camera entry plus all
 * images is put first and selected, and the folder popup, folder label and 3-column grid are built
 * from that state. The ChoosePhotoControl holds the selection and its limit: it goes under
 * "dataControl" to the preview and browse screens, is replaced by what they return in
 * onActivityResult, and is handed to the caller by the finish button. A camera capture is scanned
 * into the media store, added to the selection and returned at once.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.impl;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.CameraHelper;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageFolder;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.adapters.PhotoAdapter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.adapters.PhotoFolderAdapter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.presenter.ChoosePhotoPresenter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.PhotoViewsActivity;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.PreviewPhotoActivity;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.sceneviews.ChoosePhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoosePhotoPresenterImpl implements ChoosePhotoPresenter
{

    /**
     * Replaced on each result from the preview or browse screens. The listeners below read this
     * field when they fire, so they use the latest object.
     */
    private ChoosePhotoControl choosePhotoControl;
    private ChoosePhotoView choosePhotoView;
    /**
     * Folder whose images the grid shows. It is null until the first onLoadFinished, so the label
     * and popup must not be set up before then.
     */
    private ImageFolder imageFolder;
    /**
     * Replaced by a new list on every load, with the combined folder at index 0. The popup adapter
     * gets whichever list is current when the popup opens.
     */
    private List<ImageFolder> imageFolderList;
    /**
     * Kept after the first notifyDataResources, so later calls restart loading on this loader
     * instead of creating another.
     */
    private Loader<Cursor> cursorLoader;
    /**
     * Target file of a pending camera capture; onActivityResult passes its path to the media
     * scanner.
     */
    private File cameraFile;

    public ChoosePhotoPresenterImpl(ChoosePhotoView choosePhotoView,
                                    ChoosePhotoControl choosePhotoControl)
    {
        this.choosePhotoView = choosePhotoView;
        this.choosePhotoControl = choosePhotoControl;
        this.imageFolderList = new ArrayList<>();
    }

    @Override
    public void setActionBar()
    {
        this.choosePhotoView.getContext()
                .setSupportActionBar(this.choosePhotoView.getToolbar());
        this.choosePhotoView.getBackButton()
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        choosePhotoView.getContext()
                                .onBackPressed();
                    }
                });
        // Called here so the finish counter shows the starting selection as soon as the toolbar is
        // set up.
        initChooseToastView();
    }

    @Override
    public void initDataRecyclerView()
    {
        RecyclerView recyclerView = this.choosePhotoView.getDataRecyclerView();
        recyclerView.setLayoutManager(new GridLayoutManager(this.choosePhotoView.getContext(), 3));
        // A new PhotoAdapter over this presenter is made on every call; this is how a folder
        // change or a returned selection reaches the grid.
        recyclerView.setAdapter(new PhotoAdapter(this));
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void initChooseToastView()
    {
        // Shows the selected count over the limit; for example, 2 chosen with a limit of 9 reads
        // "完成(2/9)". It runs again after each change to the selection, and each call replaces the
        // click listener.
        this.choosePhotoView.getChooseToastView()
                .setText("完成(" + this.choosePhotoControl.getChooseList().size()
                        + "/" + this.choosePhotoControl.getChooseNumber() + ")");
        this.choosePhotoView.getChooseToastView()
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Finishing returns the current control with RESULT_OK, and the caller
                        // reads the selection from "dataControl".
                        Intent intent = new Intent();
                        intent.putExtra("dataControl", choosePhotoControl);
                        choosePhotoView
                                .getContext()
                                .setResult(AppCompatActivity.RESULT_OK, intent);
                        choosePhotoView
                                .getContext()
                                .finish();
                    }
                });
    }

    @Override
    public void initInChooseImageFolderTextView()
    {
        this.choosePhotoView.getTheChooseImageFolderTextView()
                .setText(this.imageFolder.getName());
    }

    @Override
    public void initImageFolderPopupWindow()
    {
        // Clears any click action on the bar under the toolbar; below, that bar serves only as the
        // anchor for placing the popup.
        this.choosePhotoView.getUnderToolBar()
                .setOnClickListener(null);
        this.choosePhotoView
                .getTheChooseImageFolderTextView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Clicks already arrive on the UI thread, so runOnUiThread runs the toggle at
                // once.
                choosePhotoView.getContext()
                        .runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // A click while the popup shows just closes it. Otherwise a new
                                // adapter is built from the current folder list and choice each
                                // time the popup opens.
                                if (choosePhotoView.getImageFolderPopupWindow().isShowing())
                                {
                                    choosePhotoView.getImageFolderPopupWindow().dismiss();
                                } else
                                {
                                    int[] location = new int[2];
                                    PhotoFolderAdapter adapter = PhotoFolderAdapter.NewBuilder()
                                            .setImageFolderList(imageFolderList)
                                            .setTheChoose(imageFolder)
                                            .setOnClickChangeListener(new PhotoFolderAdapter.OnClickChangeListener()
                                            {
                                                @Override
                                                public void onClickChange(ImageFolder imageFolder, PhotoFolderAdapter.Builder adapter)
                                                {
                                                    // The parameter imageFolder is the tapped folder and
                                                    // shadows the field. It is stored first, and the
                                                    // grid and label are rebuilt from it before the
                                                    // popup closes.
                                                    setChooseImageFolder(imageFolder);
                                                    adapter.setTheChoose(imageFolder);
                                                    initDataRecyclerView();
                                                    initInChooseImageFolderTextView();
                                                    choosePhotoView.getImageFolderPopupWindow().notifyDataSetChanged();
                                                    choosePhotoView.getImageFolderPopupWindow().dismiss();
                                                }
                                            }).build();
                                    choosePhotoView.getImageFolderPopupWindow().setUpRecyclerView(adapter);
                                    // location receives the bar's top-left screen coordinates.
                                    // Subtracting the popup height puts the popup's bottom edge on
                                    // the bar's top: a bar top of 1700 with a popup height of 600
                                    // places it at y 1100.
                                    choosePhotoView.getUnderToolBar().getLocationOnScreen(location);
                                    choosePhotoView.getImageFolderPopupWindow().notifyDataSetChanged();
                                    // show the popup right above the bottom bar
                                    choosePhotoView.getImageFolderPopupWindow().showAtLocation(choosePhotoView.getUnderToolBar(),
                                            Gravity.NO_GRAVITY, location[0], location[1] - choosePhotoView.getImageFolderPopupWindow().getHeight());
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void initPreviewTextView()
    {
        this.choosePhotoView
                .getPreviewTextView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The browse screen opens only when at least one image is selected.
                if (choosePhotoControl.getChooseList().size() > 0)
                {
                    Intent intent = new Intent(choosePhotoView.getContext(),
                            PhotoViewsActivity.class);
                    intent.putExtra("dataControl", choosePhotoControl);
                    // PhotoViewsActivity.REQUEST_CODE is handled in onActivityResult next to
                    // PreviewPhotoActivity.REQUEST_CODE. Both must return "dataControl".
                    choosePhotoView.getContext()
                            .startActivityForResult(intent,
                                    PhotoViewsActivity.REQUEST_CODE);
                } else
                {
                    new Toastor(view.getContext()).showToast("请选择图片");
                }
            }
        });
    }

    @Override
    public void notifyDataResources()
    {
        // The first call creates loader 0 with this presenter as its callbacks; restartLoader
        // drops any earlier loader with that id. Later calls only restart loading, and each
        // delivery goes to onLoadFinished.
        if (this.cursorLoader == null)
        {
            this.cursorLoader = this.choosePhotoView
                    .getSupportLoaderManager()
                    .restartLoader(0, null, this);
        } else
        {
            cursorLoader.startLoading();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data)
    {
        // Any non-OK result from a child screen closes this one too, passing the child's data
        // through unchanged. The preview's 完成 answers 0 with the selection, which counts as
        // chosen; a cancel without data (the camera's) stays a cancel.
        if (resultCode == AppCompatActivity.RESULT_OK)
        {
            // CameraHelper.REQUEST_IMAGE_CAPTURE is the camera capture. setCameraFile must have been
            // called before it was launched, since its path is scanned here.
            if (requestCode == CameraHelper.REQUEST_IMAGE_CAPTURE)
            {
                // let the media scanner index the new photo before returning it
                MediaScannerConnection.scanFile(this.choosePhotoView.getContext(),
                        new String[]
                                {
                                        getCameraFile().getAbsolutePath()
                                }, null,
                        new MediaScannerConnection.OnScanCompletedListener()
                        {
                            @Override
                            public void onScanCompleted(final String path, Uri uri)
                            {
                                // The scan callback runs off the UI thread, so the selection
                                // change and the finish are posted to it.
                                choosePhotoView.getContext()
                                        .runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                // The new photo is selected with its scanned path,
                                                // and the chooser closes right away, returning the
                                                // control with it.
                                                ImageItem imageItem = ImageItem.NewBuilder()
                                                        .setPath(path)
                                                        .build();
                                                choosePhotoControl.getChooseList()
                                                        .add(imageItem);
                                                initChooseToastView();
                                                Intent intent = new Intent();
                                                intent.putExtra("dataControl", choosePhotoControl);
                                                choosePhotoView.getContext()
                                                        .setResult(AppCompatActivity.RESULT_OK, intent);
                                                choosePhotoView.getContext()
                                                        .finish();
                                            }
                                        });
                            }
                        });
            } else if (requestCode == PhotoViewsActivity.REQUEST_CODE || requestCode == PreviewPhotoActivity.REQUEST_CODE)
            {
                // Both screens answer with the control under "dataControl", so data must not be
                // null here. Rebuilding the grid and the counter shows the selection they return.
                this.choosePhotoControl = data.getParcelableExtra("dataControl");
                initDataRecyclerView();
                initChooseToastView();
            }
        } else
        {
            choosePhotoView.getContext()
                    .setResult(data == null ? resultCode : AppCompatActivity.RESULT_OK, data);
            choosePhotoView.getContext()
                    .finish();
        }
    }

    @Override
    public File getCameraFile()
    {
        return cameraFile;
    }

    @Override
    public void setCameraFile(File cameraFile)
    {
        this.cameraFile = cameraFile;
    }

    @Override
    public ChoosePhotoView getChoosePhotoView()
    {
        return this.choosePhotoView;
    }

    @Override
    public ChoosePhotoControl getChoosePhotoControl()
    {
        return this.choosePhotoControl;
    }

    @Override
    public ImageFolder getChooseImageFolder()
    {
        // Null before the first completed load.
        return this.imageFolder;
    }

    @Override
    public void setChooseImageFolder(ImageFolder imageFolder)
    {
        this.imageFolder = imageFolder;
    }

    @Override
    public List<ImageFolder> getImageFolders()
    {
        // Returns the live list; it is swapped for a new one on each load and cleared on reset.
        return this.imageFolderList;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        AppCompatActivity context = this.choosePhotoView.getContext();
        String[] projection = {
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
        };
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only these three columns are queried, with no filter and no sort order, so rows come in
        // the provider's default order. Each row given to ImageItem.NewBuilder(cursor) carries
        // only these columns.
        return new CursorLoader(context, uri, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        // A null cursor leaves the previous folders and choice in place.
        if (cursor == null)
        {
            return;
        }
        this.imageFolderList = new ArrayList<>();
        List<ImageItem> imageItems = new ArrayList<>();
        // Rewinds first because the same cursor can be delivered again after it was already read.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext())
        {
            ImageItem imageItem = ImageItem.NewBuilder(cursor).build();
            imageItems.add(imageItem);
            // Images are grouped by parent directory, and the folder name is that directory's last
            // path segment.
            File folderFile = new File(imageItem.getPath()).getParentFile();
            ImageFolder imageFolder = ImageFolder.NewBuilder()
                    .setPath(folderFile.getAbsolutePath())
                    .setName(folderFile.getName())
                    .build();
            // A new folder object is built for every row, so contains and indexOf decide the
            // grouping through ImageFolder.equals.
            if (!this.imageFolderList.contains(imageFolder))
            {
                List<ImageItem> images = new ArrayList<>();
                images.add(imageItem);
                // A folder's cover is the first of its images in cursor order; reversing a
                // one-item list changes nothing.
                imageFolder.setCover(imageItem);
                Collections.reverse(images);
                imageFolder.setImages(images);
                this.imageFolderList.add(imageFolder);
            } else
            {
                // Later images go to the front, so each folder's list ends up in reverse cursor
                // order: rows a, b, c in one directory give [c, b, a] with cover a.
                this.imageFolderList.get(this.imageFolderList.indexOf(imageFolder)).getImages().add(0, imageItem);
            }
        }
        // The combined folder is there even when no image was read: it then holds only the camera
        // entry, which is also its cover.
        // camera entry, placed first after the reverse
        ImageItem cameraImage = ImageItem.NewBuilder()
                .setPath("res://" + this.choosePhotoView.getContext().getPackageName() + "/" + R.drawable.icon_camer)
                .build();
        imageItems.add(cameraImage);
        Collections.reverse(imageItems);
        // The cover is index 1, the last row read, when any image exists; otherwise it is index 0,
        // the camera entry.
        ImageFolder allPhotoFolder = ImageFolder.NewBuilder()
                .setCover(imageItems.get(imageItems.size() > 1 ? 1 : 0))
                .setName("所有照片")
                .setImages(imageItems)
                .setPath("")
                .build();
        // Every load puts the combined folder first and selects it, so a reload resets the folder
        // choice.
        this.imageFolderList.add(0, allPhotoFolder);
        setChooseImageFolder(this.imageFolderList.get(0));
        this.choosePhotoView.getContext()
                .runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // These three read the folder list and choice set above, so they run only
                        // after that state is in place.
                        initImageFolderPopupWindow();
                        initInChooseImageFolderTextView();
                        initDataRecyclerView();
                    }
                });
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // Only the folder list is cleared; the chosen folder keeps pointing at its old object
        // until the next load.
        this.imageFolderList.clear();
    }
}
