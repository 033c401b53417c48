/*
 * Tests the program details screen that opens from the TV grid: fields, image size and related
 * episodes, the heart that saves or removes the program in shared prefs through AppManger, the
 * share link, and what happens while the details are still on their way. openProgram taps a grid
 * row and waits until the fragment shows the expected title, because the details arrive after the
 * fragment appears. Two tests hold the server's lock so that taps and navigation happen before any
 * details exist. One test edits the server's seed data before launch to produce a program with no
 * related episodes.
 */
package com.example.administrator.newyoum7;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.programDetails.ProgramDetailsFragment;
import com.example.administrator.newyoum7.ui.tv.TvFragment;
import com.example.administrator.newyoum7.utils.AppManger;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProgramDetailsTest extends TvFlows {

    /** Opens the program in row pos of the TV grid and waits for its details. */
    private View openProgram(HomeActivity home, int pos, String title) {
        // The tap goes to the row's image_view inside the grid, at adapter position pos.
        tap(openTv(home).findViewById(R.id.programs_recycler_view), pos, R.id.image_view);
        View v = waitShown(home, ProgramDetailsFragment.class).getView();
        // The fragment is shown before its details load, so this waits for the title;
        // contentEquals compares it with the CharSequence the view holds.
        waitFor(() -> title.contentEquals(text(v, R.id.program_title)));
        return v;
    }

    private List<Integer> savedPrograms(HomeActivity home) {
        List<Integer> ids = new ArrayList<>();
        // Maps the stored favorites to their program ids, in stored order, so a test can compare
        // them with a list such as List.of(2).
        for (VideoPublicationsModel m : AppManger.getProgramFromSharedPrefs(home).getFavProgram()) ids.add(m.getProgramID());
        return ids;
    }

    @Test
    public void showsTheProgramAndARelatedEpisodeOpensItsDetails() {
        HomeActivity home = launch();
        View v = openProgram(home, 0, "Morning Show");
        assertEquals("Presenter 1", text(v, R.id.presenter));
        assertEquals("About Morning Show: weekly episodes.", text(v, R.id.description));
        assertEquals(View.VISIBLE, v.findViewById(R.id.aboutProgram_textView).getVisibility());
        assertEquals(1080, v.findViewById(R.id.image_view).getLayoutParams().width);
        assertEquals(720, v.findViewById(R.id.image_view).getLayoutParams().height);
        // Waits for both the normal and the large image to finish loading before the related list
        // is checked.
        waitLoaded(v.findViewById(R.id.image_view), v.findViewById(R.id.image_view_large));

        RecyclerView related = v.findViewById(R.id.related_recycler_view);
        // Lays out the view so the related rows are bound before item() reads them.
        layout(v);
        assertEquals(4, related.getAdapter().getItemCount());
        // Episodes run newest first: four items hold episodes 4, 3, 2 and 1, so position 1 is
        // episode 3, position 3 is episode 1, and the tap on position 2 opens episode 2.
        assertEquals("Morning Show episode 3", text(item(related, 1), R.id.episode_title));
        assertEquals("Morning Show episode 1", text(item(related, 3), R.id.episode_title));
        tap(related, 2, R.id.constraint_layout);
        waitEpisode(home, "Morning Show episode 2");
    }

    @Test
    public void heartSavesTheProgramAndASecondTapRemovesIt() {
        HomeActivity home = launch();
        View fav = openProgram(home, 1, "Evening News").findViewById(R.id.fav);
        fav.performClick();
        assertEquals(R.drawable.icon_awesome_heart_fully, heart(fav));
        // Grid row 1 is the program with id 2, and it is the only saved entry.
        assertEquals(List.of(2), savedPrograms(home));
        assertEquals("Evening News", AppManger.getProgramFromSharedPrefs(home).getFavProgram().get(0).getProgramTitle());
        fav.performClick();
        assertEquals(R.drawable.icon_awesome_heart, heart(fav));
        // A second tap removes the entry, leaving the saved list empty rather than holding a
        // duplicate.
        assertTrue(savedPrograms(home).isEmpty());
    }

    @Test
    public void shareSendsTheProgramLink() {
        HomeActivity home = launch();
        openProgram(home, 6, "The Interview").findViewById(R.id.share).performClick();
        // Row 6 is program 7, and the space in its title is written as '+' in the link.
        assertEquals("https://www.news-portal.example/Program/7/The+Interview/1", shared());
    }

    /** The stand-in answers under its own lock, so holding it keeps the details from arriving. */
    @Test
    public void shareAndHeartBeforeTheDetailsArriveDoNothingAndTheHeartSavesOnceTheyDo() {
        HomeActivity home = launch();
        RecyclerView grid = openTv(home).findViewById(R.id.programs_recycler_view);
        View v;
        // The tap and the checks below run while the details request cannot be answered.
        synchronized (server) {
            tap(grid, 1, R.id.image_view);
            v = waitShown(home, ProgramDetailsFragment.class).getView();
            v.findViewById(R.id.share).performClick();
            v.findViewById(R.id.fav).performClick();
            // Share with no details yet starts no activity, and the heart stays empty.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(R.drawable.icon_awesome_heart, heart(v.findViewById(R.id.fav)));
        }
        // Once the lock is released the details arrive; the heart tapped earlier has saved
        // nothing, and a tap now saves program 2.
        waitFor(() -> "Evening News".contentEquals(text(v, R.id.program_title)));
        assertTrue(savedPrograms(home).isEmpty());
        v.findViewById(R.id.fav).performClick();
        assertEquals(List.of(2), savedPrograms(home));
    }

    @Test
    public void leavingBeforeTheDetailsArriveIsNoCrash() {
        HomeActivity home = launch();
        RecyclerView grid = openTv(home).findViewById(R.id.programs_recycler_view);
        // Back is pressed while the details request is still pending.
        synchronized (server) {
            tap(grid, 0, R.id.image_view);
            waitShown(home, ProgramDetailsFragment.class);
            home.onBackPressed();
            waitShown(home, TvFragment.class);
        }
        // Lets the late answer arrive after the fragment is gone; the screen must still be the TV
        // grid.
        settle();
        assertTrue(shown(home) instanceof TvFragment);
    }

    @Test
    public void programWithoutRelatedEpisodesShowsItsDetails() {
        // Removes every episode with ProgramID 8 from the seed before launch. It walks backward so
        // that each removal does not shift indexes still to be visited.
        JsonArray episodes = ReflectionHelpers.<JsonObject>getField(server, "seed").getAsJsonArray("episodes");
        for (int i = episodes.size() - 1; i >= 0; i--)
            if (episodes.get(i).getAsJsonObject().get("ProgramID").getAsInt() == 8) episodes.remove(i);
        HomeActivity home = launch();
        View v = openProgram(home, 7, "Kitchen Stories");
        assertEquals("Presenter 8", text(v, R.id.presenter));
        // Program 8 still shows its presenter, with an empty related list.
        assertEquals(0, ((RecyclerView) v.findViewById(R.id.related_recycler_view)).getAdapter().getItemCount());
    }
}
