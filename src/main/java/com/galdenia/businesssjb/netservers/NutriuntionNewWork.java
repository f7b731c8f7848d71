/*
 * Singleton that hands out Retrofit service proxies for the server URL held by SJBApplication.
 * Each instance builds two Retrofit objects when it is created: one whose client adds common
 * parameters and a token, and a visitor one that adds only common parameters. Download and upload
 * proxies get a new client on every call, with a progress interceptor and no token handling.
 */
package com.galdenia.businesssjb.netservers;

import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.nutriunionlibrary.network.DownloadInterceptor;
import com.galdenia.nutriunionlibrary.network.NutriRetrofit;
import com.galdenia.nutriunionlibrary.network.UploadInterceptor;
import com.galdenia.nutriunionlibrary.network.impl.DownloadListener;
import com.galdenia.nutriunionlibrary.network.impl.UploadListener;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 工作:经营帮服务类
 *
 */

public class NutriuntionNewWork {
    private static NutriuntionNewWork instance;
    /**
     * Field initializers run in the private constructor, so the server URL is read once per
     * instance; a later URL change only takes effect after newInstance.
     */
    private Retrofit userRetrofit = new NutriRetrofit(SJBApplication.getInstance().getServerUrl(), NutriOkHttpClient.getWithBaseAndToken()).getRetrofit();
    private Retrofit visitorRetrofit = new NutriRetrofit(SJBApplication.getInstance().getServerUrl(), NutriOkHttpClient.getWithBase()).getRetrofit();
    /**
     * synchronized keeps concurrent first callers from creating two instances.
     */
    public static synchronized NutriuntionNewWork getInstance() {
        if (instance == null) {
            instance = new NutriuntionNewWork();
        }
        return instance;
    }
    /**
     * Always replaces the shared instance, rebuilding both Retrofit objects from the current
     * server URL; callers still holding the old instance keep using the old clients.
     */
    public static synchronized NutriuntionNewWork newInstance() {
        instance = new NutriuntionNewWork();
        return instance;
    }

    private NutriuntionNewWork() {

    }

    /**
     * Proxies from this method go through the client that appends common parameters and a valid
     * accessToken, refreshing the token first if needed.
     */
    public <T> T getInstance(Class<T> clazz) {
        return userRetrofit.create(clazz);
    }
    public <T> T getInstanceForVisitor(Class<T> clazz) {
        return visitorRetrofit.create(clazz);
    }
    /**
     * Built per call because the DownloadInterceptor is bound to this listener; the client has
     * logging and timeouts but no TokenInterceptor, so no common parameters or token are added.
     */
    public <T> T getInstanceDownload(Class<T> clazz,DownloadListener listener) {
        OkHttpClient client = NutriOkHttpClient.getNormal().newBuilder()
                .addInterceptor(new DownloadInterceptor(listener))
                .build();
        Retrofit retrofit = new NutriRetrofit(client, SJBApplication.getInstance().getServerUrl()).getRetrofit();
        return retrofit.create(clazz);
    }
    /**
     * Same construction as getInstanceDownload, with an UploadInterceptor bound to the given
     * listener.
     */
    public <T> T getInstanceUpload(Class<T> clazz,UploadListener listener) {
        OkHttpClient client = NutriOkHttpClient.getNormal().newBuilder()
                .addInterceptor(new UploadInterceptor(listener))
                .build();
        Retrofit retrofit = new NutriRetrofit(client, SJBApplication.getInstance().getServerUrl()).getRetrofit();
        return retrofit.create(clazz);
    }
 
}
