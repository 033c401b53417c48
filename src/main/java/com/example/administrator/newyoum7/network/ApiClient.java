package com.example.administrator.newyoum7.network;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the news API (Token and api/...). Each client's base URL is a system property, read
 * on every call, whose default is the production host; callbacks run on the main thread.
 */
public class ApiClient {

    /**
     * One Retrofit per base URL, so repeated calls reuse a client, and a changed property gets its
     * own client.
     */
    private static final Map<String, Retrofit> clients = new HashMap<>();

    public static Retrofit getApiClient() {
        // The property is read on every call, so changing newsapi.base takes effect on the next
        // request.
        return forUrl(System.getProperty("newsapi.base", "https://api.news-portal.example/"));
    }

    /**
     * Synchronized because the shared HashMap is not thread-safe and clients may be requested from
     * several threads.
     */
    static synchronized Retrofit forUrl(String baseUrl) {
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            // Retrofit rejects a base URL that does not end in "/". The executor posts callbacks
            // to the main looper, so callbacks may touch views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build();
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
