package com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;

import java.io.File;
import java.util.List;

public class CutOutChoosePhotoAdapter extends RecyclerView.Adapter<CutOutChoosePhotoAdapter.ViewHolder> {
    private List<ImageItem> dataList;
    private OnImageViewClickListener onImageViewClickListener;
    private int imageViewWidth;

    public CutOutChoosePhotoAdapter(List<ImageItem> dataList, OnImageViewClickListener onImageViewClickListener) {
        // The caller's list is kept by reference, so changes made to it appear after the usual
        // notify calls.
        this.dataList = dataList;
        this.onImageViewClickListener = onImageViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_choose_photo_itemview_layout, parent, false);
        // Set on each holder creation and read during binding, which always follows creation; a
        // 1080 px wide screen gives 360 px cells.
        imageViewWidth = DisplayUtil.getScreenWidth(parent.getContext()) / 3;
        rootView.setLayoutParams(new ViewGroup.LayoutParams(imageViewWidth, imageViewWidth));
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageItem imageItem = dataList.get(position);
        holder.setSimpleDraweeViewImage(imageItem);
        // A new listener on every bind replaces the one from the holder's earlier item, so a
        // recycled cell reports its current item.
        holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageViewClickListener != null) {
                    onImageViewClickListener.onImageViewClick(imageItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;

        public ViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.choosePhotoItem_SimpleDraweeView);
            itemView.findViewById(R.id.checkBox).setVisibility(View.GONE);
        }

        public void setSimpleDraweeViewImage(ImageItem imageItem) {
            String url = imageItem.getPath();
            Uri uri = url.startsWith("res://") ? Uri.parse(imageItem.getPath()) : Uri.fromFile(new File(imageItem.getPath()));
            // Images are decoded at half the cell width, for example 180 × 180 px for a 360 px
            // cell.
            simpleDraweeView.setController(FrescoUtil.createResizeDraweeController(uri, simpleDraweeView, imageViewWidth / 2, imageViewWidth / 2));
        }
    }

    public interface OnImageViewClickListener {
        void onImageViewClick(ImageItem imageItem);
    }
}
