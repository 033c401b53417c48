/*
 * Checks the launch path from the splash activity to the home activity. The first test lets launch
 * go through the splash and then checks the home toolbar, tab bar and main fragment, the token
 * written to preferences and the splash ad image requested from the server. The second builds the
 * splash alone with a shortened delay and checks that a splash paused and stopped starts nothing
 * until it is restarted and resumed.
 */
package com.example.administrator.newyoum7;

import android.view.View;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.main.MainFragment;
import com.example.administrator.newyoum7.ui.splash.SplashActivity;
import com.example.administrator.newyoum7.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void splashHandsOverToHomeWhichShowsToolbarTabsAndMainAndStoresTokenWhileTheSplashShowsItsAd() {
        HomeActivity home = launch();
        for (int id : new int[]{R.id.logo, R.id.search_icon, R.id.noti_icon, R.id.bubbleTabBar}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertTrue(shown(home) instanceof MainFragment);
        // The token is written after launch returns, so it is awaited.
        waitFor(() -> prefs().getString(Constants.Token, null) != null);
        assertNotNull(prefs().getString(Constants.Token, null));
        waitLoaded(splash.findViewById(R.id.ads_splash_image_view));
        assertTrue(server.requests().contains("GET img/splash.png"));
    }

    @Test
    public void leavingTheSplashHoldsBackTheHomeScreenUntilTheUserComesBack() throws InterruptedException {
        // A static field, set before the activity is built; the 1500 ms sleep outlasts this 1000
        // ms delay while the splash is stopped.
        SplashActivity.SPLASH_DISPLAY_LENGTH = 1000;
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop();
        Thread.sleep(1500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        controller.restart().resume();
        // peek leaves the started intent in place; getNextStartedActivity then takes it to check
        // its target.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
