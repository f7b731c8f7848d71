/*
 * Shows shop products as rows with image, name, price and three buttons, and forwards button taps
 * to an ItemClickListener by row position. The type string fixes the mode for the adapter's
 * lifetime: "3" gives a one-button list whose first button reports delHotClick, and other types
 * show edit, up/down and delete driven by each item's status. onBindViewHolder refills a reused
 * holder and replaces its three click listeners on every bind, so each listener refers to the item
 * and position of its latest bind. The list is held by reference, so the rows reflect the caller's
 * changes once the adapter is notified.
 */
package com.galdenia.businesssjb.activitys.product.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.netbeans.ShopProductListItemBean;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    List<ShopProductListItemBean> shopProductList;
    Context mContext;
    ItemClickListener listener;
    /**
     * The constructor always overwrites this default; a null type acts like any type other than
     * "3", since the checks call equalsIgnoreCase on the literal.
     */
    String mType = "1";

    public ProductListAdapter( Context context, List<ShopProductListItemBean> data,String type) {
        this.shopProductList = data;
        mContext = context;
        this.mType = type;
    }

    public void setListener(ItemClickListener adapterListener) {
        this.listener = adapterListener;
    }

    @Override
    public ProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_product_manage_item, parent, false);
        return new ProductListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductListAdapter.ViewHolder holder, final int position) {
        final ShopProductListItemBean shopProductListItemBean = shopProductList.get(position);
        FrescoUtil.smallSqureController(Uri.parse(shopProductListItemBean.getImageUrl()), holder.iconSdv);
        holder.nameTv.setText(shopProductListItemBean.getSpuName());
        // The price is joined as returned by getPrice, with no number formatting.
        holder.priceTv.setText("¥" + shopProductListItemBean.getPrice());
        // Type "3" keeps only the first button, relabelled, and hides the other two; since the
        // type never changes, they need no restoring.
        if ("3".equalsIgnoreCase(mType)){
          holder.buttons[0].setText("移除");
          holder.buttons[1].setVisibility(View.GONE);
          holder.buttons[2].setVisibility(View.GONE);
        }else {
          // Status 1 relabels the second button and hides the third. Other statuses get the
          // labels of the layout back, as a reused row may show another product's.
          if (shopProductListItemBean.getStatus()==1){
            holder.buttons[1].setText("下架");
            holder.buttons[2].setVisibility(View.GONE);
          }else {
            holder.buttons[1].setText("上架");
            holder.buttons[2].setVisibility(View.VISIBLE);
          }
        }

        // In type "3" this button removes (delHotClick), otherwise it edits; the position is the
        // one from this bind, so the rows must be re-bound after the list changes.
        holder.buttons[0].setOnClickListener(new View.OnClickListener() {//编辑
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if ("3".equalsIgnoreCase(mType)){
                        listener.delHotClick(position);
                    }else {
                        listener.editClick(position);
                    }
                }
            }
        });
        holder.buttons[1].setOnClickListener(new View.OnClickListener() {//下架\上架
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the status of the item captured at bind time, so the callback matches
                    // the label set above: status 1 (labelled to take down) calls downClick, any
                    // other status calls upClick.
                    if (shopProductListItemBean.getStatus()==1){
                        listener.downClick(position);
                    }else {
                        listener.upClick(position);
                    }
                }
            }
        });
        holder.buttons[2].setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return CheckUtil.isEmpty(shopProductList) ? 0 : shopProductList.size();
    }

    /**
     * Each method receives the adapter position of the tapped row; which one fires depends on the
     * adapter type and the item's status, as chosen in onBindViewHolder.
     */
    public interface ItemClickListener {
        void editClick(int position);

        void delClick(int position);

        void downClick(int position);

        void upClick(int position);

        void delHotClick(int position);
    }

    /**
     * Fields are bound in the constructor, so they are set before onBindViewHolder reads them; the
     * itemView field shadows the superclass field of the same name and holds the same view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView nameTv;
        @Bind(R.id.tv_price)
        TextView priceTv;
        @Bind(R.id.sdv_product)
        SimpleDraweeView iconSdv;
        @Bind({R.id.btn_edit,R.id.btn_down,R.id.btn_delete})
        Button[] buttons;
        View itemView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
