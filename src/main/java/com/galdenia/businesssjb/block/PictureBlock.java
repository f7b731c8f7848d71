/*
 * Shows a four-column grid of picture thumbnails, loaded through Fresco, followed by one add cell.
 * Two lists hold the state. bitmapList keeps the caller's picture paths, and pathList is what the
 * adapter binds; it always ends in an empty string that marks the add cell. refresh copies
 * bitmapList into pathList and appends that marker, while update fills pathList straight from a
 * model list and leaves bitmapList alone. Taps go to an optional PicAddClickListener, and
 * checkDate reports whether any picture is present.
 */
package com.galdenia.businesssjb.block;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.widgets.DividerGridItemDecoration;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

public class PictureBlock extends UIBlock {

    public interface PicAddClickListener {
        void iconClick();
        void spuPicAdd();
    }

    private int imageSize = 6;
    /**
     * Bound by the adapter. Its last element is the add-cell marker "", so the picture count is
     * size() - 1.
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
        // Keeps the caller's list itself, not a copy, so later addImagePath calls also append to
        // that list.
        this.bitmapList = bitmapList;
        refresh();
    }

    public PictureBlock(View itemView) {
        super(itemView);
        mRecyclerView = (RecyclerView) itemView;
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.divider_7dp_transparent);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext, drawable));
        pathList = new ArrayList<>();
        // Starts with only the marker, so a fresh grid shows just the add cell.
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

    public void setSPU(boolean SPU) {
        isSPU = SPU;
    }

    public void addImagePath(String path){
        bitmapList.add(path);
        refresh();
    }

    public  void refresh(){
        // Rebuilding from scratch keeps exactly one marker at the end; appending to the old list
        // would duplicate it. Example: bitmapList [a, b] gives pathList [a, b, ""], three cells.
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
            // Unchecked cast, so elements must be non-null strings because binding calls contains
            // on them. bitmapList is untouched, so a later refresh or addImagePath replaces these
            // entries with bitmapList's content.
            pathList.addAll((ArrayList<String>) model);
            pathList.add("");
            // Setting the adapter again makes the RecyclerView drop its items and rebind them from
            // the new pathList.
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {

        @Override
        public PicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_add_pic, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PicAdapter.ViewHolder holder, final int position) {
            // The last position is the add cell: its thumbnail is hidden and, in SPU mode, the add
            // text is shown. When isSPU is false the text keeps its layout visibility.
            if (position == pathList.size() - 1) {
                holder.iconView.setVisibility(View.GONE);
                if (isSPU)
                    holder.spuTv.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                if (isSPU)
                    holder.spuTv.setVisibility(View.GONE);

                if(pathList.get(position).contains("http://") || pathList.get(position).contains("https://")){
                    FrescoUtil.smallSqureController(Uri.parse(pathList.get(position)), holder.iconView);
                }else if(pathList.get(position).contains("file://")){
                    FrescoUtil.smallSqureController(Uri.parse(pathList.get(position)), holder.iconView);
                }else{
                    FrescoUtil.smallSqureController(Uri.parse("file://" + pathList.get(position)), holder.iconView);
                }
            }

            // Handlers are reattached on every bind because holders are reused. Taps are ignored
            // while no listener is set.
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

        }

        @Override
        public int getItemCount() {
            // After construction, refresh or update, pathList holds at least the marker, so the
            // count is one more than the picture count.
            return CheckUtil.isEmpty(pathList) ? 0 : pathList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView iconView;
            TextView spuTv;

            public ViewHolder(View itemView) {
                super(itemView);
                iconView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_icon);
                spuTv = (TextView) itemView.findViewById(R.id.tv_spu);
            }
        }
    }

    public boolean checkDate() {
        // True once pathList holds more than the marker or bitmapList has entries. Example: a
        // fresh block gives false. After update with two URLs, pathList has size 3, which gives
        // true.
        return pathList.size() != 1 || !CheckUtil.isEmpty(getBitmapList());
    }

}
