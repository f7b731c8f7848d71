/*
 * Declares the upload, version, download and statistics calls as a Retrofit service. It also
 * repeats orderCreate from the order endpoints, with the same path and response class.
 */
package com.galdenia.businesssjb.netserverapi;

import com.galdenia.businesssjb.netbeans.reqbean.UploadReq;
import com.galdenia.businesssjb.netbeans.resbean.OrderCreateRes;
import com.galdenia.businesssjb.netbeans.resbean.UpdateRes;
import com.galdenia.businesssjb.netbeans.resbean.UploadRes;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 上传有关的api
 */

public interface UpdateApi {

    @FormUrlEncoded
    @POST("/sw/order/create")
    Observable<OrderCreateRes> orderCreate(@FieldMap Map<String, String> params);

    /**
     * The Retrofit converter serializes the UploadReq as the whole body rather than as form
     * fields.
     */
    @POST("/sw/upload/image")
    Observable<UploadRes> uploadImage(@Body UploadReq uploadReq);

    @FormUrlEncoded
    @POST("/sw/version")
    Observable<UpdateRes> getUpdate(@FieldMap Map<String, String> params);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);


    @FormUrlEncoded
    @POST("/sw/statistics")
    Observable<BaseRes> upStatistics(@FieldMap Map<String, String> params);
}
