/*
 * Opens the first slider story's web page from the home screen and checks the loaded URL and that
 * the tab bar is hidden. It then steps back and forward through the page history and checks that
 * sharing always uses the current page.
 */
package com.example.administrator.newyoum7;

import android.view.View;
import android.webkit.WebView;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.webView.WebViewFragment;
import com.glide.slider.library.SliderLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebViewTest extends AppTest {

    private static final String STORY = "https://www.news-portal.example/story/1?Youm7App";
    private static final String LINKED = "https://www.news-portal.example/story/2";

    @Test
    public void loadsTheStoredUrlMovesThroughHistoryAndSharesTheCurrentPage() {
        HomeActivity home = launch();
        // The click on description_layout only works once the slider has at least one loaded
        // slide.
        waitFor(() -> ((SliderLayout) home.findViewById(R.id.slider)).getSliderImageCount() > 0);
        home.findViewById(R.id.description_layout).performClick();
        waitFor(() -> shown(home) instanceof WebViewFragment);
        WebView webView = home.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(webView);
        assertEquals(STORY, page.getLastLoadedUrl());
        assertEquals(View.GONE, home.findViewById(R.id.bubbleTabBar).getVisibility());

        // The two pushed entries leave LINKED as the current page, so prev must go back to STORY
        // and next must return to LINKED.
        page.pushEntryToHistory(STORY);
        page.pushEntryToHistory(LINKED);
        home.findViewById(R.id.btnprev).performClick();
        assertEquals(STORY, webView.getUrl());
        home.findViewById(R.id.btnshare).performClick();
        // Share must send the URL of the page now showing, not the one first loaded.
        assertEquals(STORY, shared());
        home.findViewById(R.id.btnnext).performClick();
        assertEquals(LINKED, webView.getUrl());
        home.findViewById(R.id.btnshare).performClick();
        assertEquals(LINKED, shared());
    }
}
