/*
 * Exercises the home feed: the image slider with its caption, and the list mixing article cells,
 * ad banners and a sticker strip. loaded launches the home activity and waits until the list holds
 * 26 rows, the count the default seed gives, and the slider has images; tests that shrink the seed
 * wait for their own count instead. opens taps a view, waits for the web view screen, reads the
 * link stored in preferences and goes back, so one test can check many links in turn. Other tests
 * cover the TV shortcut, the offline hint with try again, pull to refresh and a feed shorter than
 * ten items.
 */
package com.example.administrator.newyoum7;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.tv.TvFragment;
import com.example.administrator.newyoum7.ui.webView.WebViewFragment;
import com.example.administrator.newyoum7.utils.Constants;
import com.glide.slider.library.SliderLayout;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFeedTest extends AppTest {

    private static final String SITE = "https://www.news-portal.example/";

    private HomeActivity loaded() {
        HomeActivity home = launch();
        // The list and slider fill separately, so both are awaited before any test reads them.
        waitFor(() -> list(home).getAdapter() != null && list(home).getAdapter().getItemCount() == 26
                && slider(home).getSliderImageCount() > 0);
        return home;
    }

    private static RecyclerView list(HomeActivity home) {
        return home.findViewById(R.id.home_RV);
    }

    private static SliderLayout slider(HomeActivity home) {
        return home.findViewById(R.id.slider);
    }

    private static String caption(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.description)).getText().toString();
    }

    /** Taps the view, checks that the web view is shown and returns the URL stored for it, then goes back. */
    private String opens(HomeActivity home, View view) {
        view.performClick();
        waitFor(() -> shown(home) instanceof WebViewFragment);
        // Read before going back, while the web view screen is still shown.
        String url = prefs().getString(Constants.articleURL, null);
        home.onBackPressed();
        // Later taps reach rows of the list, so this waits until it is attached again.
        waitFor(() -> list(home).isAttachedToWindow());
        return url;
    }

    @Test
    public void sliderCaptionFollowsSlideAndListHasCellsBannersAndStickers() {
        HomeActivity home = loaded();
        assertEquals(4, slider(home).getSliderImageCount());
        assertEquals("Parliament passes new budget law", caption(home));
        // Moving the main looper's clock on by 4 s lets the slider advance, and the caption
        // follows the new slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals("Central bank holds interest rates", caption(home));

        RecyclerView rv = list(home);
        // Rows 0 and 5 hold banners: the ad container's first child is an AdView.
        assertTrue(((LinearLayout) row(rv, 0).findViewById(R.id.medium_linearAdMob)).getChildAt(0) instanceof AdView);
        assertTrue(((LinearLayout) row(rv, 5).findViewById(R.id.medium_linearAdMob)).getChildAt(0) instanceof AdView);
        // Row 1 is the large cell with its section title; rows 2 and 6 are small cells.
        View big = row(rv, 1);
        assertEquals("Politics", text(big, R.id.section_title_textView));
        assertEquals("Cabinet meets to discuss water policy", text(big, R.id.article_title_textView));
        assertEquals("Governors sworn in after reshuffle", text(row(rv, 2), R.id.textView_cell_tow));
        assertEquals("Central bank holds interest rates", text(row(rv, 4), R.id.article_title_textView));
        assertEquals("Stock market closes higher on bank gains", text(row(rv, 6), R.id.textView_cell_tow));
        // Row 10 is the sticker strip with five items, and the articles go on at row 11.
        RecyclerView stickers = row(rv, 10).findViewById(R.id.sticker_RV);
        assertEquals(5, stickers.getAdapter().getItemCount());
        assertEquals("Marathon draws record runners", text(row(rv, 11), R.id.textView_cell_tow));
    }

    @Test
    public void cellSlideStickerAndSectionTitleTapsOpenTheWebViewWithTheirLinks() {
        HomeActivity home = loaded();
        assertEquals(SITE + "story/7?PortalApp", opens(home, row(list(home), 1)));
        assertEquals(SITE + "story/13", opens(home, row(list(home), 2)));
        // The section title inside row 1 opens the section page, not the row's article.
        assertEquals(SITE + "Section/Politics/1/1?PortalApp", opens(home, row(list(home), 1).findViewById(R.id.section_title_textView)));
        RecyclerView stickers = row(list(home), 10).findViewById(R.id.sticker_RV);
        assertEquals(SITE + "story/4?Youm7App", opens(home, row(stickers, 1)));
        // The slider's first child holds the current slide as its first child.
        View slide = ((ViewGroup) slider(home).getChildAt(0)).getChildAt(0);
        assertEquals(SITE + "story/1?Youm7App", opens(home, slide));
        // The caption area under the slider opens the same story as the slide.
        assertEquals(SITE + "story/1?Youm7App", opens(home, home.findViewById(R.id.description_layout)));
    }

    @Test
    public void aFeedEndingWithItsFirstSectionStillOpensWithABigCellAfterReadingAnArticle() {
        JsonObject seed = ReflectionHelpers.getField(server, "seed");
        // Renaming section 5 to the first section's title makes the feed end with that section
        // again.
        seed.getAsJsonArray("sections").get(5).getAsJsonObject().addProperty("Title", "Politics");
        HomeActivity home = loaded();
        // Reading an article and coming back must not merge the two Politics groups: row 1 stays
        // the large cell and rows 21 and 22 still hold the last group.
        opens(home, row(list(home), 2));
        RecyclerView rv = list(home);
        assertEquals("Cabinet meets to discuss water policy", text(row(rv, 1), R.id.article_title_textView));
        assertEquals("Governors sworn in after reshuffle", text(row(rv, 2), R.id.textView_cell_tow));
        assertEquals("Politics", text(row(rv, 21), R.id.section_title_textView));
        assertEquals("Markets need patience", text(row(rv, 22), R.id.textView_cell_tow));
    }

    @Test
    public void tvButtonOpensTheTvTab() {
        HomeActivity home = loaded();
        home.findViewById(R.id.tvLayout).performClick();
        waitFor(() -> shown(home) instanceof TvFragment);
        // The shortcut also selects the TV tab in the bottom bar.
        assertTrue(home.findViewById(R.id.tv).isSelected());
    }

    @Test
    public void offlineShowsTryAgainWhichLoadsOnceOnlineAndPullToRefreshLoadsAgain() throws Exception {
        // Set before launch, so the first load finds no network and shows the hint in place of the
        // list and slider.
        setOnline(false);
        HomeActivity home = launch();
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(View.GONE, list(home).getVisibility());
        assertEquals(View.GONE, slider(home).getVisibility());

        setOnline(true);
        home.findViewById(R.id.try_again).performClick();
        // quiet() is also awaited, and idling the main looper then runs what is still queued so
        // the slider count is final.
        waitFor(() -> list(home).getAdapter() != null && list(home).getAdapter().getItemCount() == 26 && quiet());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, slider(home).getSliderImageCount());
        assertEquals(View.GONE, home.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(View.VISIBLE, list(home).getVisibility());

        // Pull to refresh must install a new adapter, so the old one is kept for comparison.
        RecyclerView.Adapter<?> first = list(home).getAdapter();
        pullToRefresh(shown(home));
        waitFor(() -> list(home).getAdapter() != first && list(home).getAdapter().getItemCount() == 26 && quiet());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, slider(home).getSliderImageCount());
    }

    @Test
    public void aFeedOfFewerThanTenItemsShowsTheStickersAfterItsLastItem() {
        List<JsonObject> news = ReflectionHelpers.getField(server, "news");
        // Keeps only sections 1 and 2, giving 9 rows in all.
        news.removeIf(n -> n.get("SectionID").getAsInt() > 2);
        HomeActivity home = launch();
        waitFor(() -> list(home).getAdapter() != null && list(home).getAdapter().getItemCount() == 9 && quiet());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stock market closes higher on bank gains", text(row(list(home), 6), R.id.textView_cell_tow));
        // With fewer than ten items the strip is appended as the last row, position 8.
        RecyclerView stickers = row(list(home), 8).findViewById(R.id.sticker_RV);
        assertEquals(5, stickers.getAdapter().getItemCount());
    }
}
