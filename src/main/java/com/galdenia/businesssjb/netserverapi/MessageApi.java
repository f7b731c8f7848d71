/*
 * Declares the two calls that bind and unbind a client ID on /sw/msg. Both post form fields and
 * return only BaseRes, so success is read from that shared response.
 */
package com.galdenia.businesssjb.netserverapi;

import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 通知相关api
 */

public interface MessageApi {
    @FormUrlEncoded
    @POST("/sw/msg/bind")
    Observable<BaseRes> bindingCleinID(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/msg/unBind")
    Observable<BaseRes> unBindingCleinID(@FieldMap Map<String, String> params);
}
