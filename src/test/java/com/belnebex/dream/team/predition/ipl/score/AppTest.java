package com.belnebex.dream.team.predition.ipl.score;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_MainDashboadActivity;
import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_SplashPixelScreenActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import app.api.AppConstants;
import stubserver.StubServer;

/**
 * What every test shares: the stub server with fresh data, the app pointed at it, the providers a
 * device would create, and AdManager's counters as a new process has them.
 */
public abstract class AppTest {

    /**
     * Static and shared by every test class, so the server starts once per JVM. Tests read
     * server.port() rather than a fixed port.
     */
    public static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs for each subclass, and the null check keeps it to one server.
        if (server == null) {
            server = StubServer.start(0);
        }
    }

    @Before
    public void resetApp() throws Exception {
        // Tests change the served JSON, so it is reloaded before each one.
        server.reload();
        // Set every time because a test may change BASE_URL (MatchTest appends "missing/").
        AppConstants.BASE_URL = "http://localhost:" + server.port() + "/";
        Robolectric.setupContentProvider(PicassoProvider.class);
        // AdManager's counters are static and outlive a test. Without this reset, whether a tap is
        // an ad turn would depend on the test run before.
        AdManager.instance = null;
        AdManager.prefs = null;
        AdManager.shownAdCount = 0;
        AdManager.bannerRequestCount = -1;
        AdManager.nativeRequestCount = -1;
        AdManager.interstitialRequestCount = -1;
        AdManager.interstitialShowCount = -1;
        AdManager.nativeBannerRequestCount = -1;
        AdManager.adShowStatus = 1;
        AdManager.softagShowStatus = 0;
        AdManager.mainClickCount = 0;
        AdManager.innerClickCount = 0;
    }

    /** Runs the main looper, its clock going with the real one, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms looper time and 20 ms sleep: about 10 s of looper clock and
        // 20 s of real time before it fails.
        for (int i = 0; i < 500; i++) {
            idleFor(20);
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep lets the server and network threads answer between idles.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Lets delayed work (the lists' one-second start, the drawer's close) run. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept from inside the
        // condition.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the app as its launcher does and returns the dashboard that the splash opens. */
    public static Dream_Team_MainDashboadActivity launchDashboard() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(Dream_Team_SplashPixelScreenActivity.class).setup().get();
        Dream_Team_MainDashboadActivity dashboard = Robolectric.buildActivity(
                Dream_Team_MainDashboadActivity.class, nextStarted(splash)).setup().get();
        // 1100 ms covers the lists' one-second start.
        idleFor(1100);
        return dashboard;
    }

    /**
     * Drags a finger down the view far enough to start a refresh, as a user pulls, then calls the
     * listener as the spinner does when its animation ends (view animations don't run here).
     */
    public static void pull(SwipeRefreshLayout view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Starts at y 10 and moves in 30 px steps to 600: 20 moves, timed by distance, then up at
        // 700 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(view.isRefreshing());
        // Read by reflection from the library's private field, so this breaks if
        // SwipeRefreshLayout renames mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }
}
