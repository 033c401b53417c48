package com.example.administrator.newyoum7;

import android.view.View;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.main.MainFragment;
import com.example.administrator.newyoum7.utils.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void splashHandsOverToHomeWhichShowsToolbarTabsAndMainAndStoresTokenWhileTheSplashShowsItsAd() {
        HomeActivity home = launch();
        for (int id : new int[]{R.id.logo, R.id.search_icon, R.id.noti_icon, R.id.bubbleTabBar}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertTrue(shown(home) instanceof MainFragment);
        waitFor(() -> prefs().getString(Constants.Token, null) != null);
        assertNotNull(prefs().getString(Constants.Token, null));
        waitLoaded(splash.findViewById(R.id.ads_splash_image_view));
        assertTrue(server.requests().contains("GET img/splash.png"));
    }
}
