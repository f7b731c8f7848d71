/*
 * Declares the product endpoints as a Retrofit service; every method posts its map as form fields
 * and returns an Observable of its response class. Calls under /sw/product read the catalogue,
 * while calls under /sw/shop/product read or change a shop's own items. Writes such as operate,
 * add, edit and hot add return only BaseRes.
 */
package com.galdenia.businesssjb.netserverapi;

import com.galdenia.businesssjb.netbeans.resbean.ProdectdetailRes;
import com.galdenia.businesssjb.netbeans.resbean.ProductBarcodeRes;
import com.galdenia.businesssjb.netbeans.resbean.ProductCategoryRes;
import com.galdenia.businesssjb.netbeans.resbean.ProductListRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopProductListRes;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 商品信息相关api
 */

public interface ProductApi {
    @FormUrlEncoded
    @POST("/sw/product/category")
    Observable<ProductCategoryRes> getProductCategory(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/sw/product/list")
    Observable<ProductListRes> getProductList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/product/detail")
    Observable<ProdectdetailRes> getProductDetail(@FieldMap Map<String, String> params);

    /**
     * Search shares ProductListRes with getProductList, so one parser serves both list and search
     * results.
     */
    @FormUrlEncoded
    @POST("/sw/product/search/list")
    Observable<ProductListRes> getProductSearchList(@FieldMap Map<String, String> params);

    /**
     * Shop-side search returns ShopProductListRes, the same class as getShopProductList.
     */
    @FormUrlEncoded
    @POST("/sw/shop/product/search/list")
    Observable<ShopProductListRes> getShopProductSearch(@FieldMap Map<String, String> params);


    /**
     * The name begins with get, but the call posts to an operate path and returns only BaseRes.
     */
    @FormUrlEncoded
    @POST("/sw/shop/product/operate")
    Observable<BaseRes> getProductOperate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/product/list")
    Observable<ShopProductListRes> getShopProductList(@FieldMap Map<String, String> params);

    /**
     * detailProduct and barcodeProduct post to different paths but both parse into
     * ProductBarcodeRes.
     */
    @FormUrlEncoded
    @POST("/sw/shop/product/detail")
    Observable<ProductBarcodeRes> detailProduct(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/product/add")
    Observable<BaseRes> addProduct(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/product/edit")
    Observable<BaseRes> editProduct(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/product/hot/add")
    Observable<BaseRes> addHotProduct(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/product/barcode")
    Observable<ProductBarcodeRes> barcodeProduct(@FieldMap Map<String, String> params);
}
