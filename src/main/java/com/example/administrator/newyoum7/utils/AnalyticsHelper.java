/*
 * Sends Firebase Analytics SELECT_CONTENT events built from two static strings that callers set
 * beforehand. Screen events combine both strings, while ad presses combine AnalyticsNAME with a
 * placement label.
 */
package com.example.administrator.newyoum7.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    /**
     * Current screen name. Both senders read it, so if it is unset the text null is logged in its
     * place.
     */
    public static String AnalyticsNAME;
    public static String AnalyticsCONTENT;

    /**
     * Example: AnalyticsNAME Home and AnalyticsCONTENT Menu log item Android:Home with content
     * type Android:Home from Menu. Any failure is ignored.
     */
    public static void sendAnalytics(Context context) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            //Send Analytics
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Android:" + AnalyticsNAME);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Android:" + AnalyticsNAME + " from " + AnalyticsCONTENT);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } catch (Exception ignored) {
        }
    }

    /**
     * With AnalyticsNAME Home and adsPlace Top, the content type becomes Android:Home Top Ad
     * Pressed.
     */
    public static void sendAnalyticsGoogleAdLeaveApp(Context context, String adsPlace) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Android:Google Ads");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Android:" + AnalyticsNAME + " " + adsPlace + " Ad Pressed");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } catch (Exception e) {
        }
    }
}
