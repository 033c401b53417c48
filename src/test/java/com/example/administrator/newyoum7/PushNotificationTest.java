/*
 * Feeds data maps to MyFirebaseMessagingService as RemoteMessages and checks the notification it
 * posts, the badge counters it keeps in prefs, and what HomeActivity shows when started with that
 * notification's intent. push clears earlier notifications so it can return the newly posted one,
 * and tap builds HomeActivity from that notification's saved intent. The tests cover routing by
 * ClicksType: webview loads the Link, article builds an article URL from ArticleId, store starts
 * an ACTION_VIEW intent, and nothing or any other type stays on the feed. Each map carries body,
 * ClicksType, ArticleId and Link.
 */
package com.example.administrator.newyoum7;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.main.MainFragment;
import com.example.administrator.newyoum7.ui.webView.WebViewFragment;
import com.example.administrator.newyoum7.utils.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nex3z.notificationbadge.NotificationBadge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushNotificationTest extends AppTest {

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Hands the push to the app's messaging service; returns the notification it posts. */
    private Notification push(String clicksType, String articleId, String link) {
        Map<String, String> data = new HashMap<>();
        data.put("body", "Breaking: " + clicksType);
        data.put("ClicksType", clicksType);
        data.put("ArticleId", articleId);
        data.put("Link", link);
        // Clearing all notifications first makes get(0) below the one posted by this push.
        manager().cancelAll();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
        return shadowOf(manager()).getAllNotifications().get(0);
    }

    /** Starts HomeActivity with the intent of the notification a push posts, as a tap on it does. */
    private HomeActivity tap(String clicksType, String articleId, String link) {
        // Takes the Intent stored in the notification's PendingIntent and starts the activity with
        // it.
        Intent intent = shadowOf(push(clicksType, articleId, link).contentIntent).getSavedIntent();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Waits until HomeActivity has put a fragment on screen, whichever one the routing picked.
        waitFor(() -> shown(home) != null);
        return home;
    }

    private String webViewUrl(HomeActivity home) {
        assertTrue(shown(home) instanceof WebViewFragment);
        return shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void pushRaisesBadgeCountsAndPostsANotificationOpeningHomeWithItsData() {
        Notification n = push("article", "123", "https://www.news-portal.example/live");
        assertEquals(1, prefs().getInt("badge", 0));
        // Both counters start at 1 after one push and reach 2 after the second, even though the
        // second has an empty Link.
        assertEquals(1, prefs().getInt("badgeIcon", 0));
        assertEquals("Breaking: article", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("article", intent.getStringExtra("ClicksType"));
        assertEquals("123", intent.getStringExtra("ArticleId"));
        assertEquals("https://www.news-portal.example/live", intent.getStringExtra("Link"));
        push("article", "124", "");
        assertEquals(2, prefs().getInt("badge", 0));
        assertEquals(2, prefs().getInt("badgeIcon", 0));
    }

    @Test
    public void pushWhileHomeRunsUpdatesItsBadge() {
        HomeActivity home = launch();
        NotificationBadge badge = home.findViewById(R.id.badge);
        // The badge is hidden until a push arrives.
        assertEquals(View.GONE, badge.getVisibility());
        push("nothing", "", "");
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getTextView().getText().toString());
        // While home is running the badge view shows 1, but the stored badge key holds 0 rather
        // than being absent, since the default here is -1.
        assertEquals(0, prefs().getInt("badge", -1));
    }

    @Test
    public void notificationOpensTheLinkTheArticleOrTheStore() {
        assertEquals("https://www.news-portal.example/live",
                webViewUrl(tap("webview", "", "https://www.news-portal.example/live")));
        // For an article, the URL is built from ArticleId 7, not from the empty Link.
        assertEquals("https://www.news-site.example/7?Youm7App", webViewUrl(tap("article", "7", "")));
        HomeActivity home = tap("store", "", "https://store.example/apps/news");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://store.example/apps/news"), started.getData());
        // The store link opens through an outside ACTION_VIEW intent while home stays on the feed.
        assertTrue(shown(home) instanceof MainFragment);
    }

    @Test
    public void nothingOrAnUnknownTypeStaysOnHomeUnlessTheIdHasMoreThanTwoDigits() {
        // "nothing" stays home even with id 123. An unknown type opens the article when the id is
        // numeric with three or more digits: "123" opens, "12" has too few digits, and "12a" is
        // not all digits.
        assertTrue(shown(tap("nothing", "123", "")) instanceof MainFragment);
        assertEquals("https://www.news-site.example/123?Youm7App", webViewUrl(tap("breaking", "123", "")));
        assertTrue(shown(tap("breaking", "12", "")) instanceof MainFragment);
        assertTrue(shown(tap("breaking", "12a", "")) instanceof MainFragment);
    }

    @Test
    public void homeStartedWithOtherExtrasAndNoClickTypeShowsTheFeed() {
        // Carries an unrelated extra and no ClicksType, so the intent holds extras but nothing to
        // route.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("source", "shortcut");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> shown(home) != null);
        assertTrue(shown(home) instanceof MainFragment);
    }
}
