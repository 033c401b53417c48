/*
 * Checks the favourites tab's two sub-tabs: TV, with saved programs and episodes, and news, with
 * saved articles. Tests write the saved items into shared preferences through AppManger before
 * launch, using models built from the server's own details responses, so the lists hold what the
 * details screens' hearts store. openFav opens the tab, picks a sub-tab and waits until its child
 * fragment is resumed and laid out before any view is read. Checks cover row text, the empty hint,
 * taps that open program, episode or web page screens, and the heart and share buttons on saved
 * rows.
 */
package com.example.administrator.newyoum7;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.model.EpisodeModel;
import com.example.administrator.newyoum7.model.Favorite;
import com.example.administrator.newyoum7.model.NewsDataModel;
import com.example.administrator.newyoum7.model.ProgramModel;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.ui.favorite.FavFragment;
import com.example.administrator.newyoum7.ui.favorite.news.FavoriteFragment;
import com.example.administrator.newyoum7.ui.favorite.tv.FavTvFragment;
import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.programDetails.ProgramDetailsFragment;
import com.example.administrator.newyoum7.ui.publications_details.PublicationDetailsFragment;
import com.example.administrator.newyoum7.ui.webView.WebViewFragment;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavouritesTest extends TvFlows {

    /**
     * JUnit makes a new instance per test, so this context is taken before each test writes its
     * preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Saves program 3 and episodes 101 and 202 as the details screens' hearts do. */
    private void saveTv() throws Exception {
        ProgramModel programs = new ProgramModel();
        // Built from the same endpoints the details screens load, program 3 and episodes 101 and
        // 202, so the stored JSON matches theirs.
        programs.getFavProgram().add(fetch("api/VideoProgramDetails/12/3", VideoPublicationsModel.class));
        AppManger.saveProgramToSharedPrefs(app, programs);
        EpisodeModel episodes = new EpisodeModel();
        episodes.getFavEpisode().add(fetch("api/VideoDetails/12/101", VideoPublicationsModel.class));
        episodes.getFavEpisode().add(fetch("api/VideoDetails/12/202", VideoPublicationsModel.class));
        // Written before launch, so the favourites screen reads them when it is created.
        AppManger.saveEpisodeToSharedPrefs(app, episodes);
    }

    /** Taps the favourites tab, then the given sub-tab, and returns the sub-tab's laid-out view. */
    private View openFav(HomeActivity home, int subTab, Class<? extends Fragment> c) {
        tapTab(home, R.id.fav);
        FavFragment fav = waitShown(home, FavFragment.class);
        // linear1 selects the TV sub-tab and linear2 the news sub-tab.
        fav.getView().findViewById(subTab).performClick();
        // Both checks are needed: the container may still hold the previous sub-tab, and a new
        // fragment may not yet have its view.
        waitFor(() -> c.isInstance(fav.getChildFragmentManager().findFragmentById(R.id.child_fragment_container))
                && fav.getChildFragmentManager().findFragmentById(R.id.child_fragment_container).isResumed());
        // Lays out from the root so item() finds bound rows in the child fragment.
        layout(fav.getView().getRootView());
        return fav.getChildFragmentManager().findFragmentById(R.id.child_fragment_container).getView();
    }

    @Test
    public void savedProgramsAndEpisodesShowAndATapOpensTheirDetails() throws Exception {
        saveTv();
        HomeActivity home = launch();
        View v = openFav(home, R.id.linear1, FavTvFragment.class);
        assertEquals(View.GONE, v.findViewById(R.id.searchWordsLayout).getVisibility());
        // Program 3 is Sports Talk; episode row 1 is 202, whose program is Evening News.
        assertEquals("Sports Talk", text(item(v, R.id.programs_recycler_view, 0), R.id.title));
        assertEquals("Morning Show episode 1", text(item(v, R.id.episodes_recycler_view, 0), R.id.description));
        assertEquals("Evening News", text(item(v, R.id.episodes_recycler_view, 1), R.id.author));
        tap(v.findViewById(R.id.programs_recycler_view), 0, R.id.image_view);
        View program = waitShown(home, ProgramDetailsFragment.class).getView();
        waitFor(() -> "Sports Talk".contentEquals(text(program, R.id.program_title)));
        // Program 3 is saved, so its details screen opens with the filled heart.
        assertEquals(R.drawable.icon_awesome_heart_fully, heart(program.findViewById(R.id.fav)));

        home.onBackPressed();
        // The sub-tab's views are rebuilt after going back, so the stale v is replaced.
        v = openFav(home, R.id.linear1, FavTvFragment.class);
        // Tapping the row body rather than its buttons opens episode 202.
        tap(v.findViewById(R.id.episodes_recycler_view), 1, R.id.linearPress);
        waitEpisode(home, "Evening News episode 2");
    }

    @Test
    public void heartOnASavedEpisodeRemovesItFromTheSavedEpisodesAndTheList() throws Exception {
        saveTv();
        HomeActivity home = launch();
        View v = openFav(home, R.id.linear1, FavTvFragment.class);
        // The heart on row 0 removes episode 101, leaving only 202 stored.
        tap(v.findViewById(R.id.episodes_recycler_view), 0, R.id.fav);
        assertEquals(List.of(202), savedEpisodes());
        layout(v.getRootView());
        RecyclerView episodes = v.findViewById(R.id.episodes_recycler_view);
        // A fresh layout shows a single row, so the removed episode also left the list.
        assertEquals(1, episodes.getChildCount());
        assertEquals("Evening News episode 2", text(item(v, R.id.episodes_recycler_view, 0), R.id.description));
    }

    @Test
    public void shareOnASavedEpisodeSendsItsLink() throws Exception {
        saveTv();
        HomeActivity home = launch();
        // Row 1 is episode 202 of program 2, so the link carries both ids and its title.
        tap(openFav(home, R.id.linear1, FavTvFragment.class).findViewById(R.id.episodes_recycler_view), 1, R.id.share);
        assertEquals("https://www.news-portal.example/Video/2/202/Evening+News+episode+2", shared());
    }

    @Test
    public void anEpisodeOpenedFromFavouritesShowsItSavedAndItsHeaderStaysPut() throws Exception {
        saveTv();
        HomeActivity home = launch();
        tap(openFav(home, R.id.linear1, FavTvFragment.class).findViewById(R.id.episodes_recycler_view), 0, R.id.linearPress);
        PublicationDetailsFragment f = waitEpisode(home, "Morning Show episode 1");
        // Opened from favourites, the episode shows the filled heart without a tap.
        assertEquals(R.drawable.icon_awesome_heart_fully, heart(f.getView().findViewById(R.id.fav)));
        // The header tap leaves the same fragment on screen.
        f.getView().findViewById(R.id.txt1).performClick();
        waitFor(() -> true);
        assertTrue(shown(home) == f);
    }

    @Test
    public void withNothingSavedBothSubTabsShowTheirHint() {
        HomeActivity home = launch();
        View tv = openFav(home, R.id.linear1, FavTvFragment.class);
        // With nothing stored, the hint is visible and both lists are gone.
        assertEquals(View.VISIBLE, tv.findViewById(R.id.searchWordsLayout).getVisibility());
        assertEquals(View.GONE, tv.findViewById(R.id.programs_recycler_view).getVisibility());
        assertEquals(View.GONE, tv.findViewById(R.id.episodes_recycler_view).getVisibility());
        View news = openFav(home, R.id.linear2, FavoriteFragment.class);
        assertEquals(View.VISIBLE, news.findViewById(R.id.searchWordsLayout).getVisibility());
    }

    @Test
    public void savedArticlesShowNewestFirstAndATapOpensTheirPage() throws Exception {
        // Article 3 is added before article 5, so 5 is the later one.
        Favorite saved = new Favorite();
        saved.getFav_DTO().add(fetch("api/NewsDetail/12/3", NewsDataModel.class));
        saved.getFav_DTO().add(fetch("api/NewsDetail/12/5", NewsDataModel.class));
        AppManger.save_News_To_Shared_Prefs(app, saved);
        HomeActivity home = launch();
        View v = openFav(home, R.id.linear2, FavoriteFragment.class);
        assertEquals(View.GONE, v.findViewById(R.id.searchWordsLayout).getVisibility());
        // Adapter position 1, article 5, is drawn above position 0, so the list shows saving order
        // reversed.
        View newest = item(v, R.id.favorite_RV, 1), older = item(v, R.id.favorite_RV, 0);
        assertEquals("Film festival opens with premiere", text(newest, R.id.fav_title));
        assertEquals("National team wins friendly match", text(older, R.id.fav_title));
        assertTrue(newest.getTop() < older.getTop());

        newest.performClick();
        WebViewFragment web = waitShown(home, WebViewFragment.class);
        // The tap stores the article's page link under Constants.articleURL and the web view loads
        // that same link.
        assertEquals("https://www.news-portal.example/5?PortalApp", prefs().getString(Constants.articleURL, null));
        assertEquals("https://www.news-portal.example/5?PortalApp",
                shadowOf((WebView) web.getView().findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
