package com.example.administrator.newyoum7;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.ui.main.MainFragment;
import com.example.administrator.newyoum7.ui.section.SectionFragment;
import com.example.administrator.newyoum7.utils.AppManger;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static com.example.administrator.newyoum7.MoreScreenTest.openMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdsAnalyticsTest extends AppTest {

    @Test
    public void homeBuildsItsAdMapFillsTheBannersAndTheStickyFollowsScrolling() {
        // A fresh empty map lets the wait below tell when this launch has filled it.
        MainFragment.homeAdsList = new HashMap<>();
        MainFragment.isStickyShow = false;
        HomeActivity home = launch();
        RecyclerView feed = home.findViewById(R.id.home_RV);
        waitFor(() -> !MainFragment.homeAdsList.isEmpty() && feed.getAdapter() != null);
        HashMap<String, String> units = new HashMap<>();
        for (String size : new String[]{"TopBanner", "MidBannerOne", "MidBannerTwo", "Sticky"}) units.put(size, "/0000/placeholder-unit");
        assertEquals(units, MainFragment.homeAdsList);
        assertEquals("/0000/placeholder-unit", adIn(home.findViewById(R.id.top_head_dfbAdd), AdSize.LARGE_BANNER).getAdUnitId());
        AdView sticky = adIn(home.findViewById(R.id.sticky_container), AdSize.BANNER);
        assertEquals("/0000/placeholder-unit", sticky.getAdUnitId());
        // A non-null request shows that loading the sticky ad was started, not just that the view
        // was created.
        assertTrue(sticky.getAdRequest() != null);

        View sticker = home.findViewById(R.id.sticky_container);
        // Hidden until the page has been scrolled far enough.
        assertEquals(View.GONE, sticker.getVisibility());
        View root = home.getWindow().getDecorView();
        // A real 480x800 layout gives the scroll view a height; without it scrollTo would stay at
        // 0 and no visibility change would follow.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        NestedScrollView scroll = home.findViewById(R.id.nestedScrollView);
        // At 400 the sticky banner shows and at 200 it hides again, so the scroll threshold lies
        // between those two values.
        scroll.scrollTo(0, 400);
        assertEquals(400, scroll.getScrollY());
        assertEquals(View.VISIBLE, sticker.getVisibility());
        scroll.scrollTo(0, 200);
        assertEquals(View.GONE, sticker.getVisibility());

        // Tapping the tv view opens a screen whose medium_linearAdMob container holds one
        // MEDIUM_RECTANGLE ad.
        tap(home.findViewById(R.id.tv));
        assertEquals(AdSize.MEDIUM_RECTANGLE, adIn(home.findViewById(R.id.medium_linearAdMob), AdSize.MEDIUM_RECTANGLE).getAdSize());
    }

    @Test
    public void adMapTakesOnlyItsScreensUnitsAndOnlyAStickyUnitTurnsTheStickyOn() {
        MainFragment.isStickyShow = false;
        SectionFragment.isStickyShow = false;
        // Gson's fromJson reads leniently, so the unquoted keys and values parse. Home has only a
        // TopBanner, Section has TopBanner and Sticky, and Tv has only Sticky.
        ArrayList<AdsModel> ads = new Gson().fromJson("[{ScreenName:HomeAds,Ads:[{Size:TopBanner,Code:home-top}]},"
                + "{ScreenName:SectionAds,Ads:[{Size:TopBanner,Code:section-top},{Size:Sticky,Code:section-sticky}]},"
                + "{ScreenName:TvAds,Ads:[{Size:Sticky,Code:tv-sticky}]}]", new TypeToken<ArrayList<AdsModel>>() {}.getType());
        // Only the HomeAds units come back, and without a Sticky unit the home flag stays false.
        assertEquals(Collections.singletonMap("TopBanner", "home-top"), AppManger.setData("HomeAds", ads));
        assertFalse(MainFragment.isStickyShow);
        HashMap<String, String> section = AppManger.setData("SectionAds", ads);
        assertEquals(2, section.size());
        assertEquals("section-sticky", section.get("Sticky"));
        // Section's Sticky unit turns on SectionFragment's flag.
        assertTrue(SectionFragment.isStickyShow);
        assertEquals(Collections.singletonMap("Sticky", "tv-sticky"), AppManger.setData("TvAds", ads));
        // The Tv screen's Sticky unit does not set MainFragment's flag, so each screen's units
        // affect only that screen's own flag.
        assertFalse(MainFragment.isStickyShow);
    }

    @Test
    public void screensAndAdClosesReachAnalyticsWithTheirNames() {
        // Cleared first so the comparison below sees only the events this test causes.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(null).getLoggedEvents();
        events.clear();
        MainFragment.homeAdsList = new HashMap<>();
        HomeActivity home = launch();
        waitFor(() -> !MainFragment.homeAdsList.isEmpty());
        openMore(home);
        tap(home.findViewById(R.id.logo_more_constraint));
        home.onBackPressed();
        tap(home.findViewById(R.id.news));
        // Calls the top banner's onAdClosed directly to trigger the ad's analytics event without a
        // real ad.
        adIn(home.findViewById(R.id.top_head_dfbAdd), AdSize.LARGE_BANNER).getAdListener().onAdClosed();
        List<String> sent = new ArrayList<>();
        for (Pair<String, Bundle> e : events) {
            assertEquals(FirebaseAnalytics.Event.SELECT_CONTENT, e.first);
            sent.add(e.second.getString(FirebaseAnalytics.Param.ITEM_NAME) + " / " + e.second.getString(FirebaseAnalytics.Param.CONTENT_TYPE));
        }
        // One event per step, in order. ITEM_NAME names the screen reached, and CONTENT_TYPE names
        // the screen it came from or the ad action.
        assertEquals(Arrays.asList(
                "Android:Home Page / Android:Home Page from Splash Page",
                "Android:More Page / Android:More Page from Home Page",
                "Android:About us Page / Android:About us Page from More Page",
                "Android:More Page / Android:More Page from About us Page",
                "Android:Home Page / Android:Home Page from More Page",
                "Android:Google Ads / Android:Home Page Top Ad Pressed"), sent);
    }
}
