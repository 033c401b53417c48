package com.example.administrator.newyoum7.network;

import retrofit2.Retrofit;

/**
 * Retrofit for the splash ad (Home/api); the base URL is the "newsapi.splash" system property.
 */
public class ApiClientSplash {

    public static Retrofit getApiClientSplash() {
        // This property is separate from newsapi.base, so each host can be redirected on its own.
        return ApiClient.forUrl(System.getProperty("newsapi.splash", "https://www.news-portal.example/"));
    }
}
