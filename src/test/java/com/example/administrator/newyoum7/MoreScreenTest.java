/*
 * Opens the More screen from HomeActivity's bar and checks its rows: the collapsible sections
 * list, the social icons, contact, rate, share, the notifications switch and removing saved items.
 * Results are read from the shown fragment and the stored article URL. Intents started through
 * Robolectric shadows, the WebView shadow's last URL, FirebaseMessaging topics and default shared
 * preferences are checked too.
 */
package com.example.administrator.newyoum7;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.more.MoreFragment;
import com.example.administrator.newyoum7.ui.webView.WebViewFragment;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreScreenTest extends AppTest {

    /**
     * Taps the More button and returns whatever fragment frameLayout then holds, cast to
     * MoreFragment.
     */
    static MoreFragment openMore(HomeActivity home) {
        tap(home.findViewById(R.id.more));
        return (MoreFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /**
     * An opened page is checked three ways: the URL stored in prefs, the shown fragment's type and
     * the last URL the WebView loaded. Storing a URL without loading it fails.
     */
    private void assertWebViewShows(HomeActivity home, String url) {
        assertEquals(url, prefs().getString(Constants.articleURL, null));
        assertTrue(shown(home) instanceof WebViewFragment);
        assertEquals(url, shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * The sections list fills from the API with 6 items but starts hidden. Each tap on the row
     * toggles it and turns the arrow to 180 degrees or back to 0. The item at position 1 opens its
     * section page in the web view.
     */
    @Test
    public void sectionsRowTogglesTheListFromTheApiAndASectionOpensItsPage() {
        HomeActivity home = launch();
        openMore(home);
        RecyclerView list = home.findViewById(R.id.sections_recycler_view);
        // The adapter appears only once the sections answer is in, so the test waits for it before
        // counting.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getVisibility());
        View row = home.findViewById(R.id.sections_constraint);
        tap(row);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(180f, home.findViewById(R.id.arrow).getRotation(), 0);
        tap(row);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0f, home.findViewById(R.id.arrow).getRotation(), 0);
        tap(row);
        View item = row(list, 1);
        assertEquals("Economy", text(item, R.id.title));
        tap(item);
        assertWebViewShows(home, "https://www.news-portal.example/Section/Economy/2/1?NewsPortalApp");
    }

    /**
     * Each icon opens its page in the web view. Back must return to MoreFragment before the next
     * icon, so all four taps start from the same screen.
     */
    @Test
    public void socialIconsOpenTheirPagesInTheWebView() {
        HomeActivity home = launch();
        openMore(home);
        int[] ids = {R.id.facebook, R.id.twitter, R.id.insta, R.id.youtube};
        String[] urls = {"https://www.facebook.com/Youm7/", "https://twitter.com/youm7",
                "https://www.instagram.com/youm7/", "https://www.youtube.com/user/MubasherYoum7"};
        for (int i = 0; i < ids.length; i++) {
            tap(home.findViewById(ids[i]));
            assertWebViewShows(home, urls[i]);
            home.onBackPressed();
            // Runs pending main-looper work so the back-stack pop is done before the shown
            // fragment is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown(home) instanceof MoreFragment);
        }
    }

    /**
     * With no app resolving a mailto: SENDTO intent, the tap starts nothing. Once one resolves,
     * the chooser's intent carries the feedback address and a subject built from version code,
     * manufacturer, model and SDK level. Its body is that subject followed by fixed text.
     */
    @Test
    public void contactUsSendsTheFeedbackMailChooserOnlyWhenAMailAppResolves() throws Exception {
        HomeActivity home = launch();
        openMore(home);
        View contact = home.findViewById(R.id.mail_icon_constraint);
        tap(contact);
        assertNull(shadowOf(home).getNextStartedActivity());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // Registers an activity for a SENDTO intent with a mailto: URI, so the package manager now
        // resolves one.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        tap(contact);
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertArrayEquals(new String[]{"webmaster@news-site.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The expected subject is built from the same runtime values, so it matches on any device
        // configuration.
        int versionCode = home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionCode;
        String subject = "Android | App version : " + versionCode + " | Mobile Brand : " + Build.MANUFACTURER + " "
                + Build.MODEL + " | Android Version : " + Build.VERSION.SDK_INT;
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(subject + "     \n ------ برجاء كتابة المقترحات والمشاكل .. شكرا ------ \n\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Tapping the rate row must show the first dialog that AppRaterTest.rateDialogs() returns.
     */
    @Test
    public void rateRowOpensTheRateDialog() {
        HomeActivity home = launch();
        openMore(home);
        tap(home.findViewById(R.id.fav_more_constraint));
        Dialog dialog = AppRaterTest.rateDialogs().get(0);
        assertTrue(dialog.isShowing());
    }

    /**
     * Share must send a plain-text intent whose text is the store page link.
     */
    @Test
    public void shareAppSendsTheStoreLink() {
        HomeActivity home = launch();
        openMore(home);
        tap(home.findViewById(R.id.share_more_constraint));
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.youm7.news", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * getInstance() returns one shared FirebaseMessaging, so topics left by earlier tests are
     * cleared first. The switch starts on; turning it off clears the stored flag and leaves no
     * topics. Reopened, it shows the stored off state. On again stores notification=true and
     * subscribes to AndroidNews, and off again unsubscribes.
     */
    @Test
    public void notificationsSwitchSubscribesToTheTopicAndKeepsTheFlag() {
        FirebaseMessaging.getInstance().getTopics().clear();
        HomeActivity home = launch();
        openMore(home);
        SwitchCompat toggle = home.findViewById(R.id.notifications_switch);
        assertTrue(toggle.isChecked());
        tap(toggle);
        assertFalse(AppManger.get_notificationIndicator_From_Shared_Prefs(home));
        assertTrue(FirebaseMessaging.getInstance().getTopics().isEmpty());

        openMore(home);
        SwitchCompat again = home.findViewById(R.id.notifications_switch);
        assertFalse(again.isChecked());
        tap(again);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("notification", false));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("AndroidNews"));
        tap(again);
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("AndroidNews"));
    }

    /**
     * Seeds saved news, episode and program lists plus one cached image file. Removing saved items
     * must empty all three lists, delete the file and show the confirmation text.
     */
    @Test
    public void removeSavedEmptiesSavedItemsDeletesTheCacheAndConfirms() throws Exception {
        // Clears croutons left by earlier tests so hasText can only find this test's message.
        Crouton.cancelAllCroutons();
        HomeActivity home = launch();
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(home);
        // commit() writes at once, so the three lists are stored before the More screen is opened.
        saved.edit().putString("news", "{\"fav_DTO\":[{\"NewID\":1}]}")
                .putString("episode", "{\"favEpisode\":[{\"EpisodeID\":2}]}")
                .putString("program", "{\"favProgram\":[{\"ProgramID\":3}]}").commit();
        // A file in the cache directory's img folder; its deletion shows the cache was cleared.
        File cached = new File(home.getCacheDir(), "img/picture.png");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        openMore(home);
        tap(home.findViewById(R.id.remove_saved_constraint));
        assertTrue(AppManger.get_News_From_Shared_Prefs(home).getFav_DTO().isEmpty());
        assertTrue(AppManger.getEpisodeFromSharedPrefs(home).getFavEpisode().isEmpty());
        assertTrue(AppManger.getProgramFromSharedPrefs(home).getFavProgram().isEmpty());
        assertFalse(cached.exists());
        assertTrue(hasText(home.getWindow().getDecorView(), "تم المسح"));
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given one. isShown() also
     * needs every ancestor to be visible.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
