/*
 * Shows a list of image folders. Each row has a cover thumbnail decoded at a third of the screen
 * width, the folder name, its image count and a checkbox that is ticked for the folder equal to
 * the builder's chosen folder. All settings live in the Builder, and the adapter keeps that object
 * and reads it again on every bind. Because of that, changes made to the builder after build()
 * appear on the next refresh, including changes made inside the click callback, which receives the
 * builder. Tapping a row passes the folder and the builder to the listener and then redraws every
 * row.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageFolder;

import java.io.File;
import java.util.List;

/**
 * 选择相册的列表的适配器
 */
public class PhotoFolderAdapter extends RecyclerView.Adapter<PhotoFolderAdapter.ViewHolder>{
    /**
     * This is the same Builder instance passed to build(), not a copy. The list, listener and
     * chosen folder are read from it on each bind, so a listener calling setTheChoose here changes
     * which box is ticked after notifyDataSetChanged.
     */
    private Builder builder;

    /**
     * This is the only way to get an adapter, since the constructor is private: chain the setters,
     * then call build().
     */
    public static Builder NewBuilder(){
        return new Builder();
    }

    /**
     * 通过Builder创建Adapter
     * @param builder
     */
    private PhotoFolderAdapter(Builder builder) {
        this.builder = builder;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching to the RecyclerView. The cover size
        // is recomputed here from the screen width: for example, 1080 px / 3 = 360 px, used as
        // both decode width and height when binding.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_photofolder_itemview_layout,parent,false);
        //获得屏幕大小 进行计算控制
        imageViewWidth = DisplayUtil.getScreenWidth(parent.getContext())/3;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This never runs with a null list, because getItemCount then reports 0 rows.
        final ImageFolder imageFolder = builder.imageFolderList.get(position);
        //图片组显示的封面图
        holder.simpleDraweeView.setController(FrescoUtil.createResizeDraweeController(Uri.fromFile(new File(imageFolder.getCover().getPath())),holder.simpleDraweeView,
                imageViewWidth,imageViewWidth));
        holder.folderName.setText(imageFolder.getName());
        holder.folderSize.setText(imageFolder.getImages().size() + "张");
        // The box is ticked only when theChoose is non-null and equals this folder. While
        // theChoose is null, every box stays unticked.
        holder.checkBox.setChecked(builder.theChoose == null ? false : builder.theChoose.equals(imageFolder));
        // The checkbox is display-only, so taps fall through to the row's listener instead of
        // toggling the box on their own.
        holder.checkBox.setClickable(false);
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onClickChangeListener != null) {
                    // With no listener set, a tap does nothing and nothing is redrawn. With one,
                    // the whole list is refreshed so both the old and the new chosen row update
                    // their checkbox.
                    builder.onClickChangeListener.onClickChange(imageFolder,builder); //执行点击事件
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return builder.imageFolderList == null ? 0 : builder.imageFolderList.size();
    }

    /**
     * Recycler视图持有类
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        View mainView;
        TextView folderSize, folderName;//folderSize显示张数 folderName显示名字
        SimpleDraweeView simpleDraweeView; //文件组封面图片
        CheckBox checkBox;//  是否在选择
        public ViewHolder(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.mainView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.imageFolder_SimpleDraweeView);
            folderName = (TextView) itemView.findViewById(R.id.imageFolderName_TextView);
            folderSize = (TextView) itemView.findViewById(R.id.iamgeFolderSize_TextView);
            checkBox = (CheckBox) itemView.findViewById(R.id.iamgeFolder_CheckBox);
        }
    }
    /**
     * 设置自己的图片长度
     */
    private int imageViewWidth;
    /**
     *接口 相册的选项点击回调
     */
    public interface OnClickChangeListener{
        /**
         * 点击图片组的执行回调方法
         * @param imageFolder 选择的图片组
         * @param builder
         */
        void onClickChange(ImageFolder imageFolder,Builder builder);
    }
    /**
     * 构造者模式 创建框架
     */
    public static class Builder {
        // 图片组列表
        List<ImageFolder> imageFolderList;
        // 画廊弹出PopupWindow
        PopupWindow popupWindow;
        // 点击事件
        OnClickChangeListener onClickChangeListener;
        // 用于判断此ViewItem是否是选中项
        ImageFolder theChoose;

        /**
         * The popup is only stored on the builder, which the click listener receives.
         */
        public Builder setPopupWindow(PopupWindow window) {
            this.popupWindow = window;
            return this;
        }

        public Builder setOnClickChangeListener(OnClickChangeListener o) {
            this.onClickChangeListener = o;
            return this;
        }

        public Builder setImageFolderList(List<ImageFolder> list) {
            this.imageFolderList = list;
            return this;
        }

        /**
         * The folder is matched with equals() in onBindViewHolder.
         */
        public Builder setTheChoose(ImageFolder imageFolder) {
            theChoose = imageFolder;
            return this;
        }

        public PhotoFolderAdapter build() {
            return new PhotoFolderAdapter(this);
        }
    }
}
