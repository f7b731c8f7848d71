/*
 * Feeds a ViewPager one full-screen image page per list entry. The constructor filters the
 * caller's list in place. instantiateItem builds a fresh Fresco view for a position and returns
 * that view as the page key, destroyItem removes it, and toUri turns each stored path into the URI
 * that the image request loads.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.adapters;

import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;

import java.io.File;
import java.util.List;

/**
 * 大图浏览的适配器: 每页一张整屏显示(等比缩放居中)的图片
 * 数据列表按引用持有,getData返回的即是该列表; 其中res://开头的相机入口不是图片,从列表中去掉
 * (所有照片的大图页号因此比网格位置少1,见PreviewPhotoActivity.getChooseIndex)
 */
public class ImagePagerAdapter extends PagerAdapter {

    private List<ImageItem> dataList;
    private AppCompatActivity activity;

    public ImagePagerAdapter(List<ImageItem> dataList, AppCompatActivity activity) {
        this.dataList = dataList;
        this.activity = activity;
        // Walking from the end means a removal only shifts entries that were already checked; a
        // null list is skipped by starting at -1.
        for (int i = dataList == null ? -1 : dataList.size() - 1; i >= 0; i--) {
            // The removal changes the list the caller passed in, not a copy.
            if (dataList.get(i).getPath() != null && dataList.get(i).getPath().startsWith("res://")) {
                dataList.remove(i);
            }
        }
    }

    public List<ImageItem> getData() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity is the right match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(activity,
                new GenericDraweeHierarchyBuilder(activity.getResources())
                        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                        .build());
        imageView.setBackgroundColor(Color.BLACK);
        // position indexes the list directly, so the count and the list must agree whenever the
        // pager asks for a page.
        imageView.setController(createController(imageView, toUri(dataList.get(position).getPath())));
        // Match-parent size fills the page, and the black background frames images that FIT_CENTER
        // leaves smaller than the screen.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 数据变化(如删除)后所有页面重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * 本地图片解码到屏幕大小,避免大图占满内存
     */
    private DraweeController createController(SimpleDraweeView view, Uri uri) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(DisplayUtil.getScreenWidth(activity),
                        DisplayUtil.getScreenHeight(activity)))
                .build();
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
    }

    /**
     * 网络地址、res://、file://、content://直接解析,其余按本地文件路径处理
     */
    static Uri toUri(String path) {
        if (path == null) {
            // A null path yields Uri.EMPTY instead of reaching new File(null), which would throw.
            return Uri.EMPTY;
        }
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("res://")
                || path.startsWith("file://") || path.startsWith("content://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }
}
