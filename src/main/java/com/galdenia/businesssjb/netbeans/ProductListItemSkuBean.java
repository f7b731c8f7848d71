/*
 * Holds one SKU that Gson fills from a list response and that is passed between screens as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the twelve fields in
 * the same order and with the same types. Adding a field means adding it at the same position in
 * both methods.
 */
package com.galdenia.businesssjb.netbeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One SKU of a product in the guide lists. Prices, tax rate and freight stay strings; the cart
 * parses them with Double.valueOf, so they must be numeric there.
 */
public class ProductListItemSkuBean implements Parcelable {

    /**
     * SKU编码
     */
    @Expose
    String sku;
    @Expose
    String skuName;
    /**
     * 规格
     */
    @Expose
    String model;
    @Expose
    String price;
    @Expose
    String imageUrl;
    /**
     * 库存
     */
    @Expose
    int stock;
    /**
     * 1：不限制；2：库存紧张；3：缺货
     */
    @Expose
    int stockStatus;
    /**
     * 限购数量, 0 means no limit
     */
    @Expose
    int limitNum;
    @Expose
    String taxRate;
    @Expose
    String freight;
    /**
     * 发货仓库; the cart groups its items by it
     */
    @Expose
    String warehouseName;
    /**
     * 是否默认选中
     */
    @Expose
    boolean defautShow;

    /**
     * Same labels as ProductListItemBean: only 2 and 3 give text, every other value "".
     */
    public String getStockStatusString() {
        // Status 1 and any unknown status fall through the switch and keep the empty default.
        String result = "";
        switch (stockStatus) {
            case 2:
                result = "库存紧张";
                break;
            case 3:
                result = "缺货";
                break;
        }
        return result;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getModel() {
        return model;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getStock() {
        return stock;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getFreight() {
        return freight;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public boolean isDefautShow() {
        return defautShow;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in this order.
        dest.writeString(this.sku);
        dest.writeString(this.skuName);
        dest.writeString(this.model);
        dest.writeString(this.price);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.stock);
        dest.writeInt(this.stockStatus);
        dest.writeInt(this.limitNum);
        dest.writeString(this.taxRate);
        dest.writeString(this.freight);
        dest.writeString(this.warehouseName);
        // Stored as one byte; the reader turns any non-zero byte back into true.
        dest.writeByte(this.defautShow ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by Gson; the fields stay at their defaults until deserialization fills them.
     */
    public ProductListItemSkuBean() {
    }

    /**
     * A null String written by writeString comes back as null from readString, so fields that were
     * missing stay missing.
     */
    protected ProductListItemSkuBean(Parcel in) {
        this.sku = in.readString();
        this.skuName = in.readString();
        this.model = in.readString();
        this.price = in.readString();
        this.imageUrl = in.readString();
        this.stock = in.readInt();
        this.stockStatus = in.readInt();
        this.limitNum = in.readInt();
        this.taxRate = in.readString();
        this.freight = in.readString();
        this.warehouseName = in.readString();
        this.defautShow = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<ProductListItemSkuBean> CREATOR = new Creator<ProductListItemSkuBean>() {
        @Override
        public ProductListItemSkuBean createFromParcel(Parcel source) {
            return new ProductListItemSkuBean(source);
        }

        @Override
        public ProductListItemSkuBean[] newArray(int size) {
            return new ProductListItemSkuBean[size];
        }
    };
}
