// Stand-in for Firebase Analytics' FirebaseAnalytics (not on Maven Central): logged events are kept in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Events are only kept in this list and never sent, unlike Firebase Analytics, which sends
     * logged events to its servers.
     */
    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }

    public List<Pair<String, Bundle>> getLoggedEvents() {
        return events;
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }
}
