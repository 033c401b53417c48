package com.example.administrator.newyoum7;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.publications_details.PublicationDetailsFragment;
import com.example.administrator.newyoum7.ui.tv.TvFragment;
import com.google.gson.Gson;

import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the TV, details and favourites tests: taps on laid-out lists, heart. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class TvFlows extends AppTest {

    /**
     * 1080 x 1920 px is the configured w360dp-h640dp screen at xxhdpi (3x): 360 * 3 and 640 * 3.
     * Layout is done by hand so the list rows get bounds before a tap.
     */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Lays out the screen holding the list, then taps the view with the given id in row pos. */
    protected static void tap(RecyclerView rv, int pos, int id) {
        layout(rv.getRootView());
        item(rv, pos).findViewById(id).performClick();
    }

    protected void tapTab(HomeActivity home, int id) {
        home.findViewById(R.id.bubbleTabBar).findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Taps the TV tab and waits for its three lists. */
    protected View openTv(HomeActivity home) {
        tapTab(home, R.id.tv);
        View v = waitShown(home, TvFragment.class).getView();
        for (int id : new int[]{R.id.viewPager, R.id.updates_recycler_view, R.id.programs_recycler_view}) {
            View list = v.findViewById(id);
            // ViewPager2 and RecyclerView share no adapter getter, so the check branches on the
            // view type. It waits until each of the three lists has an adapter.
            waitFor(() -> (list instanceof ViewPager2 ? ((ViewPager2) list).getAdapter() : ((RecyclerView) list).getAdapter()) != null);
        }
        // Laid out only after every adapter is set, so rows exist for item() and tap().
        layout(v);
        return v;
    }

    /** Waits until the screen of that class is shown and returns it. */
    protected <T extends Fragment> T waitShown(HomeActivity home, Class<T> c) {
        waitFor(() -> c.isInstance(shown(home)));
        return c.cast(shown(home));
    }

    protected PublicationDetailsFragment waitEpisode(HomeActivity home, String title) {
        PublicationDetailsFragment f = waitShown(home, PublicationDetailsFragment.class);
        // Waits for the title as well as the screen class, so the returned screen shows that
        // episode.
        waitFor(() -> title.contentEquals(text(f.getView(), R.id.episode_title)));
        return f;
    }

    protected static int heart(View fav) {
        // Gives the drawable resource the fav view's background was made from. Tests compare it
        // with a drawable id to tell which heart is shown.
        return shadowOf(fav.getBackground()).getCreatedFromResId();
    }

    /** A response of the news API stand-in, parsed as the app's model. */
    protected <T> T fetch(String path, Class<T> c) throws Exception {
        // Reads the server straight over HTTP rather than through the app. The stream is closed on
        // return or failure.
        try (InputStreamReader r = new InputStreamReader(new URL(server.baseUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, c);
        }
    }
}
