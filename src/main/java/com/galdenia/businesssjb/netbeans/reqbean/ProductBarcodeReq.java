/*
 * Carries one scanned barcode string as the request parameter.
 */
package com.galdenia.businesssjb.netbeans.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseReq;

/**
 * 扫码的请求参数
 */
public class ProductBarcodeReq extends BaseReq {
    @Expose
    String barcode;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
