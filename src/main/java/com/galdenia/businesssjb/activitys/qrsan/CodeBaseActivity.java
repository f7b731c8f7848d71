/*
 * Base activity for scan screens that sends a scanned or typed code to the server, either to
 * verify a coupon for the current shop or to look up a product by barcode. Each request shows the
 * loading view, runs on a new thread, delivers its callbacks on the main thread and is passed to
 * addSubscription. Coupon results go to the empty hooks useCouponSuccess and useCouponFail. A
 * product that is found is returned under "spu_res" with RESULT_OK before the activity finishes,
 * while a failure calls productFail.
 */
package com.galdenia.businesssjb.activitys.qrsan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.reqbean.CouponReq;
import com.galdenia.businesssjb.netbeans.reqbean.ProductBarcodeReq;
import com.galdenia.businesssjb.netbeans.resbean.ProductBarcodeRes;
import com.galdenia.businesssjb.netserverapi.CouponApi;
import com.galdenia.businesssjb.netserverapi.ProductApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 扫码相关处理
 */
public class CodeBaseActivity extends BaseActivity {
    /***
     * 使用优惠卷
     * @param code
     */
    public void useCoupon(String code) {

        CouponReq req=new CouponReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setCouponCode(code);
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance()
                .getInstance(CouponApi.class)
                .couponVerificatin(req.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        useCouponSuccess();//成功回调
                    }

                    @Override
                    public void onFaile() {
                        hideLoadingView();
                        super.onFaile();
                        useCouponFail();
                    }
                }));
    }
    /**
     * Empty here; subclasses override it and its failure counterpart to react to the verification
     * result.
     */
    public void useCouponSuccess(){

    }
    public void useCouponFail(){

    }

    /***
     * 扫描商品
     * @param code
     */
    public void scanProduct(String code) {
        ProductBarcodeReq req =new ProductBarcodeReq();
        req.setBarcode(code);
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance()
                .getInstance(ProductApi.class)
                .barcodeProduct(req.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<ProductBarcodeRes>() {
                    @Override
                    public void onSuccess(ProductBarcodeRes res) {
                        hideLoadingView();
                        new Toastor(mContext).showSingletonToast("查询商品成功");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // ProductBarcodeRes travels as a Serializable, and the calling activity
                        // reads it back from the result extras under "spu_res".
                        bundle.putSerializable("spu_res", res);
                        intent.putExtras(bundle);
                        // The result is set before finish so the calling activity receives it in
                        // onActivityResult.
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        hideLoadingView();
                        // Unlike the coupon path, the subclass hook runs here before the base
                        // failure handling.
                        productFail();
                        super.onFaile();
                    }
                }));
    }
    public void productFail(){

    }

}
