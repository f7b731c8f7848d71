/*
 * Edits one SKU of a product: a model field, two price fields and a nested picture strip for the
 * SKU's images. update fills the fields from a SkuBean, or hides the block when given anything
 * else, and the getters read the fields back as text. checkDate validates in a fixed order and
 * shows a toast for the first gap, while checkInput only asks whether anything was entered. Add
 * and close taps go to an optional SKUListener, and picture taps go to a listener forwarded to the
 * strip.
 */
package com.galdenia.businesssjb.block;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.netbeans.SkuBean;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import java.util.ArrayList;
import java.util.List;

public class ProductAddSKUBlock extends UIBlock {

    public interface SKUListener {
        void addSKU();
        void closeSKU();
    }

    EditText formatEt;
    EditText priceEt;
    EditText salePriceEt;
    View addView;
    ImageView closeIv;
    ProductAddPictureBlock skuPicAddBlock;
    SKUListener skulistener ;
    /**
     * Copy of the image URLs loaded by update. It is separate from imgUrl, which only the add and
     * clear methods change.
     */
    List<String> skuImageList = new ArrayList<>();
    List<String> imgUrl = new ArrayList<>();
    String sku;
    private boolean isRemove = false;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public void setSkulistener(SKUListener skulistener) {
        this.skulistener = skulistener;
    }


    public ProductAddPictureBlock getSkuPicAddBlock() {
        return skuPicAddBlock;
    }

    public void setPicListener(ProductAddPictureBlock.PicAddClickListener listener) {
        this.picListener = listener;
        // Forwarding to the strip is what lets its add and thumbnail taps reach the caller.
        skuPicAddBlock.setListener(listener);
    }

    ProductAddPictureBlock.PicAddClickListener picListener;

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void addImageUrl(String url){
        this.imgUrl.add(url);
    }

    public void addImageUrls(List<String> urls){
        this.imgUrl.addAll(urls);
    }

    public void clearImageUrl(){
        this.imgUrl.clear();
    }

    public List<String> getSkuImageList() {
        return skuImageList;
    }

    public void setSkuImageList(List<String> skuImageList) {
        // Replaces the held list. update later clears and refills whatever list is held, including
        // one passed in here.
        this.skuImageList = skuImageList;
    }

    public ProductAddSKUBlock(View itemView) {
        super(itemView);
        initViews();
    }

    private void initViews() {
        formatEt = (EditText) getView(R.id.et_format);
        priceEt = (EditText) getView(R.id.et_price);
        salePriceEt = (EditText) getView(R.id.et_sale_price);
        addView = getView(R.id.view_add);
        closeIv=(ImageView) getView(R.id.iv_close);
        // SKU mode makes the strip's add cell show the SKU label, whose tap calls skuPicAdd
        // instead of spuPicAdd.
        skuPicAddBlock = new ProductAddPictureBlock(getView(R.id.hlv_sku_pic));
        skuPicAddBlock.setSPU(false);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skulistener != null)
                    skulistener.addSKU();
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skulistener != null)
                    skulistener.closeSKU();
            }
        });
    }

    public boolean checkDate() {
        // Checks run in this order: model, suggested price, price, then pictures. Only the first
        // empty one gets a toast, and the checks after it are skipped.
        if (CheckUtil.isEmpty(formatEt.getText())) {
            new Toastor(mContext).showSingletonToast("商品规格不能为空");
            return false;
        }
        if (CheckUtil.isEmpty(priceEt.getText())) {
            new Toastor(mContext).showSingletonToast("商品价格不能为空");
            return false;
        }
        if (CheckUtil.isEmpty(salePriceEt.getText())) {
            new Toastor(mContext).showSingletonToast("商品促销价格不能为空");
            return false;
        }

        // The strip counts as filled when it shows loaded URLs or holds added paths, as its
        // checkDate decides.
        if (!skuPicAddBlock.checkDate()) {
            new Toastor(mContext).showSingletonToast("SKU图片不能为空");
            return false;
        }

        return true;
    }

    public boolean checkInput() {
        // True if any single field or the picture strip holds something, so only a fully blank
        // block gives false.
        return !CheckUtil.isEmpty(formatEt.getText()) ||
                !CheckUtil.isEmpty(priceEt.getText()) ||
                !CheckUtil.isEmpty(salePriceEt.getText()) ||
                skuPicAddBlock.checkDate();
    }


    public String getModel() {
        return formatEt.getText().toString();
    }

    /**
     * getPrice reads the sale-price field and getSuggestPrice reads the other price field,
     * matching how update fills them.
     */
    public String getPrice() {
        return salePriceEt.getText().toString();
    }


    public String getSuggestPrice() {
        return priceEt.getText().toString();
    }


    @Override
    public <T> void update(T model) {
        if (model != null && model instanceof SkuBean) {
            SkuBean skuBean = (SkuBean) model;
            formatEt.setText(skuBean.getModel());
            priceEt.setText(skuBean.getSuggestPrice());   //建议售价
            salePriceEt.setText(skuBean.getPrice());  //商品价格
            // The strip takes these URLs into its bound list only; its own added-path list stays
            // as it was.
            skuPicAddBlock.update(skuBean.getImgUrlList());
            sku=skuBean.getSku();
            skuImageList.clear();
            // clear and addAll keep the same list object, so a list obtained from getSkuImageList
            // stays current.
            skuImageList.addAll(skuBean.getImgUrlList());
        } else {
            // Anything other than a SkuBean, null included, hides the whole block rather than
            // clearing the fields.
            getContentView().setVisibility(View.GONE);
        }
    }
}
