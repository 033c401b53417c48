package com.example.administrator.newyoum7;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.utils.AppManger;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EpisodeDetailsTest extends TvFlows {

    /** Opens the first publication of the TV slider: episode 101 of program 1. */
    private View openEpisode(HomeActivity home) {
        ViewPager2 pager = openTv(home).findViewById(R.id.viewPager);
        tap((RecyclerView) pager.getChildAt(0), 0, R.id.image_view);
        return waitEpisode(home, "Morning Show episode 1").getView();
    }

    private static ShadowWebView.LoadDataWithBaseURL video(View v) {
        return shadowOf((WebView) v.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL();
    }

    @Test
    public void showsTheVideoSizedToTheScreenTitlesAndRelatedEpisodes() {
        HomeActivity home = launch();
        View v = openEpisode(home);
        ShadowWebView.LoadDataWithBaseURL video = video(v);
        assertEquals("<body style=\"margin: 0; padding: 0\"><iframe width=\"360\" height=\"300\" src=\""
                + server.baseUrl() + "video/episode101\" frameborder=\"0\" allowfullscreen></iframe>", video.data);
        assertEquals("", video.baseUrl);
        assertEquals("text/html", video.mimeType);
        assertEquals("Morning Show", text(v, R.id.program_title));
        RecyclerView related = v.findViewById(R.id.related_recycler_view);
        layout(v);
        assertEquals(2, related.getAdapter().getItemCount());
        assertEquals("Morning Show episode 2", text(item(related, 1), R.id.episode_title));
    }

    @Test
    public void heartSavesTheEpisodeAndASecondTapRemovesIt() {
        HomeActivity home = launch();
        View fav = openEpisode(home).findViewById(R.id.fav);
        fav.performClick();
        assertEquals(R.drawable.icon_awesome_heart_fully, heart(fav));
        assertEquals(List.of(101), savedEpisodes());
        assertEquals("Morning Show episode 1", AppManger.getEpisodeFromSharedPrefs(home).getFavEpisode().get(0).getEpisodeTitle());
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
        fav.performClick();
        tap(v.findViewById(R.id.related_recycler_view), 1, R.id.constraint_layout);
        waitFor(() -> "Morning Show episode 2".contentEquals(text(v, R.id.episode_title)));
        assertTrue(video(v).data.contains("video/episode102"));
        assertEquals(R.drawable.icon_awesome_heart, heart(fav));
        fav.performClick();
        assertEquals(List.of(101, 102), savedEpisodes());
        fav.performClick();
        assertEquals(List.of(101), savedEpisodes());
    }
}
