package com.example.administrator.newyoum7;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.splash.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import newsapi.NewsApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the news API stand-in, points the app at it and starts the app as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected NewsApiServer server;
    protected ActivityController<HomeActivity> homeController;

    @Before
    public void startServer() throws Exception {
        server = NewsApiServer.start(0);
        server.pointAppAt();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        // Pending main-looper messages (e.g. ButterKnife's re-enabling of taps) run before the end.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    protected HomeActivity launch() {
        return launch(50);
    }

    /** Splash, then the intent its timer starts (after splashDelay ms), as HomeActivity. */
    protected HomeActivity launch(int splashDelay) {
        SplashActivity.SPLASH_DISPLAY_LENGTH = splashDelay;
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        homeController = Robolectric.buildActivity(HomeActivity.class, started).setup();
        return homeController.get();
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }
}
