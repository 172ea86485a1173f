/*
 * Holds the server base addresses and builds Retrofit clients for the ObecApi interface.
 * getApiService reads SERVER_URL on each call, so a setServerUrl call affects every service built
 * afterwards. All services share one lazily created OkHttpClient.
 */
package com.mirono.obec2019.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApplicationConfig {


    public static String SERVER_URL_TEST = "http://dev.example:8082/cc-api/";
    public static String SERVER_URL_OBEC_TEST = "http://dev.example:8082/cc-api/";
    public static String SERVER_URL = "https://api.service.example/cc-api/";
    public static String SERVER_URL_OBEC = "https://api.service.example/cc-api/";
    public static String GUEST = "999999999";

    private static OkHttpClient okHttpClient;

    public static String getServerUrl() {
        return SERVER_URL;
    }

    public static String getServerUrlObec() {
        return SERVER_URL_OBEC;
    }

    public static void setServerUrl(String serverUrl) {
        SERVER_URL = serverUrl;
    }

    /**
     * Created on first use and then reused, so every Retrofit instance shares its connection pool.
     * Connect, write and read each time out after 30 seconds.
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }
    public static ObecApi getApiService() {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient())
                .build().create(ObecApi.class);
    }
    /**
     * Retrofit requires the base url to end with a slash, because the interface's relative paths
     * are appended after it.
     */
    public static ObecApi getApiTestService(String url) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient())
                .build().create(ObecApi.class);
    }
}
