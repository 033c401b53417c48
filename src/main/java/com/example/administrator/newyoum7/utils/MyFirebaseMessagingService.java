/*
 * Turns each incoming push message into a system notification that opens the app, and keeps two
 * unread counters in the app's shared preferences. onMessageReceived first raises the counters. It
 * then either shows the count on the launcher icon or posts an event for code that is already
 * running. Next it builds a HomeActivity intent carrying the message's ArticleId, ClicksType and
 * Link, and posts a notification on the FCM_CHANNEL channel. onNewToken only logs the refreshed
 * token.
 */
package com.example.administrator.newyoum7.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        SharedPreferences Youm7Prefs = getSharedPreferences(Constants.Youm7Pref, MODE_PRIVATE);
        SharedPreferences.Editor Youm7PrefsEditor = Youm7Prefs.edit();

        // Both branches raise badge and badgeIcon by one each; for example, badge 0 and badgeIcon
        // 3 become 1 and 4.
        if (Youm7Prefs.getInt("badge", 0) == 0) {
            Youm7PrefsEditor.putInt("badge", 1).apply();
            if (Youm7Prefs.getInt("badgeIcon", 0) == 0) {
                Youm7PrefsEditor.putInt("badgeIcon", 1).apply();
            } else {
                Youm7PrefsEditor.putInt("badgeIcon", Youm7Prefs.getInt("badgeIcon", 0) + 1).apply();
            }
        } else {
            Youm7PrefsEditor.putInt("badge", Youm7Prefs.getInt("badge", 0) + 1).apply();
            Youm7PrefsEditor.putInt("badgeIcon", Youm7Prefs.getInt("badgeIcon", 0) + 1).apply();
        }
        // apply() updates the in-memory preferences at once, so the count read here already
        // includes this message; when the app is flagged as running, a NotificationEventBus is
        // posted instead for subscribers.
        if (!Constants.isRunningApp)
            ShortcutBadger.applyCount(this, Youm7Prefs.getInt("badge", 0));
        else
            EventBus.getDefault().post(new NotificationEventBus());

        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A missing or empty data value is passed on as an empty string, so HomeActivity always
        // receives all three extras.
        intent.putExtra("ArticleId", !(remoteMessage.getData().get("ArticleId") == null) && !remoteMessage.getData().get("ArticleId").equals("") ? remoteMessage.getData().get("ArticleId") : "");
        intent.putExtra("ClicksType", !(remoteMessage.getData().get("ClicksType") == null) && !remoteMessage.getData().get("ClicksType").equals("") ? remoteMessage.getData().get("ClicksType") : "");
        intent.putExtra("Link", !(remoteMessage.getData().get("Link") == null) && !remoteMessage.getData().get("Link").equals("") ? remoteMessage.getData().get("Link") : "");


        // Seconds since the epoch, reduced modulo Integer.MAX_VALUE to fit an int, serve as both
        // the request code and the notification id; two messages in the same second share an id,
        // so the later one replaces the earlier notification and its extras.
        int notificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        PendingIntent pendingIntent;
        // From API 23 the intent is made immutable; FLAG_UPDATE_CURRENT refreshes the extras of a
        // matching PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Before API 23 there is no FLAG_IMMUTABLE; the per-message request code keeps each
            // notification's extras apart.
            pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The title is always the app name, and the text comes from the data key body;
        // BigTextStyle lets a long body expand.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "FCM_CHANNEL")
                        .setSmallIcon(R.mipmap.ic_app_icon)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(remoteMessage.getData().get("body"))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get("body")))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26 and later a notification needs a channel whose id matches the builder's;
        // re-creating an existing channel on every message keeps its user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("FCM_CHANNEL",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        if (notificationManager != null) {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }

        AnalyticsHelper.AnalyticsCONTENT = "Remote Notification";
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.i("FirebaseService", "onNewToken: " + token);
    }
}
