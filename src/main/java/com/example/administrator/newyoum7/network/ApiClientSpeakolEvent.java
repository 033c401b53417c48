package com.example.administrator.newyoum7.network;

import retrofit2.Retrofit;

/**
 * Retrofit for the Speakol impression events.
 * The base URL is the "newsapi.speakolEvent" system property, read on every call.
 */
public class ApiClientSpeakolEvent {

    private static Retrofit retrofit;
    private static String url;

    public static synchronized Retrofit getApiClientSpeakolEvent() {
        String baseUrl = System.getProperty("newsapi.speakolEvent", "https://events.speakol.example/");
        if (retrofit == null || !baseUrl.equals(url)) {
            retrofit = ApiClient.build(baseUrl);
            url = baseUrl;
        }
        return retrofit;
    }
}
