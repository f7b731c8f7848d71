/*
 * Drives a full-size photo preview: a pager over images, with a check box that adds the shown
 * image to ChoosePhotoControl's choose list or removes it. The constructor seeds imageDataList
 * from the view. notifyDataResources starts a MediaStore cursor load. onLoadFinished groups the
 * rows into folders by parent directory, puts a "所有照片" folder first, and appends the images of the
 * folder the view names before building the pager once. The toolbar counter shows the chosen count
 * against the allowed count; tapping it returns the control as the activity result and finishes.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.impl;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageFolder;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.adapters.ImagePagerAdapter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.presenter.PreviewPhotoPresenter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.sceneviews.PreviewPhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviewPhotoPresenterImpl  implements PreviewPhotoPresenter,LoaderManager.LoaderCallbacks<Cursor>{

    PreviewPhotoView previewPhotoView;
    ChoosePhotoControl choosePhotoControl;

    List<ImageFolder> imageFolderList;
    List<ImageItem> imageDataList=new ArrayList<>();//大图预览所展示的数据源
    /**
     * Set the first time onLoadFinished finds the named folder, so repeated loader deliveries
     * cannot append the same images twice.
     */
    private boolean pagerFilled;

    public PreviewPhotoPresenterImpl(PreviewPhotoView previewPhotoView, ChoosePhotoControl choosePhotoControl) {
        this.previewPhotoView = previewPhotoView;
        this.choosePhotoControl = choosePhotoControl;

        // Seed images come first and loaded folder images are appended after them, so page indices
        // count the seeds too.
        if(previewPhotoView.getImageDataList()!=null){
            imageDataList.addAll(previewPhotoView.getImageDataList());

        }
    }

    @Override
    public void initActionBar() {
        Toolbar tooActionBar=previewPhotoView.getTooActionBar();
        previewPhotoView.getContext().setSupportActionBar(tooActionBar);

        //设置返回按钮
        TextView backButton = (TextView) tooActionBar.findViewById(R.id.iconBack_Button);
        // The back label shows the view's title, and its click goes through the activity's normal
        // back handling.
        backButton.setText(previewPhotoView.getTitleName());
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewPhotoView.getContext().onBackPressed();
            }
        });

    }

    @Override
    public void initViewPager() {

        ViewPager viewPager=previewPhotoView.getViewPager();

        final ImagePagerAdapter imagePagerAdapter=new ImagePagerAdapter(imageDataList,previewPhotoView.getContext());
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){


            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

                // The pager reports zero offset and zero pixels only when it rests exactly on a
                // page, so the check box is rebound only for a settled page; mid-swipe at offset
                // 0.4 from page 2 does nothing here.
                if(positionOffset==0&&positionOffsetPixels==0){
                    final ImageItem imageItem=imagePagerAdapter.getData().get(position);
                    final CheckBox checkBox=previewPhotoView.getCheckBox();
                    previewPhotoView.getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boolean isExist=choosePhotoControl.getChooseList().contains(imageItem);
                            checkBox.setChecked(isExist);
                        }
                    });

                    // A new listener replaces the old one on each settle, so it acts on the item
                    // of the page now shown.
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            List<ImageItem> list=choosePhotoControl.getChooseList();
                            int listSize=list.size();
                            int chooseNumber=choosePhotoControl.getChooseNumber();

                            // Only a checked box on an unchosen item can add; every other case
                            // ends unchecked and removes the item. With a limit of 9 and 9 already
                            // chosen, the tap is undone and a toast is shown instead.
                            if(checkBox.isChecked()&&!(choosePhotoControl.getChooseList().contains(imageItem))){
                                if(listSize>=chooseNumber){
                                    checkBox.setChecked(false);
                                    new Toastor(v.getContext()).showToast("只能选择"+listSize+"张照片");
                                    return;
                                }else{
                                    checkBox.setChecked(true);
                                    list.add(imageItem);
                                }
                            }else{
                                checkBox.setChecked(false);
                                list.remove(imageItem);
                            }
                            // Refreshes the toolbar counter after the list changed.
                            initChooseToastTextView();

                        }
                    });
                }
            }
        });
        // The starting page comes from the view and should be an index into imageDataList.
        viewPager.setCurrentItem(previewPhotoView.getChooseIndex());

    }

    @Override
    public void notifyDataResources() {
        // The first call restarts loader 0 with this object as callbacks and keeps the loader;
        // later calls only ask that loader to load again.
        if(cursorLoader==null){
            cursorLoader=(previewPhotoView.getSupportLoaderManager()).restartLoader(0,null,this);
        }else{
            cursorLoader.startLoading();
        }
    }

    @Override
    public void initChooseToastTextView() {

        Toolbar toolbar=previewPhotoView.getTooActionBar();

        TextView chooseToastView= (TextView) toolbar.findViewById(R.id.chooseToast_TextView);
        // Example: 3 chosen out of 9 allowed shows "完成(3/9)".
        chooseToastView.setText("完成("+choosePhotoControl.getChooseList().size()+"/"+choosePhotoControl.getChooseNumber() +")");
        chooseToastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("dataControl", choosePhotoControl);
                // The control goes back under the "dataControl" extra with result code 0.
                previewPhotoView.getContext(). setResult(0, data);// 设置结果并关闭当前界面
                previewPhotoView.getContext().finish();
            }
        });

    }

    Loader<Cursor> cursorLoader;
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries external images for name, file path and size, with no filter and no sort order,
        // so rows come in the provider's order.
        CursorLoader cursorLoader = new CursorLoader(previewPhotoView.getContext(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE},
                null, null, null);


        return cursorLoader;

    }



    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data == null) {
            return;
        }

        // Folders are rebuilt from scratch on each delivery.
        imageFolderList=new ArrayList<>();
        List<ImageItem> receiverDatas=new ArrayList<>();


        // 从第一行之前开始，保证第一张图片也被读取
        data.moveToPosition(-1);
        while(data.moveToNext()) {
            ImageItem imageItem = ImageItem.NewBuilder(data).build();
            receiverDatas.add(imageItem);
            File imageFile=new File(imageItem.getPath());
            File parentFile=imageFile.getParentFile();

            //初始化图片文件夹
            ImageFolder imageFolder = ImageFolder.NewBuilder()
                    .setPath(parentFile.getAbsolutePath())
                    .setName(parentFile.getName())
                    .build();

            // Lookup relies on ImageFolder equality, because each row builds a new folder object;
            // the first image seen in a folder becomes its cover.
            if(!imageFolderList.contains(imageFolder)){
                List<ImageItem> imageItemList=new ArrayList<>();
                imageItemList.add(imageItem);
                imageFolder.setCover(imageItem);

                Collections.reverse(imageItemList);
                imageFolder.setImages(imageItemList);
                imageFolderList.add(imageFolder);
            }else{
                int index=imageFolderList.indexOf(imageFolder);
                imageFolderList.get(index).getImages().add(imageItem);
            }
        }
        // Each folder runs backwards through the cursor rows, like all photos.
        for(ImageFolder folder : imageFolderList){
            Collections.reverse(folder.getImages());
        }

        // For rows A, B, C the list becomes [A, B, C, icon], then [icon, C, B, A], so the
        // camera-icon entry leads and index 1, C, is the cover. Index 1 exists only if there was a
        // row, hence the count check.
        if(data.getCount()>0) {
            ImageItem  lastImageItem= ImageItem.NewBuilder().setPath("res://"+previewPhotoView.getContext().getPackageName()+"/"+ R.drawable.icon_camer).build();
            receiverDatas.add(lastImageItem);
            Collections.reverse(receiverDatas);


            //所有图片
            ImageFolder allImageFolder = ImageFolder.NewBuilder().setCover(receiverDatas.get(1)).setName("所有照片").setImages(receiverDatas).setPath("").build();
            // Index 0 puts all photos first, so that folder wins the name match below.
            imageFolderList.add(0, allImageFolder);


        }
        /**
         * 初始化viewpager
         */
        if(imageFolderList!=null&&!imageFolderList.isEmpty()){
            for(ImageFolder imageFolder : imageFolderList){
                // The first folder with the view's name is used; choosing "所有照片" also brings the
                // camera-icon entry into the pager at index 0.
                if(imageFolder.getName().equals(previewPhotoView.getImageFolderName())){
                    // A later delivery of the loader leaves the pager as it is.
                    if(!pagerFilled){
                        pagerFilled=true;
                        imageDataList.addAll(imageFolder.getImages());
                        initViewPager();
                    }
                    break;
                }
            }
        }



    }


    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Only the folder list is cleared; the pager data and pagerFilled stay as they are.
        if(imageFolderList!=null){
            imageFolderList.clear();
        }
    }



}
