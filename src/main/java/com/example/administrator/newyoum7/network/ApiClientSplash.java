package com.example.administrator.newyoum7.network;

import retrofit2.Retrofit;

/**
 * Retrofit for the splash ad (Home/api).
 * The base URL is the "newsapi.splash" system property, read on every call.
 */
public class ApiClientSplash {

    private static Retrofit retrofit;
    private static String url;

    public static synchronized Retrofit getApiClientSplash() {
        String baseUrl = System.getProperty("newsapi.splash", "https://www.news-portal.example/");
        if (retrofit == null || !baseUrl.equals(url)) {
            retrofit = ApiClient.build(baseUrl);
            url = baseUrl;
        }
        return retrofit;
    }
}
