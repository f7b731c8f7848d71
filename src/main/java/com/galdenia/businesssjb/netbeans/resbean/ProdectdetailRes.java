package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

/**
 * 导购商品详情
 * The detail screen shows the first entry of skuList, so the list must not be empty. Prices stay
 * text; only the SKU's taxRate is a number.
 */
public class ProdectdetailRes extends BaseRes {

    @Expose
    String spuName;
    @Expose
    String price;
    @Expose
    String suggestPrice;    //建议价格
    @Expose
    int salesCount;
    @Expose
    String adWords;    //广告语
    @Expose
    String galleryDetailUrl;    //图文详情页面
    @Expose
    String questionUrl;    //答疑页面
    @Expose
    String shopName;
    @Expose
    String shareTitle;
    @Expose
    String shareDesc;
    @Expose
    String shareTimeLineDesc;
    @Expose
    String shareLink;
    @Expose
    String shareLogo;
    @Expose
    List<SkuListBean> skuList;
    /** The product's code and first image, as in the goods list (ProductListItemBean). */
    @Expose
    String spu, imageUrl;

    public String getSpuName() {
        return spuName;
    }

    public String getPrice() {
        return price;
    }

    public String getSuggestPrice() {
        return suggestPrice;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public String getAdWords() {
        return adWords;
    }

    public String getGalleryDetailUrl() {
        return galleryDetailUrl;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareTimeLineDesc() {
        return shareTimeLineDesc;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    /**
     * One SKU of the product: its images, the labels drawn on them, freight and tax rate.
     */
    public static class SkuListBean {

        @Expose
        String price;
        /**
         * 运费; empty or "0" is shown as free shipping
         */
        @Expose
        String freight;
        /**
         * 税率, e.g. 0.119; the duty shown is taxRate times price
         */
        @Expose
        double taxRate;
        @Expose
        List<String> imgUrlList;
        @Expose
        List<LabelInfoListBean> labelInfoList;
        /**
         * The shelf fields of the SKU, as the goods list sends them (ProductListItemSkuBean), which
         * the SKU picker reads.
         */
        @Expose
        String sku, skuName, model, imageUrl, warehouseName;
        @Expose
        int stock, stockStatus, limitNum;
        @Expose
        boolean defautShow;

        public String getPrice() {
            return price;
        }

        public String getFreight() {
            return freight;
        }

        public double getTaxRate() {
            return taxRate;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public List<LabelInfoListBean> getLabelInfoList() {
            return labelInfoList;
        }

        /**
         * A label on the SKU images. The coordinates are numeric text on a 500x500 grid;
         * startPoint is the side the label is drawn to.
         */
        public static class LabelInfoListBean {

            @Expose
            String xcoordinate;
            @Expose
            String ycoordinate;
            @Expose
            int startPoint;
            @Expose
            String labelName;

            public String getXcoordinate() {
                return xcoordinate;
            }

            public String getYcoordinate() {
                return ycoordinate;
            }

            public int getStartPoint() {
                return startPoint;
            }

            public String getLabelName() {
                return labelName;
            }
        }
    }
}
