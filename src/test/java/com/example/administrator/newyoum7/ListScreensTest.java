/*
 * Drives the section, tag, writer and all-articles list screens through a launched HomeActivity
 * and checks them against the shared server's request log. Each test opens a screen and waits with
 * list() until the expected row count shows. It then scrolls with scrollToEnd(), refreshes or taps
 * rows, and asserts on rows, stored preferences and how often an exact request string was logged
 * via count(). Paging is seen in the last path segment of a request, which is 0 for a first page
 * and the last item's value for the next page. A refresh shows up as the first-page request being
 * logged again.
 */
package com.example.administrator.newyoum7;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.administrator.newyoum7.ui.articles.ArticlesFragment;
import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.main.MainFragment;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.ui.section.SectionFragment;
import com.example.administrator.newyoum7.ui.tag.TagFragment;
import com.example.administrator.newyoum7.ui.webView.WebViewFragment;
import com.example.administrator.newyoum7.ui.writer.WriterFragment;
import com.example.administrator.newyoum7.utils.Constants;
import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Section, tag, writer and all-articles lists: first page with ads, paging, refresh, taps, offline. */
public class ListScreensTest extends AppTest {

    /**
     * Row 0 holds a large-banner ad and row 4 a medium-rectangle ad, with articles around them, so
     * one page gives 8 adapter rows. Reaching the end must log the next-page request ending in the
     * last item's value. A refresh logs the first page, ending in 0, a second time and the count
     * stays 8, so the list is replaced, not appended to. Tapping row 2 opens the web view and
     * stores that row's URL.
     */
    @Test
    public void sectionShowsPageWithAdsPagesByLastTimeStampRefreshesAndOpensWebView() throws Exception {
        HomeActivity home = launch();
        home.selectSection(6);
        RecyclerView rv = list(home, SectionFragment.class, R.id.section_RV, 8);
        adIn(row(rv, 0).findViewById(R.id.small_linearAdMob), AdSize.LARGE_BANNER);
        assertEquals("Opinion", text(row(rv, 1), R.id.section_title_textView));
        assertEquals("Markets need patience", text(row(rv, 1), R.id.article_title_textView));
        assertEquals("A city built for walking", text(row(rv, 2), R.id.textView_cell_tow));
        adIn(row(rv, 4).findViewById(R.id.medium_linearAdMob), AdSize.MEDIUM_RECTANGLE);

        scrollToEnd(shown(home));
        assertTrue(server.requests().contains("GET api/NewsSection/12/10/6/1700002800"));
        pullToRefresh(shown(home));
        assertEquals(2, count("GET api/NewsSection/12/10/6/0"));
        assertEquals(8, rv.getAdapter().getItemCount());

        row(rv, 2).performClick();
        settle();
        assertTrue(shown(home) instanceof WebViewFragment);
        assertEquals("https://www.news-portal.example/story/18?NewsPortalApp", prefs().getString(Constants.articleURL, null));
    }

    /**
     * Two kinds of stale tap are tried. One comes right after the refresh listener fires, before
     * the reload arrives. The other is on a row held from before notifyDataSetChanged(). Neither
     * may navigate or store an article URL, so the screen stays a SectionFragment.
     */
    @Test
    public void sectionCellTapsWhileTheListIsClearedOrRefreshedAreIgnored() {
        HomeActivity home = launch();
        home.selectSection(6);
        RecyclerView rv = list(home, SectionFragment.class, R.id.section_RV, 8);
        View small = row(rv, 2);
        SwipeRefreshLayout swipe = shown(home).getView().findViewById(R.id.swipRefresh);
        // Takes the listener from SwipeRefreshLayout's private mListener field and calls onRefresh
        // directly, so the refresh starts without a gesture and before settle() lets the reload
        // answer arrive.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        small.performClick();
        RecyclerView again = list(home, SectionFragment.class, R.id.section_RV, 8);
        small = row(again, 2);
        again.getAdapter().notifyDataSetChanged();
        small.performClick();
        settle();
        assertTrue(shown(home) instanceof SectionFragment);
        assertEquals(null, prefs().getString(Constants.articleURL, null));
    }

    /**
     * The tag list shows 10 rows, with ads at 0, 4 and 8, from one first-page request. The next
     * page, asked with the last item's value, grows it to 12, and refresh brings it back to 10.
     * Tapping row 2 opens the in-app article screen and stores id 9, while section taps open the
     * web view.
     */
    @Test
    public void tagShowsEachItemOncePagesByLastTimeStampAndOpensArticle() throws Exception {
        HomeActivity home = launch();
        openTag(home, 6, "Climate");
        RecyclerView rv = list(home, TagFragment.class, R.id.tag_view_RV, 10);
        // Exactly one first-page request is allowed; a second would mean the screen loaded its
        // first page twice.
        assertEquals(1, count("GET api/tag/12/6/10/0"));
        adIn(row(rv, 0).findViewById(R.id.small_linearAdMob), AdSize.LARGE_BANNER);
        assertEquals("Climate", text(row(rv, 1), R.id.section_title_textView));
        assertEquals("Why the budget debate matters", text(row(rv, 1), R.id.article_title_textView));
        adIn(row(rv, 4).findViewById(R.id.medium_linearAdMob), AdSize.MEDIUM_RECTANGLE);
        adIn(row(rv, 8).findViewById(R.id.medium_linearAdMob), AdSize.MEDIUM_RECTANGLE);

        scrollToEnd(shown(home));
        assertTrue(server.requests().contains("GET api/tag/12/6/10/1700010000"));
        // 12 rows are the first 10 plus 2 appended from the next page.
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("Letters from a quiet coast", text(row(rv, 10), R.id.textView_cell_tow));
        pullToRefresh(shown(home));
        assertEquals(10, rv.getAdapter().getItemCount());

        row(rv, 2).performClick();
        settle();
        assertTrue(shown(home) instanceof NewsFragment);
        assertEquals(9, prefs().getInt(Constants.newID, 0));
    }

    /**
     * Writer rows are an ad at 0, the writer header at 1, then articles at 2 and 3, which use
     * different title ids. Row 3 opens the article screen by id and keeps editorID. After going
     * back the list is rebuilt with 4 rows and pages again. Row 2 then opens the web view.
     */
    @Test
    public void writerShowsHeaderAndArticlesPagesOpensArticleAndPagesAgainWhenBack() throws Exception {
        HomeActivity home = launch();
        prefs().edit().putInt("editorID", 1).apply();
        home.navigate("writerFragment");
        RecyclerView rv = list(home, WriterFragment.class, R.id.writer_RV, 4);
        adIn(row(rv, 0).findViewById(R.id.small_linearAdMob), AdSize.LARGE_BANNER);
        assertEquals("Mona Adel", text(row(rv, 1), R.id.writerName));
        assertEquals("Letters from a quiet coast", text(row(rv, 2), R.id.writer_articles_title));
        assertEquals("Notes on slow travel", text(row(rv, 3), R.id.writer_articles_tit));

        scrollToEnd(shown(home));
        assertTrue(server.requests().contains("GET api/EditorArticles/12/20/1/1700002800"));
        pullToRefresh(shown(home));
        assertEquals(2, count("GET api/EditorArticles/12/20/1/0"));
        assertEquals(4, rv.getAdapter().getItemCount());
        // A next-page request after the refresh, the second of three; the one after going back
        // makes the count 3.
        scrollToEnd(shown(home));

        row(rv, 3).findViewById(R.id.writerRow).performClick();
        settle();
        assertTrue(shown(home) instanceof NewsFragment);
        assertEquals(28, prefs().getInt(Constants.newID, 0));
        assertEquals(1, prefs().getInt("editorID", 0));

        home.onBackPressed();
        RecyclerView back = list(home, WriterFragment.class, R.id.writer_RV, 4);
        scrollToEnd(shown(home));
        assertEquals(3, count("GET api/EditorArticles/12/20/1/1700002800"));
        row(back, 2).findViewById(R.id.writert_rowOne).performClick();
        settle();
        assertTrue(shown(home) instanceof WebViewFragment);
        assertEquals("https://www.news-portal.example/27?PortalApp", prefs().getString(Constants.articleURL, null));
    }

    /**
     * All-articles rows show a title and a writer name. Paging, refresh and tapping follow the
     * section pattern, with request paths that have no section id segment.
     */
    @Test
    public void articlesShowPageWithAdsPagesRefreshesAndOpenWebView() throws Exception {
        HomeActivity home = launch();
        home.navigate("articlesFragment");
        RecyclerView rv = list(home, ArticlesFragment.class, R.id.article_RV, 8);
        adIn(row(rv, 0).findViewById(R.id.small_linearAdMob), AdSize.LARGE_BANNER);
        assertEquals("Markets need patience", text(row(rv, 1), R.id.articles_title));
        assertEquals("Karim Fathy", text(row(rv, 1), R.id.writer_name));
        adIn(row(rv, 4).findViewById(R.id.medium_linearAdMob), AdSize.MEDIUM_RECTANGLE);

        scrollToEnd(shown(home));
        assertTrue(server.requests().contains("GET api/AllEditors/12/10/1700002800"));
        pullToRefresh(shown(home));
        assertEquals(2, count("GET api/AllEditors/12/10/0"));
        assertEquals(8, rv.getAdapter().getItemCount());

        row(rv, 1).findViewById(R.id.articleRow).performClick();
        settle();
        assertTrue(shown(home) instanceof WebViewFragment);
        assertEquals("https://www.news-portal.example/12?NewsPortalApp", prefs().getString(Constants.articleURL, null));
    }

    /**
     * While offline, a section picked from MainFragment and the all-articles screen each end on
     * the try-again layout. checkTryAgain then retries once offline and once online.
     */
    @Test
    public void tryAgainShowsOfflineAndLoadsOnceOnline() {
        HomeActivity home = launch();
        setOnline(false);
        ((MainFragment) shown(home)).selectSection(6);
        settle();
        checkTryAgain(home, R.id.section_RV, "GET api/NewsSection/12/10/6/0");
        // checkTryAgain leaves the device online, so it is taken offline again before the second
        // screen.
        setOnline(false);
        home.navigate("articlesFragment");
        settle();
        checkTryAgain(home, R.id.article_RV, "GET api/AllEditors/12/10/0");
    }

    /**
     * Scrolling back up and down to the same last item must not log a second next-page request.
     * Only after refresh resets the list does reaching that end again ask once more, giving 2.
     */
    @Test
    public void pagingAsksOncePerLastItemUntilRefresh() throws Exception {
        HomeActivity home = launch();
        home.selectSection(6);
        list(home, SectionFragment.class, R.id.section_RV, 8);
        String next = "GET api/NewsSection/12/10/6/1700002800";
        scrollToEnd(shown(home));
        ((NestedScrollView) shown(home).getView().findViewById(R.id.nestedScrollView)).scrollTo(0, 0);
        scrollToEnd(shown(home));
        assertEquals(1, count(next));
        pullToRefresh(shown(home));
        scrollToEnd(shown(home));
        assertEquals(2, count(next));
    }

    /**
     * After backing out of one tag and opening another, the list holds only the new tag's 4 rows.
     * Its next page is asked on the first scroll. After an article is opened and closed, the
     * rebuilt screen asks again, so the count is 2.
     */
    @Test
    public void reopeningTagScreenShowsOnlyTheNewTagWhichPagesAgainAfterAnArticle() {
        HomeActivity home = launch();
        openTag(home, 6, "Climate");
        list(home, TagFragment.class, R.id.tag_view_RV, 10);
        home.onBackPressed();
        settle();
        openTag(home, 1, "Elections");
        RecyclerView rv = list(home, TagFragment.class, R.id.tag_view_RV, 4);
        assertEquals("Elections", text(row(rv, 1), R.id.section_title_textView));
        assertEquals("Cabinet meets to discuss water policy", text(row(rv, 1), R.id.article_title_textView));

        String next = "GET api/tag/12/1/10/1700035200";
        scrollToEnd(shown(home));
        row(rv, 2).performClick();
        settle();
        assertTrue(shown(home) instanceof NewsFragment);
        home.onBackPressed();
        list(home, TagFragment.class, R.id.tag_view_RV, 4);
        scrollToEnd(shown(home));
        assertEquals(2, count(next));
    }

    /**
     * Refresh is fired by calling the listener directly, so the emptied state can be checked
     * before settle() delivers the reload and the 8 rows come back.
     */
    @Test
    public void rowsOfASectionBeingRefreshedAreNoLongerBoundToTheEmptiedList() {
        HomeActivity home = launch();
        home.selectSection(6);
        RecyclerView rv = list(home, SectionFragment.class, R.id.section_RV, 8);
        row(rv, 2);
        SwipeRefreshLayout swipe = shown(home).getView().findViewById(R.id.swipRefresh);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // While the reload is on its way, no shown row may read the emptied list (a tap on it would).
        assertNull(item(rv, 2));
        settle();
        assertEquals(8, rv.getAdapter().getItemCount());
    }

    /**
     * Runs the failed-page check on each of the four list screens in turn, each with its own
     * next-page request string.
     */
    @Test
    public void aPageThatFailedIsAskedAgainOnTheNextScrollToTheEnd() {
        HomeActivity home = launch();
        home.selectSection(6);
        pagesAgainAfterAFailure(home, SectionFragment.class, R.id.section_RV, 8, "GET api/NewsSection/12/10/6/1700002800");
        openTag(home, 6, "Climate");
        pagesAgainAfterAFailure(home, TagFragment.class, R.id.tag_view_RV, 10, "GET api/tag/12/6/10/1700010000");
        prefs().edit().putInt("editorID", 1).apply();
        home.navigate("writerFragment");
        pagesAgainAfterAFailure(home, WriterFragment.class, R.id.writer_RV, 4, "GET api/EditorArticles/12/20/1/1700002800");
        home.navigate("articlesFragment");
        pagesAgainAfterAFailure(home, ArticlesFragment.class, R.id.article_RV, 8, "GET api/AllEditors/12/10/1700002800");
    }

    /** Scrolls to the end while an empty news item breaks every list answer, then again without it. */
    private void pagesAgainAfterAFailure(HomeActivity home, Class<? extends Fragment> screen, int listId, int items, String next) {
        list(home, screen, listId, items);
        // Reads the server's private news list so one empty JsonObject can be added for the
        // duration of the scroll.
        List<JsonObject> news = ReflectionHelpers.getField(server, "news");
        JsonObject broken = new JsonObject();
        news.add(broken);
        scrollToEnd(shown(home));
        // Removed before counting so the retry below gets a good answer; failed holds how many
        // times the page was asked, and it must be at least 1.
        news.remove(broken);
        int failed = count(next);
        assertTrue(failed > 0);
        ((NestedScrollView) shown(home).getView().findViewById(R.id.nestedScrollView)).scrollTo(0, 0);
        scrollToEnd(shown(home));
        assertEquals(failed + 1, count(next));
    }

    /**
     * Taps try-again first offline, then online. Offline, the no-internet layout stays visible,
     * the list stays hidden and the first page is never asked. Online, the layout hides, the list
     * shows, the first page is logged once and 8 rows appear.
     */
    private void checkTryAgain(HomeActivity home, int listId, String firstPage) {
        View root = shown(home).getView();
        for (boolean online : new boolean[]{false, true}) {
            setOnline(online);
            root.findViewById(R.id.try_again).performClick();
            settle();
            assertEquals(online ? View.GONE : View.VISIBLE, root.findViewById(R.id.no_internet_layout).getVisibility());
            assertEquals(online ? View.VISIBLE : View.GONE, root.findViewById(listId).getVisibility());
            // count is cumulative, so 0 and then 1 means the offline tap sent nothing.
            assertEquals(online ? 1 : 0, count(firstPage));
        }
        assertEquals(8, ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount());
    }

    /**
     * Writes the id and tag name that the tag screen reads, and only then navigates.
     */
    private void openTag(HomeActivity home, int id, String name) {
        prefs().edit().putInt(Constants.ID, id).putString(Constants.tagName, name).apply();
        home.navigate("tagFragment");
    }

    /**
     * Settles pending work, then checks the shown fragment's class and row count before returning
     * its list, so callers use it as their wait point.
     */
    private RecyclerView list(HomeActivity home, Class<? extends Fragment> screen, int id, int items) {
        settle();
        assertTrue(screen.isInstance(shown(home)));
        RecyclerView rv = shown(home).getView().findViewById(id);
        assertEquals(items, rv.getAdapter().getItemCount());
        return rv;
    }

    /**
     * Counts exact matches in the request log, so repeated identical requests each add one.
     */
    private int count(String request) {
        return Collections.frequency(server.requests(), request);
    }

    /** Scrolls the screen's NestedScrollView to its bottom, as a user reaching the end does. */
    private static void scrollToEnd(Fragment screen) {
        NestedScrollView scroll = screen.getView().findViewById(R.id.nestedScrollView);
        // The view is measured and laid out by hand at 480 by 10 pixels so its child has a
        // measured height; a 10-pixel viewport leaves almost any content scrollable.
        scroll.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(10, EXACTLY));
        scroll.layout(0, 0, 480, 10);
        // The bottom is the child height minus the viewport; for example, a 1200-pixel child gives
        // 1200 - 10 = 1190.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        settle();
    }
}
