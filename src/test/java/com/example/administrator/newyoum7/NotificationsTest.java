/*
 * Tests the notification list that the bell in HomeActivity opens: the first page, paging by
 * scrolling to the end, opening a row in the web view, pull-to-refresh, read rows that stay shaded
 * after a restart, and asking again for a page that failed. Each test starts with openList, so
 * assertions run against a list that already holds 15 bound rows. The private helpers read rows
 * from the notifications RecyclerView: title text, and whether the row background uses the
 * notiIsOpen color, which marks a read row. Paging is triggered by scrolling the NestedScrollView
 * to its end.
 */
package com.example.administrator.newyoum7;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.notification.NotificationFragment;
import com.example.administrator.newyoum7.ui.webView.WebViewFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends AppTest {

    /**
     * Shared starting point for every test: launches home, taps the bell, and blocks until the
     * list is ready.
     */
    private HomeActivity openList() {
        HomeActivity home = launch();
        home.findViewById(R.id.noti_icon).performClick();
        // Checking that row 14 is not null, and not only that the count is 15, makes sure the last
        // row has been bound to a view before title() or shaded() reads it.
        waitFor(() -> shown(home) instanceof NotificationFragment && rowCount(home) == 15 && row(home, 14) != null);
        return home;
    }

    private static RecyclerView list(HomeActivity home) {
        return home.findViewById(R.id.notificationsRecycler);
    }

    private static int rowCount(HomeActivity home) {
        // Returns -1 while the recycler or its adapter is absent, so waitFor conditions that
        // compare with 15 or 18 stay false instead of throwing.
        return list(home) == null || list(home).getAdapter() == null ? -1 : list(home).getAdapter().getItemCount();
    }

    private static View row(HomeActivity home, int i) {
        return item(list(home), i);
    }

    private static String title(HomeActivity home, int i) {
        return text(row(home, i), R.id.notificationTitle);
    }

    private static boolean shaded(HomeActivity home, int i) {
        // Assumes the container background is a ColorDrawable; a read row is one whose color
        // equals R.color.notiIsOpen.
        return ((ColorDrawable) row(home, i).findViewById(R.id.notification_container).getBackground()).getColor()
                == home.getColor(R.color.notiIsOpen);
    }

    @Test
    public void bellShows15AndScrollingToTheEndLoadsThoseAfterTheLastId() {
        HomeActivity home = openList();
        assertEquals("Breaking: Senate debates local elections bill", title(home, 0));
        assertEquals("Breaking: Film festival opens with premiere", title(home, 14));
        NestedScrollView scroll = home.findViewById(R.id.nestedScrollView);
        // Scrolls to the largest offset, content height minus viewport height; for example,
        // content of 3000 px in a 1000 px viewport scrolls to 2000, which reaches the end and
        // requests the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // The next page adds three rows, so the list grows from 15 to 18, and row 17 must be bound
        // before titles are read.
        waitFor(() -> rowCount(home) == 18 && row(home, 17) != null);
        assertEquals("Breaking: Local startup launches payment app", title(home, 15));
        assertEquals("Breaking: Central bank holds interest rates", title(home, 17));
    }

    @Test
    public void tapOpensTheWebViewAndShadesTheRow() {
        HomeActivity home = openList();
        row(home, 0).performClick();
        waitFor(() -> shown(home) instanceof WebViewFragment);
        WebView web = home.findViewById(R.id.webView);
        assertEquals("https://www.news.example/19?NewsApp", shadowOf(web).getLastLoadedUrl());
        home.onBackPressed();
        waitFor(() -> shown(home) instanceof NotificationFragment && row(home, 1) != null);
        // After coming back from the web view, only the tapped row 0 is shaded as read; row 1 is
        // not.
        assertTrue(shaded(home, 0));
        assertFalse(shaded(home, 1));
    }

    @Test
    public void pullToRefreshReloadsTheFirstPageThenPagesAgain() {
        HomeActivity home = openList();
        NestedScrollView scroll = home.findViewById(R.id.nestedScrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitFor(() -> rowCount(home) == 18);
        // A refresh drops the appended page, so the count falls back from 18 to 15 with the first
        // title at the top again.
        pullToRefresh(shown(home));
        waitFor(() -> rowCount(home) == 15 && row(home, 0) != null);
        assertEquals("Breaking: Senate debates local elections bill", title(home, 0));
        // Going to the top first makes the next scroll to the end a real change of position, which
        // triggers paging again after the refresh.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitFor(() -> rowCount(home) == 18);
    }

    @Test
    public void readRowsStayShadedAfterRestart() throws Exception {
        HomeActivity home = openList();
        row(home, 0).performClick();
        home.onBackPressed();
        // Row 1 is opened after a refresh, so the restart must keep reads from both before and
        // after a reload.
        pullToRefresh(shown(home));
        waitFor(() -> rowCount(home) == 15 && row(home, 1) != null);
        row(home, 1).performClick();
        home.onBackPressed();

        // Ends the first activity so that openList below starts a new one.
        homeController.pause().stop().destroy();
        // Flushes pending SharedPreferences apply() writes, then clears the process cache of
        // loaded prefs, so the new activity reads the read-row state back from disk rather than
        // from memory.
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        HomeActivity again = openList();
        assertTrue(shaded(again, 0));
        assertTrue(shaded(again, 1));
        // Only the two opened rows are shaded; row 2 was never tapped.
        assertFalse(shaded(again, 2));
    }

    @Test
    public void aPageThatFailedIsAskedAgainOnTheNextScrollToTheEnd() {
        HomeActivity home = openList();
        // Removing the notifications entry from the server's seed makes the next page request
        // fail; the removed element is kept so it can be put back.
        JsonObject seed = ReflectionHelpers.getField(server, "seed");
        JsonElement saved = seed.remove("notifications");
        NestedScrollView scroll = home.findViewById(R.id.nestedScrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // Lets the failing request finish before the data is restored.
        settle();
        seed.add("notifications", saved);
        // Scrolling to the top and then to the end again asks for the same page; if the failed
        // page were skipped, row 15 would not hold the second page's first title.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitFor(() -> rowCount(home) == 18 && row(home, 17) != null);
        assertEquals("Breaking: Local startup launches payment app", title(home, 15));
    }
}
