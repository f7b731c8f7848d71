/*
 * Declares the coupon endpoints as a Retrofit service, each posting its map as form fields to a
 * path under /sw/coupon. Changes such as add, update, verification and invalid return only the
 * shared BaseRes, while list, detail and share are parsed into their own response classes.
 */
package com.galdenia.businesssjb.netserverapi;

import com.galdenia.businesssjb.netbeans.resbean.CouponDetailRes;
import com.galdenia.businesssjb.netbeans.resbean.CouponListRes;
import com.galdenia.businesssjb.netbeans.resbean.CouponShareRes;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 卡卷相关API
 */

public interface CouponApi {
    /**
     * Retrofit encodes each map entry as one form field and rejects a null key or value in the
     * map.
     */
    @FormUrlEncoded
    @POST("/sw/coupon/add")
    Observable<BaseRes> couponAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/coupon/update")
    Observable<BaseRes> couponUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/coupon/list")
    Observable<CouponListRes> couponList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/coupon/detail")
    Observable<CouponDetailRes> couponDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/coupon/verification")
    Observable<BaseRes> couponVerificatin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/coupon/invalid")
    Observable<BaseRes> couponInvalid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/coupon/share")
    Observable<CouponShareRes> couponShare(@FieldMap Map<String, String> params);


}
