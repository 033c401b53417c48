package com.example.administrator.newyoum7.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the news API (Token and api/...). The base URL is the "newsapi.base" system
 * property, read on every call; callbacks run on the main thread.
 */
public class ApiClient {

    private static Retrofit retrofit;
    private static String url;

    public static synchronized Retrofit getApiClient() {
        String baseUrl = System.getProperty("newsapi.base", "https://api.news-portal.example/");
        if (retrofit == null || !baseUrl.equals(url)) {
            retrofit = build(baseUrl);
            url = baseUrl;
        }
        return retrofit;
    }

    static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .build();
    }
}
