/*
 * Shows the goods held by a ShopGuideDataControl as a RecyclerView list of product cards.
 * getItemCount and onBindViewHolder read dataControl.getShopGoods().getGoods() on each call, so
 * the adapter keeps no copy and shows whatever list the data control holds at that moment.
 * onCreateViewHolder inflates view_shopgoods_item and the ViewHolder sizes its image as a square.
 * onBindViewHolder fills the flag, image, name, price, tax, suggested price and stock, then wires
 * a click that hands the bound item to the OnItemClickListener.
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

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGoods;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.netbeans.ProductListItemBean;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {

	private ShopGuideDataControl dataControl;
	private OnItemClickListener itemClickListener;
	/**
	 * Defaults to true. onBindViewHolder reads it to switch only DeductPercentageTextView between
	 * VISIBLE and GONE, and leaves the stock view as it is. A change takes effect on rows as they
	 * are next bound.
	 */
	private boolean isShowDeductPercentageAndStock=true;
	public boolean isShowDeductPercentageAndStock() {
		return isShowDeductPercentageAndStock;
	}

	public void setShowDeductPercentageAndStock(boolean showDeductPercentageAndStock) {
		isShowDeductPercentageAndStock = showDeductPercentageAndStock;
	}


	public GoodsAdapter(ShopGuideDataControl dataControl) {
		this.dataControl = dataControl;
	}

	public void setItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_shopgoods_item, parent, false);
		return new ViewHolder(contentView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Indexes the data control's live list by position. A null entry returns early, so the
		// recycled holder keeps whatever it showed before.
		final ProductListItemBean productListItemBean = dataControl.getShopGoods().getGoods().get(position);
		if (productListItemBean == null) return;

		// Gives the flag a fixed 25dp square with 5dp left and top margins, stretched by FIT_XY
		// and rounded to a circle. None of these settings depend on the item.
		holder.flagSimpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
		RelativeLayout.LayoutParams flagLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(SJBApplication.getInstance().getmContext(), 25), DisplayUtil.dip2px(SJBApplication.getInstance().getmContext(), 25));
		flagLayoutParams.leftMargin = DisplayUtil.dip2px(SJBApplication.getInstance().getmContext(), 5);
		flagLayoutParams.topMargin = DisplayUtil.dip2px(SJBApplication.getInstance().getmContext(), 5);
		holder.flagSimpleDraweeView.setLayoutParams(flagLayoutParams);

		RoundingParams params = RoundingParams.fromCornersRadius(0.5f);
		params.setRoundAsCircle(true);
		params.setBorderColor(Color.TRANSPARENT);
		holder.flagSimpleDraweeView.getHierarchy().setRoundingParams(params);

		// A null or empty logo URL still sets an empty Uri, so a recycled holder does not keep
		// showing the previous row's flag. The product image below follows the same rule.
		if (!TextUtils.isEmpty(productListItemBean.getProducingCountrylogo())) {
			holder.flagSimpleDraweeView.setImageURI(Uri.parse(productListItemBean.getProducingCountrylogo()));
		} else {
			holder.flagSimpleDraweeView.setImageURI(Uri.parse(""));
		}

		if(!TextUtils.isEmpty(productListItemBean.getImageUrl())){
			holder.goodSpuSimpleDraweeView.setImageURI(Uri.parse(productListItemBean.getImageUrl()));
		}else{
			holder.goodSpuSimpleDraweeView.setImageURI(Uri.parse(""));
		}

		holder.goodSpuNameTextView.setText(productListItemBean.getSpuName());
		holder.nowPriceTextView.setTextColor(Color.parseColor("#ff3d31"));
		// The price is shown as ¥ plus getPrice(). oldPriceTextView receives the tax with a text
		// label in front, not an earlier price.
		holder.nowPriceTextView.setText("¥"+productListItemBean.getPrice());
		holder.oldPriceTextView.setText("税费:¥"+productListItemBean.getTax());
		holder.DeductPercentageTextView.setVisibility(isShowDeductPercentageAndStock?View.VISIBLE:View.GONE);
		holder.DeductPercentageTextView.setTextColor(Color.parseColor("#c3c1c2"));
		// OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags keeps the other flags and can
		// be repeated on a recycled view, so the suggested price is always drawn struck through.
		holder.DeductPercentageTextView.getPaint().setFlags(holder.DeductPercentageTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.DeductPercentageTextView.setText("¥"+productListItemBean.getSuggestPrice());
		holder.stockTextView.setTextColor(Color.parseColor("#c3c1c2"));
		holder.stockTextView.setText(productListItemBean.getStockStatusString());

		// Each bind replaces the listener with one that captures this row's item. A click
		// therefore reports the item bound now, not one from an earlier use of the holder, and
		// does nothing while no listener is set.
		holder.contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(productListItemBean);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null ShopGoods or a null goods list counts as zero rows.
		ShopGoods shopGoods = dataControl.getShopGoods();
		List<ProductListItemBean> goods = shopGoods == null ? null : shopGoods.getGoods();
		return goods == null ? 0 : goods.size();
	}

	public static interface OnItemClickListener {
		void onItemClick(ProductListItemBean productListItemBean);
	}

	/**
	 * Holds the views of one card. contentView is the whole item view and serves as the click
	 * target.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		View contentView;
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


		int imageWidth;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			// Half of the screen width after subtracting 20dp. On a 1080 px screen where
			// dip2px(20) gives 60, each image is (1080 - 60) / 2 = 510 px square.
			imageWidth = (DisplayUtil.getScreenWidth(itemView.getContext()) - DisplayUtil.dip2px(itemView.getContext(), 20)) / 2;
			contentView = itemView;

			// Each params type must match the layout class of that view's parent in
			// view_shopgoods_item, or measuring fails.
			goodSpuSimpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
			draweeViewLayout.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
		}
	}
}
