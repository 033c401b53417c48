package com.example.administrator.newyoum7;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.network.ApiClient;
import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.splash.SplashActivity;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsapi.NewsApiServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the news API stand-in, points the app at it and starts the app as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected NewsApiServer server;
    protected ActivityController<HomeActivity> homeController;
    protected SplashActivity splash;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server, stopped in stopServer, so answers and recorded requests
        // do not leak between tests.
        server = NewsApiServer.start(0);
        // ApiClient reads its base URLs on every call, so pointing them now affects this test's
        // launch.
        server.pointAppAt();
        // Picasso.get() needs its provider to have run; setting it up here lets image loads find a
        // context.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        // Pending main-looper messages (e.g. ButterKnife's re-enabling of taps) run before the end.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    protected HomeActivity launch() {
        // A 50 ms splash keeps tests fast; Launcher passes the app's real length instead.
        return launch(50);
    }

    /** Splash, then the intent its timer starts (after splashDelay ms), as HomeActivity. */
    protected HomeActivity launch(int splashDelay) {
        // The static field is written before the activity is built, so its timer reads the new
        // delay.
        SplashActivity.SPLASH_DISPLAY_LENGTH = splashDelay;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The timer's startActivity is only recorded, so HomeActivity is built by hand from the
        // recorded intent, keeping its extras.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        homeController = Robolectric.buildActivity(HomeActivity.class, started).setup();
        return homeController.get();
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 30 s. Each 20 ms round idles the main looper so posted callbacks run.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Fails instead of hanging when the condition never holds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until each image view shows what Picasso loaded; it hands images over in batches after a delay on its clock. */
    protected static void waitLoaded(View... images) {
        waitFor(() -> {
            // Moves the looper clock 250 ms per round so Picasso's delayed batch is delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            for (View image : images) {
                // Matched by simple class name: only Picasso's own drawable counts as loaded; a
                // drawable set any other way does not.
                if (((ImageView) image).getDrawable() == null
                        || !((ImageView) image).getDrawable().getClass().getSimpleName().equals("PicassoDrawable")) return false;
            }
            return true;
        });
    }

    protected Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** No call of the main API client is queued or in flight, so every answer is posted to the main looper. */
    protected static boolean quiet() {
        // Checks only the main client; clients for other URLs have their own OkHttpClient and
        // dispatcher.
        Dispatcher calls = ((OkHttpClient) ApiClient.getApiClient().callFactory()).dispatcher();
        // Both counts matter: a call still waiting in the queue will also post an answer.
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /** Runs the main looper until the main client is quiet and its answers are handled. */
    protected static void settle() {
        waitFor(AppTest::quiet);
        // Quiet means every answer has been posted; this idle runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pull gesture ends in the listener the screen gave its SwipeRefreshLayout (its animation needs a real frame). */
    protected static void pullToRefresh(Fragment screen) {
        SwipeRefreshLayout swipe = screen.getView().findViewById(R.id.swipRefresh);
        // Reads SwipeRefreshLayout's private mListener by reflection, so a renamed field in the
        // library breaks this helper.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        settle();
    }

    protected static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the Wi-Fi network that ConnectivityManager reports as active, either connected or
        // disconnected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** The app's own preferences file. */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
    }

    /** Taps a view, then runs what the tap posted (ButterKnife re-enables taps on the main looper). */
    protected static void tap(View v) {
        // Fails when the view has no click listener.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the row at position as the list last laid it out, or null if it has none. */
    protected static View item(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Null for a row that was not part of the last layout.
        return h == null ? null : h.itemView;
    }

    protected static View item(View root, int listId, int position) {
        return item((RecyclerView) root.findViewById(listId), position);
    }

    /** Lays the list out at its full height, so every row is bound, and returns the row at position. */
    protected static View row(RecyclerView rv, int position) {
        // An UNSPECIFIED height lets the list grow to hold every row; the width is fixed at 1080.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(0, UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return item(rv, position);
    }

    /** The one ad of that size the container holds. */
    protected static AdView adIn(ViewGroup container, AdSize size) {
        // Exactly one child; none or more fails.
        assertEquals(1, container.getChildCount());
        AdView ad = (AdView) container.getChildAt(0);
        assertEquals(size, ad.getAdSize());
        return ad;
    }

    /** The intent the last started chooser carries. */
    protected static Intent chosen() {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Text the last share chooser carried. */
    protected static String shared() {
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    protected static List<Integer> savedEpisodes() {
        List<Integer> ids = new ArrayList<>();
        // Episode ids in the order they are saved in preferences.
        for (VideoPublicationsModel m : AppManger.getEpisodeFromSharedPrefs(RuntimeEnvironment.getApplication()).getFavEpisode()) ids.add(m.getEpisodeID());
        return ids;
    }
}
