/*
 * Holds one shopping-cart line: a product variant's codes, tax rate, postage, purchase cap, origin
 * name, display name, unit price, image and chosen quantity. Items are made through the nested
 * Builder. Either setData overload copies fields from a SKU/SPU pair, and build() then turns the
 * builder's current state into a new item. Both overloads derive the cap and the image the same
 * way, preferring SKU values and falling back to stock or the SPU image. Equality rests on the SKU
 * code alone, so two items with different quantities still compare equal.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.datacontrol;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galdenia.businesssjb.netbeans.ProductListItemBean;
import com.galdenia.businesssjb.netbeans.ProductListItemSkuBean;

public class ShoppingCarItemBean {
    private String spuCode;
    private String skuCode;
    private double taxRate;//税率
    private double postage;//邮费
    private int inStock;//当前能购买的最大数量
    private String warehouseName;//	产地名称
    private String name;
    private double price;
    private String image;
    private int number;
    private String model;

    /**
     * Copies every builder field once; later builder calls do not alter an item already built,
     * since all fields are primitives or String references.
     */
    public ShoppingCarItemBean(Builder builder) {
        spuCode = builder.spuCode;
        skuCode = builder.skuCode;
        taxRate = builder.taxRate;
        postage = builder.postage;
        inStock = builder.inStock;
        warehouseName = builder.warehouseName;
        name = builder.name;
        price = builder.price;
        image = builder.image;
        number = builder.number;
        model = builder.model;
    }

    /**
     * Compares only skuCode, ignoring quantity, price and every other field; a null argument falls
     * through to Object.equals, which returns false.
     */
    @Override
    public boolean equals(Object o) {
        if(o != null){
            ShoppingCarItemBean bean = (ShoppingCarItemBean) o;
            return skuCode.equals(bean.getSkuCode());
        }
        return super.equals(o);
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public static Builder newBuilder(){
        return new Builder();
    }
    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public int getInStock() {
        return inStock;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Mutable staging area for item fields; fill it with one setData overload, then call build().
     */
    public static class Builder{
        String spuCode,skuCode,warehouseName,name,image,model;
        double taxRate,postage,price;
        int inStock;
        int number;

        /**
         * Copies from the product-list beans; price is parsed from its string form with
         * Double.valueOf, which throws NumberFormatException on text that is not a number.
         */
        public Builder setData(@NonNull ProductListItemSkuBean skuBean,
                               @NonNull ProductListItemBean spuBean,
                               int number){
            this.spuCode = spuBean.getSpu();
            this.skuCode = skuBean.getSku();
            this.taxRate = Double.valueOf(skuBean.getTaxRate());
            this.postage = Double.valueOf(skuBean.getFreight());
            // A nonzero purchase limit wins over stock: limit 5 with stock 12 gives 5, while limit
            // 0 with stock 12 gives 12.
            this.inStock = skuBean.getLimitNum() == 0 ? skuBean.getStock() : skuBean.getLimitNum();
            this.warehouseName = skuBean.getWarehouseName();
            this.name = skuBean.getSkuName();
            this.price = Double.valueOf(skuBean.getPrice());
            // TextUtils.isEmpty treats null and empty alike, so a SKU with no image URL shows the
            // SPU's image.
            this.image = TextUtils.isEmpty(skuBean.getImageUrl())? spuBean.getImageUrl()  : skuBean.getImageUrl();
            this.number = number;
            this.model = skuBean.getModel();
            return this;
        }

        /**
         * Same mapping for the ProdectSKU/ProdectSPU pair, except that tax rate and freight arrive
         * already numeric from getTaxRateValue and getFreightValue.
         */
        public Builder setData(@NonNull ProdectSKU sku,
                               @NonNull ProdectSPU spu,
                               int number){
            this.spuCode = spu.getSpuCode();
            this.skuCode = sku.getSku();
            this.taxRate = sku.getTaxRateValue();
            this.postage = sku.getFreightValue();
            this.inStock = sku.getLimitNum() == 0 ? sku.getStock() : sku.getLimitNum();
            this.warehouseName = sku.getWarehouseName();
            this.name = sku.getSkuName();
            this.price = Double.valueOf(sku.getPrice());
            this.image = TextUtils.isEmpty(sku.getImageUrl())? spu.getImageUrl()  : sku.getImageUrl();
            this.number = number;
            this.model = sku.getModel();
            return this;
        }

        /**
         * Each call makes a new item from the builder's current fields, so one builder can yield
         * several items.
         */
        public ShoppingCarItemBean build(){
            return new ShoppingCarItemBean(this);
        }
    }

}
