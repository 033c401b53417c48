package com.example.administrator.newyoum7.network;

import retrofit2.Retrofit;

/**
 * Retrofit for the Speakol ad widgets.
 * The base URL is the "newsapi.speakol" system property, read on every call.
 */
public class ApiClientSpeakol {

    private static Retrofit retrofit;
    private static String url;

    public static synchronized Retrofit getApiClientSpeakol() {
        String baseUrl = System.getProperty("newsapi.speakol", "https://widgets.speakol.example/");
        if (retrofit == null || !baseUrl.equals(url)) {
            retrofit = ApiClient.build(baseUrl);
            url = baseUrl;
        }
        return retrofit;
    }
}
