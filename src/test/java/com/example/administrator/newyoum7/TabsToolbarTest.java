/*
 * Drives the home screen's bottom tabs, toolbar icons and notification badge, checking which
 * fragment is shown after each click. The badge reads its count from the "badgeIcon" preference,
 * which these tests write directly. The count is picked up at launch or after a
 * NotificationEventBus event posted on the default EventBus.
 */
package com.example.administrator.newyoum7;

import android.view.View;

import com.example.administrator.newyoum7.ui.favorite.FavFragment;
import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.main.MainFragment;
import com.example.administrator.newyoum7.ui.more.MoreFragment;
import com.example.administrator.newyoum7.ui.notification.NotificationFragment;
import com.example.administrator.newyoum7.ui.search.SearchFragment;
import com.example.administrator.newyoum7.ui.tv.TvFragment;
import com.example.administrator.newyoum7.utils.NotificationEventBus;
import com.nex3z.notificationbadge.NotificationBadge;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TabsToolbarTest extends AppTest {

    /**
     * Clicks the view, then blocks in waitFor until the shown fragment is an instance of the
     * expected class. Each later step therefore starts from a screen that is known to be showing.
     */
    private void tap(HomeActivity home, int id, Class<?> screen) {
        home.findViewById(id).performClick();
        waitFor(() -> screen.isInstance(shown(home)));
    }

    @Test
    public void tabsShowTheirScreensAndTheLogoReturnsHome() {
        HomeActivity home = launch();
        tap(home, R.id.tv, TvFragment.class);
        tap(home, R.id.fav, FavFragment.class);
        tap(home, R.id.more, MoreFragment.class);
        // Going back to the news tab and then to More again means the logo is tried from a screen
        // other than home.
        tap(home, R.id.news, MainFragment.class);
        tap(home, R.id.more, MoreFragment.class);
        tap(home, R.id.logo, MainFragment.class);
        // The logo must also move the tab bar's selection to news, not only swap the fragment, and
        // the tab bar must stay visible.
        assertTrue(home.findViewById(R.id.news).isSelected());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bubbleTabBar).getVisibility());
    }

    @Test
    public void searchIconOpensSearch() {
        HomeActivity home = launch();
        tap(home, R.id.search_icon, SearchFragment.class);
    }

    @Test
    public void bellResetsTheBadgeAndOpensNotifications() {
        // The count is written before launch so that the badge already has it when the home screen
        // first draws.
        prefs().edit().putInt("badgeIcon", 3).commit();
        HomeActivity home = launch();
        NotificationBadge badge = home.findViewById(R.id.badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getTextView().getText().toString());
        tap(home, R.id.noti_icon, NotificationFragment.class);
        assertEquals(View.GONE, badge.getVisibility());
        // A default of -1 makes a missing key fail the check instead of reading as 0.
        assertEquals(0, prefs().getInt("badgeIcon", -1));
    }

    @Test
    public void badgeShowsTheUnreadCountAsPlusNineAboveNineAndHidesAtZero() {
        HomeActivity home = launch();
        NotificationBadge badge = home.findViewById(R.id.badge);
        assertEquals(View.GONE, badge.getVisibility());
        int[] counts = {10, 9, 0};
        // Each count is paired with the expected badge text: 10 shows "+9", 9 shows "9", and 0
        // hides the badge, which null stands for here. Going from 10 down to 0 changes the badge
        // on every step.
        String[] shows = {"+9", "9", null};
        for (int i = 0; i < counts.length; i++) {
            prefs().edit().putInt("badgeIcon", counts[i]).commit();
            // The badge is checked right after the post with no wait, so the refresh must happen
            // while post() is delivering.
            EventBus.getDefault().post(new NotificationEventBus());
            assertEquals(shows[i] == null ? View.GONE : View.VISIBLE, badge.getVisibility());
            if (shows[i] != null) assertEquals(shows[i], badge.getTextView().getText().toString());
        }
    }
}
