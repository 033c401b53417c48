/*
 * Drives the TV episode details screen through the app's UI and checks what it shows and what its
 * share, heart and header buttons do. Each test launches the home activity and reaches an episode
 * from the TV tab's slider, its updates list, a related episode or the back stack. It then checks
 * the HTML loaded into the web view, the shared link and the ids that savedEpisodes reports. Some
 * tests hold the server's monitor while clicking, so the buttons are pressed before the details
 * reply arrives. One test edits the server's seed JSON by reflection before launch to drop the
 * title and the embed's size.
 */
package com.example.administrator.newyoum7;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.programDetails.ProgramDetailsFragment;
import com.example.administrator.newyoum7.ui.publications_details.PublicationDetailsFragment;
import com.example.administrator.newyoum7.utils.AppManger;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EpisodeDetailsTest extends TvFlows {

    /** Opens the first publication of the TV slider: episode 101 of program 1. */
    private View openEpisode(HomeActivity home) {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, so position 0
        // there is the slider's first card.
        ViewPager2 pager = openTv(home).findViewById(R.id.viewPager);
        tap((RecyclerView) pager.getChildAt(0), 0, R.id.image_view);
        // Returns only once the details fragment shows this title, so callers read a filled
        // screen.
        return waitEpisode(home, "Morning Show episode 1").getView();
    }

    /**
     * Robolectric's ShadowWebView records the last loadDataWithBaseURL call; this is null until
     * the fragment has loaded its video.
     */
    private static ShadowWebView.LoadDataWithBaseURL video(View v) {
        return shadowOf((WebView) v.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL();
    }

    @Test
    public void showsTheVideoSizedToTheScreenTitlesAndRelatedEpisodes() {
        HomeActivity home = launch();
        View v = openEpisode(home);
        ShadowWebView.LoadDataWithBaseURL video = video(v);
        // The embed comes back inside a zero-margin body with a fixed width and height, and its
        // src now starts with the server's base URL.
        assertEquals("<body style=\"margin: 0; padding: 0\"><iframe width=\"360\" height=\"300\" src=\""
                + server.baseUrl() + "video/episode101\" frameborder=\"0\" allowfullscreen></iframe>", video.data);
        assertEquals("", video.baseUrl);
        assertEquals("text/html", video.mimeType);
        assertEquals("Morning Show", text(v, R.id.program_title));
        RecyclerView related = v.findViewById(R.id.related_recycler_view);
        // Lays the tree out so item() finds bound rows; the adapter count alone needs no layout.
        layout(v);
        assertEquals(3, related.getAdapter().getItemCount());
        // Rows 1 and 2 hold the program's other episodes, episode 3 before episode 2; row 0 is not
        // checked here.
        assertEquals("Morning Show episode 3", text(item(related, 1), R.id.episode_title));
        assertEquals("Morning Show episode 2", text(item(related, 2), R.id.episode_title));
    }

    @Test
    public void heartSavesTheEpisodeAndASecondTapRemovesIt() {
        HomeActivity home = launch();
        View fav = openEpisode(home).findViewById(R.id.fav);
        // First tap saves: the icon fills and the stored list holds only episode 101.
        fav.performClick();
        assertEquals(R.drawable.icon_awesome_heart_fully, heart(fav));
        assertEquals(List.of(101), savedEpisodes());
        // The stored model keeps the full episode, not just its id, so favourites can list it
        // without a fetch.
        assertEquals("Morning Show episode 1", AppManger.getEpisodeFromSharedPrefs(home).getFavEpisode().get(0).getEpisodeTitle());
        // Second tap on the same screen removes it again and empties the list.
        fav.performClick();
        assertEquals(R.drawable.icon_awesome_heart, heart(fav));
        assertTrue(savedEpisodes().isEmpty());
    }

    @Test
    public void shareSendsTheEpisodeLink() {
        HomeActivity home = launch();
        openEpisode(home).findViewById(R.id.share).performClick();
        assertEquals("https://www.news-portal.example/Video/1/101/Morning+Show+episode+1", shared());
    }

    @Test
    public void pickingARelatedEpisodeReloadsTheScreenAndTheHeartThenRefersToIt() {
        HomeActivity home = launch();
        View v = openEpisode(home);
        View fav = v.findViewById(R.id.fav);
        // Saves episode 101 before switching, so the heart must then reflect the new episode and
        // not the old one.
        fav.performClick();
        // Related row 2 is episode 2, as the first test shows; the screen reloads in place, so the
        // same view v is polled.
        tap(v.findViewById(R.id.related_recycler_view), 2, R.id.constraint_layout);
        waitFor(() -> "Morning Show episode 2".contentEquals(text(v, R.id.episode_title)));
        assertTrue(video(v).data.contains("video/episode102"));
        // Episode 102 is not saved yet, so the icon goes back to the empty heart although 101 is
        // saved.
        assertEquals(R.drawable.icon_awesome_heart, heart(fav));
        fav.performClick();
        // Ids keep saving order, 101 then 102, and the next tap removes only 102.
        assertEquals(List.of(101, 102), savedEpisodes());
        fav.performClick();
        assertEquals(List.of(101), savedEpisodes());
    }

    /** Row 1 of the TV updates list is episode 302 of program 3: its screen's header leads to the program. */
    private RecyclerView updates(HomeActivity home) {
        return openTv(home).findViewById(R.id.updates_recycler_view);
    }

    /** The stand-in answers under its own lock, so holding it keeps the details from arriving. */
    @Test
    public void shareHeartAndHeaderWaitForTheEpisodeShown() {
        HomeActivity home = launch();
        RecyclerView updates = updates(home);
        PublicationDetailsFragment f;
        // While the monitor is held, the tap opens the details screen but its data cannot arrive.
        synchronized (server) {
            tap(updates, 1, R.id.image_view);
            f = waitShown(home, PublicationDetailsFragment.class);
            // Share, heart and header are pressed on a screen with no episode yet.
            for (int id : new int[]{R.id.share, R.id.fav, R.id.txt1}) f.getView().findViewById(id).performClick();
            waitFor(() -> true);
            // No share chooser or other activity was started, the heart stayed empty and the
            // header did not navigate.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(R.drawable.icon_awesome_heart, heart(f.getView().findViewById(R.id.fav)));
            assertSame(f, shown(home));
        }
        // Releasing the monitor lets the details for episode 302 arrive.
        View v = waitEpisode(home, "Sports Talk episode 2").getView();
        // The heart tap made before loading saved nothing.
        assertTrue(savedEpisodes().isEmpty());
        // Same check for a reload: the heart is pressed after picking related row 2 but before
        // that episode arrives, and must save neither 302 nor the new one.
        synchronized (server) {
            tap(v.findViewById(R.id.related_recycler_view), 2, R.id.constraint_layout);
            v.findViewById(R.id.fav).performClick();
            assertTrue(savedEpisodes().isEmpty());
        }
        waitFor(() -> "Sports Talk episode 1".contentEquals(text(v, R.id.episode_title)));
        v.findViewById(R.id.fav).performClick();
        // Once episode 1 (id 301) is shown, the heart saves it and the header opens the program
        // screen.
        assertEquals(List.of(301), savedEpisodes());
        v.findViewById(R.id.txt1).performClick();
        waitFor(() -> shown(home) instanceof ProgramDetailsFragment);
    }

    @Test
    public void episodeWithoutTitleOrVideoSizeStillPlaysAndShares() {
        // The seed is a private field of the server, read by reflection; it is changed before
        // launch so the app's first fetch sees it.
        JsonObject episode = ReflectionHelpers.<JsonObject>getField(server, "seed").getAsJsonArray("episodes").get(0).getAsJsonObject();
        episode.remove("EpisodeTitle");
        // The embed has no width or height attributes, and the title is removed above.
        episode.addProperty("Embed", "<iframe src=\"{base}video/episode101\" allowfullscreen></iframe>");
        HomeActivity home = launch();
        ViewPager2 pager = openTv(home).findViewById(R.id.viewPager);
        tap((RecyclerView) pager.getChildAt(0), 0, R.id.image_view);
        View v = waitShown(home, PublicationDetailsFragment.class).getView();
        waitFor(() -> video(v) != null);
        // Without sizes the iframe passes through with only its src rewritten to the server's base
        // URL.
        assertEquals("<body style=\"margin: 0; padding: 0\"><iframe src=\"" + server.baseUrl() + "video/episode101\" allowfullscreen></iframe>", video(v).data);
        v.findViewById(R.id.share).performClick();
        // With no title the link ends after the episode id with a bare slash.
        assertEquals("https://www.news-portal.example/Video/1/101/", shared());
    }

    @Test
    public void backToAnEarlierEpisodeScreenShowsAndSavesItsOwnEpisode() {
        HomeActivity home = launch();
        tap(updates(home), 1, R.id.image_view);
        // Header of episode 302 opens program details, whose related row 1 opens episode 303.
        waitEpisode(home, "Sports Talk episode 2").getView().findViewById(R.id.txt1).performClick();
        View program = waitShown(home, ProgramDetailsFragment.class).getView();
        waitFor(() -> "Sports Talk".contentEquals(text(program, R.id.program_title)));
        tap(program.findViewById(R.id.related_recycler_view), 1, R.id.constraint_layout);
        waitEpisode(home, "Sports Talk episode 3");
        home.onBackPressed();
        waitShown(home, ProgramDetailsFragment.class);
        // Two back presses return to the first episode screen, now rebuilt from the back stack.
        home.onBackPressed();
        View first = waitShown(home, PublicationDetailsFragment.class).getView();
        settle();
        assertEquals("Sports Talk episode 2", text(first, R.id.episode_title));
        first.findViewById(R.id.fav).performClick();
        // The heart saves 302, the episode of this screen, not 303 last opened.
        assertEquals(List.of(302), savedEpisodes());
    }
}
