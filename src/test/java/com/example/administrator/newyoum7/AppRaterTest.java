/*
 * Checks the rate dialog, which the launch_count preference drives. Each HomeActivity start adds
 * one, and the dialog shows on the 25th. "Later" resets the count to 0, and "rate now" opens the
 * store and stops the dialog from showing again. When no store app handles the link, the More
 * screen's rate entry opens the store page in a browser. The first two tests set launch_count
 * before launching.
 */
package com.example.administrator.newyoum7;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.example.administrator.newyoum7.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppRaterTest extends AppTest {

    /** The shown dialogs that are the rate dialog (progress dialogs are AlertDialogs too). */
    static List<Dialog> rateDialogs() {
        List<Dialog> found = new ArrayList<>();
        // Progress dialogs are shown too, so the rate dialog is told apart by its rate_now view.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.rate_now) != null) found.add(d);
        return found;
    }

    private static HomeActivity startHomeAgain() {
        // Starts HomeActivity directly without the splash, which counts as one more launch.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void rateDialogShowsOnTheTwentyFifthLaunchAndLaterStartsTheCountAgain() {
        // With 23 stored, launch() brings the count to 24 and shows nothing, and the next start
        // reaches 25 and shows the dialog.
        prefs().edit().putLong("launch_count", 23).commit();
        launch();
        assertTrue(rateDialogs().isEmpty());
        startHomeAgain();
        Dialog dialog = rateDialogs().get(0);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rate_later).performClick();
        assertFalse(dialog.isShowing());
        // "Later" resets the count to 0 and closes the dialog.
        assertEquals(0, prefs().getLong("launch_count", -1));
        startHomeAgain();
        assertEquals(1, rateDialogs().size());
        // The next start counts 1 again. The shown-dialogs list still holds the old dialog, so a
        // size of 1 means no new dialog appeared.
        assertEquals(1, prefs().getLong("launch_count", -1));
    }

    @Test
    public void rateOpensTheStoreAndTheDialogNeverShowsAgain() {
        // With 24 stored, the launch itself reaches 25, so the dialog is up right away.
        prefs().edit().putLong("launch_count", 24).commit();
        HomeActivity home = launch();
        Dialog dialog = rateDialogs().get(0);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rate_now).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
        // Even at 100, two more starts add no dialog once the user has chosen to rate.
        prefs().edit().putLong("launch_count", 100).commit();
        startHomeAgain();
        startHomeAgain();
        assertEquals(1, rateDialogs().size());
    }

    @Test
    public void rateNowFromMoreWithNoStoreAppOpensTheStorePageInABrowser() {
        HomeActivity home = launch();
        MoreScreenTest.openMore(home);
        // Tapping the More screen's rate entry shows the rate dialog regardless of launch_count.
        tap(home.findViewById(R.id.fav_more_constraint));
        // With activity checking on, only an intent that a registered activity resolves can start.
        // Only the https store page gets a resolver here, so the intent that starts has to be the
        // browser page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=" + home.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "web.browser";
        browser.activityInfo.name = "web.browser.Main";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        Dialog dialog = rateDialogs().get(0);
        dialog.findViewById(R.id.rate_now).performClick();
        assertEquals(page, shadowOf(home).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());
    }
}
