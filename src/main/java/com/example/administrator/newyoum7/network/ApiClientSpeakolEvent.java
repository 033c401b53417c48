package com.example.administrator.newyoum7.network;

import retrofit2.Retrofit;

/**
 * Retrofit for Speakol events (api/v2/events/push/...); the base URL is the "newsapi.speakolEvent" system property.
 */
public class ApiClientSpeakolEvent {

    public static Retrofit getApiClientSpeakolEvent() {
        // The default ends in "/" as Retrofit requires; the instance is cached per URL by
        // ApiClient.forUrl.
        return ApiClient.forUrl(System.getProperty("newsapi.speakolEvent", "https://events.speakol.example/"));
    }
}
