/*
 * Shows product cards in a RecyclerView from a list the adapter owns, which setList and addList
 * fill. It inflates view_shopgoods_item and gives each image a square the same way GoodsAdapter
 * does. Binding shows the flag, image, name, retail price and stock, and hides the other two price
 * views. Clicks reach an AdapterView.OnItemClickListener with a null parent view.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.netbeans.ProductListItemBean;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsNew2Adapter extends RecyclerView.Adapter<GoodsNew2Adapter.GoodViewHolder> {
    /**
     * Never null. setList and addList copy into this one instance, so the reference returned by
     * getList stays the live list and sees later changes.
     */
    private List<ProductListItemBean> mList = new ArrayList<>();
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener( AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public List<ProductListItemBean> getList(){
        return mList;
    }

    /**
     * Clears first and then copies, so passing null empties the adapter. Neither this method nor
     * addList notifies the RecyclerView of the change.
     */
    public void setList(List<ProductListItemBean> list){
        mList.clear();
        if (list!=null)mList.addAll(list);
    }

    /**
     * Appends after the current items and ignores a null list.
     */
    public void addList(List<ProductListItemBean> list){
        if (list!=null)mList.addAll(list);
    }

    @NonNull
    @Override
    public GoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_shopgoods_item, parent, false);
        return new GoodViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull final GoodViewHolder holder, final int position) {
        // A position outside 0 to size-1 throws. A null entry returns early and leaves the
        // recycled holder's old content in place.
        final ProductListItemBean productListItemBean = mList.get(position);
        if (productListItemBean == null) return;

        // Gives the flag a fixed 25dp square with 5dp margins, FIT_XY scaling and a circular crop.
        // None of this depends on the item.
        holder.flagSimpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams flagLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(SJBApplication.getInstance().getmContext(), 25), DisplayUtil.dip2px(SJBApplication.getInstance().getmContext(), 25));
        flagLayoutParams.leftMargin = DisplayUtil.dip2px(SJBApplication.getInstance().getmContext(), 5);
        flagLayoutParams.topMargin = DisplayUtil.dip2px(SJBApplication.getInstance().getmContext(), 5);
        holder.flagSimpleDraweeView.setLayoutParams(flagLayoutParams);

        RoundingParams params = RoundingParams.fromCornersRadius(0.5f);
        params.setRoundAsCircle(true);
        params.setBorderColor(Color.TRANSPARENT);
        holder.flagSimpleDraweeView.getHierarchy().setRoundingParams(params);

        // Setting an empty Uri for a missing flag or image clears what a recycled holder showed
        // before.
        if (!TextUtils.isEmpty(productListItemBean.getProducingCountrylogo())) {
            holder.flagSimpleDraweeView.setImageURI(Uri.parse(productListItemBean.getProducingCountrylogo()));
        }else{
            holder.flagSimpleDraweeView.setImageURI(Uri.parse(""));
        }

        if(!TextUtils.isEmpty(productListItemBean.getImageUrl())){
            holder.goodSpuSimpleDraweeView.setImageURI(Uri.parse(productListItemBean.getImageUrl()));
        }else{
            holder.goodSpuSimpleDraweeView.setImageURI(Uri.parse(""));
        }

        holder.goodSpuNameTextView.setText(productListItemBean.getSpuName());
        holder.nowPriceTextView.setTextColor(Color.parseColor("#ff3d31"));
        // nowPriceTextView receives the labelled getPrice() text but is set GONE right after.
        // oldPriceTextView, labelled and showing getSuggestPrice(), is the only price that
        // displays.
        holder.nowPriceTextView.setText("代理价:¥" + productListItemBean.getPrice());
        holder.nowPriceTextView.setVisibility(View.GONE);
        holder.oldPriceTextView.setText("零售价:¥" + productListItemBean.getSuggestPrice());
        // Always hidden here. This adapter has no visibility switch like the one in GoodsAdapter.
        holder.DeductPercentageTextView.setVisibility(View.GONE);
        holder.stockTextView.setTextColor(Color.parseColor("#c3c1c2"));
        holder.stockTextView.setText(productListItemBean.getStockStatusString());

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes null as the AdapterView, then the item view, the position captured at
                    // bind time, and getItemId(position). getItemId is not overridden, so it
                    // returns RecyclerView's default NO_ID.
                    mOnItemClickListener.onItemClick(null,holder.itemView,position,getItemId(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setList or addList adds items.
        return mList.size();
    }

    public class GoodViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.good_spu_SimpleDraweeView)
        SimpleDraweeView goodSpuSimpleDraweeView;
        @Bind(R.id.flag_SimpleDraweeView)
        SimpleDraweeView flagSimpleDraweeView;
        @Bind(R.id.good_spuName_TextView)
        TextView goodSpuNameTextView;
        @Bind(R.id.now_price_TextView)
        TextView nowPriceTextView;
        @Bind(R.id.DeductPercentage_TextView)
        TextView DeductPercentageTextView;
        @Bind(R.id.old_price_TextView)
        TextView oldPriceTextView;
        @Bind(R.id.stock_TextView)
        TextView stockTextView;
        @Bind(R.id.draweeView_Layout)
        RelativeLayout draweeViewLayout;
        View contentView;
        int imageWidth;

        public GoodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Half of the screen width after subtracting 20dp. For example, with 1080 px and
            // dip2px(20) giving 60, the result is 510 px.
            imageWidth = (DisplayUtil.getScreenWidth(itemView.getContext()) - DisplayUtil.dip2px(itemView.getContext(), 20)) / 2;
            contentView = itemView;

            // The params classes must match the parent layouts in view_shopgoods_item, or
            // measuring fails.
            goodSpuSimpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
            draweeViewLayout.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
        }
    }
}
