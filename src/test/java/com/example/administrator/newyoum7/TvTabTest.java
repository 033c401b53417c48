/*
 * Exercises the TV tab against the data the test server is seeded with: the auto-advancing slider,
 * the updates list, the programs grid with its ad slot, and the top and middle banner ads. It also
 * covers a cut-down seed with no publications and fewer programs. The TvFlows helpers open the
 * tab, lay views out at a fixed size and tap rows. Each flow then waits for the episode or program
 * screen to show the expected title.
 */
package com.example.administrator.newyoum7;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.programDetails.ProgramDetailsFragment;
import com.example.administrator.newyoum7.ui.publications.PublicationsFragment;
import com.example.administrator.newyoum7.ui.tv.TvFragment;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TvTabTest extends TvFlows {

    @Test
    public void sliderAdvancesEveryFiveSecondsAndATapOpensThatEpisode() {
        HomeActivity home = launch();
        View tv = openTv(home);
        ViewPager2 pager = tv.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        // Advancing the looper clock by five seconds lets the slider's timer fire once, moving it
        // from page 0 to page 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // A second layout makes sure page 1 has a bound view before its title is read.
        layout(tv);
        assertEquals("Evening News episode 2", text(item(pages, 1), R.id.title));
        tap(pages, 1, R.id.image_view);
        waitEpisode(home, "Evening News episode 2");
    }
    @Test
    public void updatesOpenAnEpisodeOfProgram2PlainlyAndOtherProgramsAsUpdates() {
        HomeActivity home = launch();
        RecyclerView updates = openTv(home).findViewById(R.id.updates_recycler_view);
        tap(updates, 1, R.id.image_view);
        View episode = waitEpisode(home, "Sports Talk episode 2").getView();
        episode.findViewById(R.id.txt1).performClick();
        View program = waitShown(home, ProgramDetailsFragment.class).getView();
        waitFor(() -> "Sports Talk".contentEquals(text(program, R.id.program_title)));

        // Two backs leave program details and then the episode screen, returning to the TV tab.
        // Its updates list is looked up again because the view may have been recreated.
        home.onBackPressed();
        home.onBackPressed();
        tap(waitShown(home, TvFragment.class).getView().findViewById(R.id.updates_recycler_view), 0, R.id.image_view);
        waitEpisode(home, "Evening News episode 1").getView().findViewById(R.id.txt1).performClick();
        RecyclerView list = waitShown(home, PublicationsFragment.class).getView().findViewById(R.id.related_recycler_view);
        tap(list, 2, R.id.constraint_layout);
        View picked = waitEpisode(home, "Evening News episode 2").getView();
        // EmbedURL is built from the episode id, so this shows the picked row's own episode was
        // loaded into the web view, not the one opened first.
        assertTrue(shadowOf((android.webkit.WebView) picked.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("video/episode202"));
    }

    @Test
    public void programsGridHasItsAdAtTenAndATapOpensProgramDetails() {
        HomeActivity home = launch();
        RecyclerView grid = openTv(home).findViewById(R.id.programs_recycler_view);
        // There are 12 programs plus one ad. Positions 0 to 9 hold programs, 10 holds the ad, and
        // 11 and 12 hold the last two programs, so Kids Corner, the 11th program, sits at 11.
        assertEquals(13, grid.getAdapter().getItemCount());
        assertEquals("Health Matters", text(item(grid, 8), R.id.title));
        assertEquals("Kids Corner", text(item(grid, 11), R.id.title));
        ViewGroup adSlot = item(grid, 10).findViewById(R.id.medium_linearAdMob);
        assertTrue(adSlot.getChildAt(0) instanceof AdView);
        // The ad row takes two spans while a program row takes one.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(10));
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(11));
        tap(grid, 11, R.id.image_view);
        View program = waitShown(home, ProgramDetailsFragment.class).getView();
        waitFor(() -> "Kids Corner".contentEquals(text(program, R.id.program_title)));
    }

    @Test
    public void homeTvButtonOpensTvWithItsBannersDrawn() {
        HomeActivity home = launch();
        // The home fragment's view must exist before tvLayout can be found and clicked.
        waitFor(() -> shown(home).getView() != null);
        shown(home).getView().findViewById(R.id.tvLayout).performClick();
        View tv = waitShown(home, TvFragment.class).getView();
        AdView top = (AdView) ((ViewGroup) tv.findViewById(R.id.top_head_dfbAdd)).getChildAt(0);
        assertEquals(AdSize.LARGE_BANNER, top.getAdSize());
        // The ad unit ids are compared verbatim with the strings the app passes to each AdView.
        assertEquals("YOUR_TV_TOP_BANNER_HOME_AD_UNIT_ID", top.getAdUnitId());
        assertNotNull(top.getAdRequest());
        AdView mid = (AdView) ((ViewGroup) tv.findViewById(R.id.medium_linearAdMob)).getChildAt(0);
        assertEquals(AdSize.MEDIUM_RECTANGLE, mid.getAdSize());
        assertEquals("YOUR_TV_MPU_HOME_AD_UNIT_ID", mid.getAdUnitId());
        assertNotNull(mid.getAdRequest());
    }

    @Test
    public void noPublicationsAndFewerThanTenProgramsStillShowTheTab() {
        // Publications and programs are read from the server's seed on each request, so editing
        // the seed before launch changes what the TV tab receives.
        JsonObject seed = ReflectionHelpers.getField(server, "seed");
        seed.add("publications", new JsonArray());
        JsonArray programs = seed.getAsJsonArray("programs");
        // Keeps programs 1-7 and 11 (an update's program).
        for (int i = 0; i < 3; i++) programs.remove(7);
        programs.remove(8);
        HomeActivity home = launch();
        View tv = openTv(home);
        // With no publications the slider adapter exists but is empty. openTv still returns
        // because it only waits for the adapters to be non-null.
        assertEquals(0, ((ViewPager2) tv.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        RecyclerView grid = tv.findViewById(R.id.programs_recycler_view);
        // With 8 programs no ad slot is added, so Kids Corner moves to index 7.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("Kids Corner", text(item(grid, 7), R.id.title));
    }
}
