/*
 * Builds a Retrofit instance with RxJava call adapters for a base URL and an OkHttp client. The
 * two constructors differ by argument order. The first adds a String converter and a Gson
 * converter set up for BaseRes responses, while the second adds no converters. Both swap in a
 * client reconfigured by SSLUtil.onHttpCertficates when the URL scheme is https.
 */
package com.galdenia.nutriunionlibrary.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdenia.nutriunionlibrary.utils.SSLUtil;

import java.net.URI;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NutriRetrofit {
    private Retrofit retrofit;

    public NutriRetrofit(String baseUrl, OkHttpClient client) {

        OkHttpClient okHttpClient = client;
        URI uri = URI.create(baseUrl);
        if ("https".equalsIgnoreCase(uri.getScheme())) {
            // newBuilder derives a separate client, so the caller's client stays unchanged; plain
            // http URLs use that client as given.
            okHttpClient = SSLUtil.onHttpCertficates(client.newBuilder())
                    .build();
        }

        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .enableComplexMapKeySerialization()
                .registerTypeHierarchyAdapter(BaseRes.class, new ResultsDeserializer<BaseRes>())
                .create();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public NutriRetrofit(OkHttpClient client, String baseUrl) {

        OkHttpClient okHttpClient = client;
        URI uri = URI.create(baseUrl);
        if ("https".equalsIgnoreCase(uri.getScheme())) {
            okHttpClient = SSLUtil.onHttpCertficates(client.newBuilder())
                    .build();
        }

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }


    public Retrofit getRetrofit() {
        return retrofit;
    }
}
