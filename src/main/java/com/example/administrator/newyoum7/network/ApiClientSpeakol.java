package com.example.administrator.newyoum7.network;

import retrofit2.Retrofit;

/**
 * Retrofit for the Speakol widget (api/v2/rtb/widgets/...); the base URL is the "newsapi.speakol" system property.
 */
public class ApiClientSpeakol {

    public static Retrofit getApiClientSpeakol() {
        // Cached by ApiClient.forUrl, so a URL equal to another client's returns that same
        // Retrofit.
        return ApiClient.forUrl(System.getProperty("newsapi.speakol", "https://widgets.speakol.example/"));
    }
}
