/*
 * Builds the OkHttpClient instances behind the app's Retrofit services. getNormal makes the base
 * client, and each of the other three builds a fresh base client and adds one TokenInterceptor
 * with its own withToken and needBase flags. Logging is added first, so it prints each request
 * before the token interceptor appends its query parameters.
 */
package com.galdenia.businesssjb.netservers;

import com.galdenia.nutriunionlibrary.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class NutriOkHttpClient {

    /**
     * 获取默认的OkhttpClient,不经过处理的client
     */
    public static OkHttpClient getNormal(){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();//控制打印日志的等级
        // BODY logs full headers and bodies, and NONE turns logging off, so request logging
        // follows the global LogUtil.isPrint flag.
        if (LogUtil.isPrint){
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }else{
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // retryOnConnectionFailure lets OkHttp retry a request once after a connection-level
        // failure, before any response is read.
        OkHttpClient.Builder b = new OkHttpClient().newBuilder().addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true);
        return b.build();
    }
    /**
     * 获取带公共参数的OkhttpClient
     */
    public static OkHttpClient getWithBase(){
        // Only the common parameters (os, ver, devid, tsno, channel) are appended, and no
        // accessToken, so this client suits calls made without a login.
        TokenInterceptor u = new TokenInterceptor();
        u.setWithToken(false);
        u.setNeedBase(true);
        return getNormal().newBuilder().addInterceptor(u).build();
    }

    /**
     * 获取带Token的OkhttpClient
     */
    public static OkHttpClient getWithToken(){
        // Only the accessToken is appended, and it is refreshed from the TGT when expired, with no
        // common parameters.
        TokenInterceptor u = new TokenInterceptor();
        u.setWithToken(true);
        u.setNeedBase(false);
        return getNormal().newBuilder().addInterceptor(u).build();
    }

    /**
     * 获取带公共参数和Token的OkhttpClient
     */
    public static OkHttpClient getWithBaseAndToken(){
        TokenInterceptor u = new TokenInterceptor();
        u.setWithToken(true);
        u.setNeedBase(true);
        return getNormal().newBuilder().addInterceptor(u).build();
    }
}
