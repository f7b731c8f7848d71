/*
 * Shows product search results in a RecyclerView, one card per ProductListItemBean. Each card has
 * a square product image, a small round country flag, the name, the price, the tax, a
 * struck-through suggested price and an optional stock line. ViewHolder fixes the image size once,
 * at creation, to half the screen width less 20 dp. onBindViewHolder then asks Fresco for an image
 * resized to that size. A tap on a card passes that card's bean to the optional
 * OnItemClickListener.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.netbeans.ProductListItemBean;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果条目适配器
 */

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    /**
     * Receives the bean of the card whose item view was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(ProductListItemBean item);
    }

    /**
     * Stays null until setItemClickListener is called; until then taps do nothing.
     */
    private OnItemClickListener itemClickListener;

    /**
     * The constructor always replaces this initial list with the caller's list by reference. Later
     * changes to that list show up only when the RecyclerView rebinds.
     */
    private List<ProductListItemBean> productList = new ArrayList<>();

    private boolean isShowDeductPercentageAndStock = false;

    public SearchAdapter(List<ProductListItemBean> productList) {
        this.productList = productList;
    }

    public boolean isShowDeductPercentageAndStock() {
        return isShowDeductPercentageAndStock;
    }

    public void setShowDeductPercentageAndStock(boolean showDeductPercentageAndStock) {
        isShowDeductPercentageAndStock = showDeductPercentageAndStock;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the item's layout params come from the
        // parent, while RecyclerView does the attaching itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_shopgoods_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // A null entry returns early, which leaves the holder showing whatever it was last bound
        // to.
        final ProductListItemBean productListItemBean = productList.get(position);
        if (productListItemBean == null) {
            return;
        }
        holder.flagSimpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // The flag is forced to 50 by 50 raw pixels, not dp, on every bind.
        holder.flagSimpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(50, 50));
        // With setRoundAsCircle(true), Fresco draws the flag as a circle, so the 0.5 corner radius
        // has no visible effect.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(0.5f);
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorderColor(Color.TRANSPARENT);
        holder.flagSimpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
        // With an empty logo the flag image is cleared, so a recycled holder does not show the
        // previous row's flag.
        if (!TextUtils.isEmpty(productListItemBean.getProducingCountrylogo())) {
            holder.flagSimpleDraweeView.setImageURI(Uri.parse(productListItemBean.getProducingCountrylogo()));
        } else {
            holder.flagSimpleDraweeView.setImageURI((Uri) null);
        }

        holder.goodSpuSimpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        if (!TextUtils.isEmpty(productListItemBean.getImageUrl())) {
            // Requesting the image at imageWidth by imageWidth keeps the decoded bitmap at the
            // card's display size instead of the source's full size.
            ImageRequest request = FrescoUtil.createIamgeResizeRequest(Uri.parse(productListItemBean.getImageUrl()), holder.imageWidth, holder.imageWidth);
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // Passing the holder's current controller as the old controller lets Fresco reuse it
            // when the holder is recycled.
            AbstractDraweeController controller = controllerBuilder
                    .setOldController(holder.goodSpuSimpleDraweeView.getController())
                    .setImageRequest(request)
                    .build();
            holder.goodSpuSimpleDraweeView.setController(controller);
        } else {
            // Clears the image so a recycled holder does not keep the previous product's picture.
            holder.goodSpuSimpleDraweeView.setImageURI((Uri) null);
        }
        holder.goodSpuNameTextView.setText(productListItemBean.getSpuName());
        holder.nowPriceTextView.setTextColor(Color.parseColor("#ff0000"));
        holder.nowPriceTextView.setText("¥" + productListItemBean.getPrice());
        // The tax is shown in the view named for the old price, with a tax label in front.
        holder.oldPriceTextView.setText("税费：¥" + productListItemBean.getTax());

        // This view is made visible on every bind and shows the suggested price, not a percentage.
        holder.DeductPercentageTextView.setVisibility(View.VISIBLE);
        holder.DeductPercentageTextView.setText("¥" + productListItemBean.getSuggestPrice());
        holder.DeductPercentageTextView.setTextColor(Color.parseColor("#c3c1c2"));
        // The strike-through flag is added to the paint's existing flags, which are kept.
        holder.DeductPercentageTextView.getPaint().setFlags(holder.DeductPercentageTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//文字中间加一条线
        // The stock line is hidden when the status string is null or empty, and shown with that
        // text otherwise.
        if (TextUtils.isEmpty(productListItemBean.getStockStatusString())) {
            holder.stockTextView.setVisibility(View.GONE);
        } else {
            holder.stockTextView.setVisibility(View.VISIBLE);
            holder.stockTextView.setText(productListItemBean.getStockStatusString());
        }

        // A fresh listener is set on each bind and captures this position's bean. The item-click
        // listener field is read at tap time, so a listener set after binding still receives taps.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(productListItemBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Sizes its image views once at creation; every bound card reuses that size.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            int screenWidth = DisplayUtil.getScreenWidth(view.getContext());
            int dip20 = DisplayUtil.dip2px(view.getContext(), 20);
            // If screenWidth is 1080 and dip20 is 60 pixels, imageWidth is (1080 - 60) / 2 = 510;
            // integer division drops any odd half pixel.
            imageWidth = (screenWidth - dip20) / 2;
            contentView = view;
            // The image and its enclosing layout are both made imageWidth square, replacing
            // whatever size the layout file gives them.
            goodSpuSimpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
            draweeViewLayout.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
        }
    }
}
