/*
 * Request that changes a product's state in a shop, selected by spu and shopCode, with the action
 * given by productType.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

public class ProductHotAddReq extends BaseReq{
    /**
     * The String codes defined for productType: 1 up, 2 down, 3 delete, 4 cancel hot sale; they
     * are declared out of numeric order, so match on the constant, not its position.
     */
    public static final String TYPE_UP = "1";// 上架
    public static final String TYPE_DOWN = "2";// 下架
    public static final String TYPE_HOT_DEL = "4";// 取消热销
    public static final String TYPE_DEL = "3";// 删除

    @Expose
    String spu;
    @Expose
    String shopCode;
    @Expose
    String productType;

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
