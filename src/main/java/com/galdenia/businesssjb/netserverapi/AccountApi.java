/*
 * Declares the account endpoints as a Retrofit service whose implementation comes from
 * Retrofit.create. Each method posts its map as form-encoded fields and converts the reply into
 * the named response class. All methods except refreshToken return an RxJava Observable, which
 * sends its request only when subscribed and sends it again on each new subscription.
 */
package com.galdenia.businesssjb.netserverapi;

import com.galdenia.businesssjb.netbeans.resbean.LoginRes;
import com.galdenia.businesssjb.netbeans.resbean.PicCodeRes;
import com.galdenia.businesssjb.netbeans.resbean.PrivilegeRes;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 账户相关api
 */

public interface AccountApi {
    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's path. The
     * slash-prefixed paths below resolve from the host root instead; both reach the same place
     * only when the base URL has no path.
     */
    @FormUrlEncoded
    @POST("sw/security/loginByAccount")
    Observable<LoginRes> loginByAccount(@FieldMap Map<String, String> params);

    /**
     * Returns a Call rather than an Observable, so it can run on the calling thread with
     * execute(). getToken posts to this same path.
     */
    @FormUrlEncoded
    @POST("/sw/security/tgtGetAccessToken")
    Call<LoginRes> refreshToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/security/tgtGetAccessToken")
    Observable<LoginRes> getToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/security/getUserPrivilege")
    Observable<PrivilegeRes> getUserPrivilege(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/sw/security/sendSmsVCode")
    Observable<BaseRes> getSMSCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/security/findMyPassword")
    Observable<BaseRes> findMyPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/security/changePassword")
    Observable<BaseRes> changePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/security/confirmPassword")
    Observable<BaseRes> confirmPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/security/logout")
    Observable<BaseRes> loginOut(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/security/registerByMobile")
    Observable<LoginRes> registerByMobile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/security/registerValidate")
    Observable<BaseRes> validateRegister(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/security/getPicCode")
    Observable<PicCodeRes> getPicCode(@FieldMap Map<String, String> params);
}
