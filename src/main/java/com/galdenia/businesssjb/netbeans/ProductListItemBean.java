/*
 * Product list entry that Gson reads from JSON and that is passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the same twelve fields in the same
 * order, and CREATOR rebuilds instances through that constructor. getStockStatusString turns the
 * numeric stock status into a label.
 */
package com.galdenia.businesssjb.netbeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ProductListItemBean implements Parcelable {

    /**
     * 商品编码
     */
    @Expose
    String spu;
    /**
     * 商品名称
     */
    @Expose
    String spuName;
    /**
     * 商品价格
     */
    @Expose
    String price;
    /**
     * 建议价格
     */
    @Expose
    String suggestPrice;
    /**
     * 图片URL
     */
    @Expose
    String imageUrl;
    /**
     * 生产国logo图片
     */
    @Expose
    String producingCountrylogo;

    /**
     * 总库存
     */
    @Expose
    int stock;

    /**
     * 库存百分比
     */
    @Expose
    String percentage;

    @Expose
    List<ModelBean> prdModelList;

    @Expose
    List<ProductListItemSkuBean> skuList;

    @Expose
    String tax;

    /**
     * 1：不限制；2：库存紧张；3：缺货
     */
    @Expose
    int stockStatus;

    /**
     * Maps stockStatus to a label: 1 gives an empty string, 2 gives the tight-stock text and 3
     * gives the out-of-stock text. Any other value, including 0 when the JSON omitted the field,
     * falls through the switch and also returns an empty string.
     */
    public String getStockStatusString(){
        //1：不限制；2：库存紧张；3：缺货
        String result = "";
        switch ( stockStatus ){
            case 1:
                result = "";
                break;
            case 2:
                result = "库存紧张";
                break;
            case 3:
                result = "缺货";
                break;
        }
        return result;
    }

    /**
     * Tax has no setter here; it is filled by Gson or by the Parcel constructor.
     */
    public String getTax() {
        return tax;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<ModelBean> getPrdModelList() {
        return prdModelList;
    }

    public void setPrdModelList(List<ModelBean> prdModelList) {
        this.prdModelList = prdModelList;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProducingCountrylogo() {
        return producingCountrylogo;
    }

    public void setProducingCountrylogo(String producingCountrylogo) {
        this.producingCountrylogo = producingCountrylogo;
    }

    public List<ProductListItemSkuBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<ProductListItemSkuBean> skuList) {
        this.skuList = skuList;
    }

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getSuggestPrice() {
        return suggestPrice;
    }

    public void setSuggestPrice(String suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order: a field added here must be added at the same position
        // in the Parcel constructor, or every value after it is read into the wrong field.
        dest.writeString(this.spu);
        dest.writeString(this.spuName);
        dest.writeString(this.price);
        dest.writeString(this.suggestPrice);
        dest.writeString(this.imageUrl);
        dest.writeString(this.producingCountrylogo);
        dest.writeInt(this.stock);
        dest.writeString(this.percentage);
        // writeList writes each element with writeValue, so model and sku elements must be types
        // that Parcel can write; a null list is written as a length of -1.
        dest.writeList(this.prdModelList);
        dest.writeList(this.skuList);
        dest.writeString(this.tax);
        dest.writeInt(this.stockStatus);
    }

    public ProductListItemBean() {
    }

    protected ProductListItemBean(Parcel in) {
        this.spu = in.readString();
        this.spuName = in.readString();
        this.price = in.readString();
        this.suggestPrice = in.readString();
        this.imageUrl = in.readString();
        this.producingCountrylogo = in.readString();
        this.stock = in.readInt();
        this.percentage = in.readString();
        // Fresh lists are created before reading because readList only adds elements to them, so a
        // list written as null comes back empty rather than null.
        this.prdModelList = new ArrayList<ModelBean>();
        in.readList(this.prdModelList, ModelBean.class.getClassLoader());
        this.skuList = new ArrayList<ProductListItemSkuBean>();
        in.readList(this.skuList, ProductListItemSkuBean.class.getClassLoader());
        this.tax = in.readString();
        this.stockStatus = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel;
     * newArray only allocates an array of the requested size.
     */
    public static final Parcelable.Creator<ProductListItemBean> CREATOR = new Parcelable.Creator<ProductListItemBean>() {
        @Override
        public ProductListItemBean createFromParcel(Parcel source) {
            return new ProductListItemBean(source);
        }

        @Override
        public ProductListItemBean[] newArray(int size) {
            return new ProductListItemBean[size];
        }
    };
}
