/*
 * Shows a horizontal strip of picture thumbnails ending in an add cell, for product or SKU images.
 * bitmapList is the stored source of pictures. pathList is what the adapter binds, and its
 * trailing empty string is the add cell. refresh and addImagePath rebuild pathList from
 * bitmapList, while update loads a list of paths directly and leaves bitmapList alone. The isSPU
 * flag picks which of two add labels the last cell shows, and so which listener callback a tap on
 * that cell reaches.
 */
package com.galdenia.businesssjb.block;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductAddPictureBlock extends UIBlock {

    public interface PicAddClickListener {
        void iconClick();
        void spuPicAdd();
        void skuPicAdd();
    }

    private int imageSize = 4;
    /**
     * Adapter data. The final "" is the add cell and never a picture.
     */
    List<String> pathList = new ArrayList<>();
    RecyclerView mRecyclerView;
    PicAdapter mAdapter;
    boolean isSPU = true;//这个block呈现的是加载的icon还是商品图片
    ArrayList<String> bitmapList = new ArrayList<>();
    PicAddClickListener listener;

    public ArrayList<String> getBitmapList() {
        return bitmapList;
    }

    public void setBitmapList(ArrayList<String> bitmapList) {
        // Holds the given list by reference, so additions through addImagePath are visible to
        // whoever passed it.
        this.bitmapList = bitmapList;
        refresh();
    }

    public ProductAddPictureBlock(View itemView) {
        super(itemView);
        mRecyclerView = (RecyclerView) itemView;
        // A horizontal layout lets the thumbnails form one scrolling row rather than a grid.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        pathList = new ArrayList<>();
        pathList.add(0, "");
        mAdapter = new PicAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setListener(PicAddClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read only when cells bind, so cells already shown keep their labels until they are bound
     * again.
     */
    public void setSPU(boolean SPU) {
        isSPU = SPU;
    }

    public void addImagePath(String path){
        bitmapList.add(path);
        refresh();
    }

    public void refresh(){
        // Clearing before copying keeps the add cell once, at the end. Example: bitmapList [x]
        // gives pathList [x, ""], two cells.
        pathList.clear();
        for (String s : bitmapList) {
            pathList.add(s);
        }
        pathList.add("");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public <T> void update(T model) {
        if (model != null && model instanceof List<?>) {
            pathList.clear();
            // Unchecked cast of any List. Elements must be non-null strings, since binding calls
            // contains on each one.
            pathList.addAll((ArrayList<String>) model);
            pathList.add("");
            // Setting the adapter again forces a full rebind from the new pathList.
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {

        @Override
        public PicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_product_add_pic, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PicAdapter.ViewHolder holder, final int position) {
            // Add cell: the thumbnail is hidden, and the SPU or SKU label is shown depending on
            // the mode. Only the label matching isSPU is changed; the other keeps its layout
            // visibility.
            if (position == pathList.size() - 1) {
                holder.iconView.setVisibility(View.GONE);
                if (isSPU)
                    holder.spuTv.setVisibility(View.VISIBLE);
                else
                    holder.skuTv.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                if (isSPU)
                    holder.spuTv.setVisibility(View.GONE);
                else
                    holder.skuTv.setVisibility(View.GONE);

                if(pathList.get(position).contains("http://") || pathList.get(position).contains("https://")){
                    FrescoUtil.smallSqureController(Uri.parse(pathList.get(position)), holder.iconView);
                }else if(pathList.get(position).contains("file://")){
                    FrescoUtil.smallSqureController(Uri.parse(pathList.get(position)), holder.iconView);
                }else{
                    FrescoUtil.smallSqureController(Uri.parse("file://" + pathList.get(position)), holder.iconView);
                }

            }

            // All three handlers are set on every bind. The thumbnail only gets taps on picture
            // cells, since it is hidden on the add cell. Each callback is skipped when no listener
            // is set.
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.iconClick();
                }
            });

            holder.spuTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.spuPicAdd();
                }
            });
            holder.skuTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.skuPicAdd();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Never empty after construction, refresh or update, since each one leaves the marker
            // in place.
            return CheckUtil.isEmpty(pathList) ? 0 : pathList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView iconView;
            TextView spuTv;
            TextView skuTv;

            public ViewHolder(View itemView) {
                super(itemView);
                iconView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_icon);
                spuTv = (TextView) itemView.findViewById(R.id.tv_spu);
                skuTv = (TextView) itemView.findViewById(R.id.tv_sku);
            }
        }
    }

    public boolean checkDate() {
        // Reports a picture when pathList is longer than the lone marker or bitmapList is
        // non-empty. A fresh block with nothing added gives false.
        return pathList.size() != 1 || !CheckUtil.isEmpty(getBitmapList());
    }

}
