/*
 * Tests the search screen reached from the search icon: running a search with the keyboard search
 * key, the result count label, paging when scrolled to the end, opening a result in the web view,
 * ignoring a tap on a stale row, the hints for empty words and for no match, and a new search
 * after paging. search types the words, fires IME_ACTION_SEARCH, and waits until the expected
 * number of rows is bound. The row helpers read the search_RV list.
 */
package com.example.administrator.newyoum7;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.search.SearchFragment;
import com.example.administrator.newyoum7.ui.webView.WebViewFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private HomeActivity openSearch() {
        HomeActivity home = launch();
        home.findViewById(R.id.search_icon).performClick();
        waitFor(() -> shown(home) instanceof SearchFragment);
        return home;
    }

    /** Types the words and presses the keyboard's search key; waits for that many rows, if any. */
    private static void search(HomeActivity home, String words, int rows) {
        EditText field = home.findViewById(R.id.search_editText);
        field.setText(words);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // && binds tighter than ||, so with rows 0 it returns at once and never calls row(home,
        // -1).
        waitFor(() -> rows == 0 || rowCount(home) == rows && row(home, rows - 1) != null);
    }

    private static void scrollToEnd(HomeActivity home) {
        NestedScrollView scroll = home.findViewById(R.id.nestedScrollView);
        // Scrolls by the child's bottom minus the viewport height, the offset that reaches the end
        // and asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
    }

    private static TextView count(HomeActivity home) {
        return home.findViewById(R.id.number_ofWords);
    }

    private static String hint(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.searchTextHint)).getText().toString();
    }

    private static int rowCount(HomeActivity home) {
        RecyclerView rv = home.findViewById(R.id.search_RV);
        // Reports 0 until an adapter is set, so waits simply keep polling.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static View row(HomeActivity home, int i) {
        return item(home.findViewById(R.id.search_RV), i);
    }

    private static String title(HomeActivity home, int i) {
        return text(row(home, i), R.id.search_title);
    }

    @Test
    public void searchActionShowsResultsWithCount() {
        HomeActivity home = openSearch();
        search(home, "budget", 2);
        // The label is the resultNumber string followed by the count in parentheses.
        assertEquals(home.getString(R.string.resultNumber) + " (2)", count(home).getText().toString());
        assertEquals("Parliament passes new budget law", title(home, 0));
        assertEquals("Why the budget debate matters", title(home, 1));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        HomeActivity home = openSearch();
        search(home, "officials", 10);
        scrollToEnd(home);
        waitFor(() -> rowCount(home) == 20 && row(home, 19) != null);
        assertEquals("Parliament passes new budget law", title(home, 0));
        // Each page holds 10 rows, so row 10 is the first of the second page. The label shows the
        // total of 26 matches, not the 20 rows loaded.
        assertEquals("Old library reopens after restoration", title(home, 10));
        assertEquals(home.getString(R.string.resultNumber) + " (26)", count(home).getText().toString());
    }

    @Test
    public void tapOpensTheBuiltLinkInTheWebView() {
        HomeActivity home = openSearch();
        search(home, "budget", 2);
        row(home, 1).performClick();
        waitFor(() -> shown(home) instanceof WebViewFragment);
        WebView web = home.findViewById(R.id.webView);
        // Row 1 of the "budget" results opens a URL built from its id, 6, with a fixed query
        // suffix.
        assertEquals("https://www.news-portal.example/6?NewsPortalApp", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void tappingAnOldResultWhileANewSearchClearsTheListIsIgnored() {
        HomeActivity home = openSearch();
        search(home, "budget", 2);
        View old = row(home, 1);
        EditText field = home.findViewById(R.id.search_editText);
        field.setText("water");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The old row is clicked after the new search starts but before its results arrive; the
        // screen must stay on search, showing the new results.
        old.performClick();
        waitFor(() -> rowCount(home) == 2 && row(home, 1) != null);
        assertEquals("Cabinet meets to discuss water policy", title(home, 0));
        assertTrue(shown(home) instanceof SearchFragment);
    }

    @Test
    public void emptyWordsAskForWordsAndNoMatchShowsTheNoResultsState() {
        HomeActivity home = openSearch();
        // With no words, the hint asks for search words at once, so there is no wait.
        search(home, "", 0);
        assertEquals("عفوا برجاء إدخال كلمات البحث", hint(home));
        search(home, "zzzz", 0);
        // The no-match hint appears only after the server answers, so this waits for it; the list
        // is then hidden and the words layout shown.
        waitFor(() -> hint(home).equals("عفوا لا توجد كلمات مطابقة لهذا البحث"));
        assertEquals(home.getString(R.string.resultNumber) + " (0)", count(home).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.searchWordsLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.search_RV).getVisibility());
    }

    @Test
    public void aNewSearchAfterPagingStartsAtTheFirstPage() {
        HomeActivity home = openSearch();
        search(home, "officials", 10);
        scrollToEnd(home);
        waitFor(() -> rowCount(home) == 20);
        // A new search after two pages shows its own count of 2 with its first result at row 0, so
        // paging starts again from the first page.
        search(home, "water", 2);
        assertEquals(home.getString(R.string.resultNumber) + " (2)", count(home).getText().toString());
        assertEquals("Cabinet meets to discuss water policy", title(home, 0));
    }
}
