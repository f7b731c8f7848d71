/*
 * Shows the orders of an order creation response in a ListView, one row per order, and each row
 * holds its own nested list of products. getView reuses row views through a holder stored in the
 * view's tag, fills in the order's title and price lines, then gives the nested InScrollListView a
 * fresh RqGoodDetalListAdapter over that order's product list. The inner adapter uses the same
 * holder pattern for product rows, showing image, name, model, price and quantity. ButterKnife
 * fills both holders' views from their @Bind ids.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.netbeans.resbean.OrderCreateRes;
import com.galdenia.nutriunionlibrary.widgets.InScrollListView;

import java.util.List;

public class GoodListRqCodeAdapter extends BaseAdapter {

    /**
     * Must not be null, because getCount calls size on it directly.
     */
    private List<OrderCreateRes.OrderListBean> orderList;
    public GoodListRqCodeAdapter(List<OrderCreateRes.OrderListBean> orderList) {
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // A holder is inflated and bound only for a new row; a reused row already carries its
        // holder in its tag.
        if (view ==null){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_goodlist_rqcode_item,parent,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        OrderCreateRes.OrderListBean orderListBean = (OrderCreateRes.OrderListBean) getItem(position);
        if (orderListBean ==null ) return null;

        holder.tatleTextView.setText(orderListBean.getOrderTitle());
        // The label is followed by the amount in red after a yuan sign, so a tax of 12.5 shows as
        // ¥12.5 in red.
        holder.parcelTaxTextView.setText(Html.fromHtml("税费:<font color='#ff0000'>¥" + orderListBean.getTax() + "</font>"));
        holder.shipmentTextView.setText(Html.fromHtml("运费:<font color='#ff0000'>¥" + orderListBean.getFreight() + "</font>"));
        // The freight line is filled but hidden on every bind, so it never shows.
        holder.shipmentTextView.setVisibility(View.GONE);
        holder.totalPriceTextView.setText(Html.fromHtml("商品总价:<font color='#ff0000'>¥" + orderListBean.getProductPrice() + "</font>"));

        // A new inner adapter is made on each bind, so a reused row lists the products of the
        // order now at its position.
        RqGoodDetalListAdapter adapter = new RqGoodDetalListAdapter(orderListBean.getPrdList());
        holder.goodsListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }

    public static class RqGoodDetalListAdapter extends BaseAdapter{

        /**
         * Must not be null, for the same reason as the outer order list.
         */
        private List<OrderCreateRes.OrderListBean.PrdListBean> prdList;
        public RqGoodDetalListAdapter(List<OrderCreateRes.OrderListBean.PrdListBean> prdList) {
            this.prdList = prdList;
        }

        @Override
        public int getCount() {
            return prdList.size();
        }

        @Override
        public Object getItem(int position) {
            return prdList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view ==null){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rqgoodetallist_item,parent,false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }

            OrderCreateRes.OrderListBean.PrdListBean prdListBean  = (OrderCreateRes.OrderListBean.PrdListBean) getItem(position);
            if (prdListBean == null) return null;

            Uri uri = !TextUtils.isEmpty(prdListBean.getImgUrl()) ? Uri.parse(prdListBean.getImgUrl()) : Uri.parse("");
            holder.goodSkuImageView.setImageURI(uri);

            holder.goodSkuNameTextView.setText(prdListBean.getSkuName());
            holder.skuMouduTextView.setText(prdListBean.getModel());
            // Price and quantity are plain string joins: a price of 9.9 shows as ¥9.9 and a
            // quantity of 3 shows as x3.
            holder.priceTextView.setText("¥"+prdListBean.getPrice());
            holder.rqNumberTextView.setText("x" + prdListBean.getQuantity());

            return view;
        }

        /**
         * Static, so it can be built without an outer adapter instance; ButterKnife.bind in the
         * constructor fills its fields.
         */
        public static class ViewHolder {
            @Bind(R.id.good_sku_ImageView)
            SimpleDraweeView goodSkuImageView;
            @Bind(R.id.good_sku_name_TextView)
            TextView goodSkuNameTextView;
            @Bind(R.id.sku_moudu_TextView)
            TextView skuMouduTextView;
            @Bind(R.id.price_TextView)
            TextView priceTextView;
            @Bind(R.id.numberrq_tv)
            TextView rqNumberTextView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }


    /**
     * Holder for one order row; its constructor binds the five annotated views of the inflated
     * row.
     */
    public class ViewHolder {
        @Bind(R.id.goods_ListView)
        InScrollListView goodsListView;
        @Bind(R.id.parcelTax_TextView)
        TextView parcelTaxTextView;
        @Bind(R.id.shipment_TextView)
        TextView shipmentTextView;
        @Bind(R.id.totalPrice_TextView)
        TextView totalPriceTextView;
        @Bind(R.id.tatle_TextView)
        TextView tatleTextView;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
