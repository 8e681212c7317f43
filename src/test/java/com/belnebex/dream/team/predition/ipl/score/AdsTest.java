/*
 * Checks that AdManager fetches the served ad settings and acts on them. Each test edits the stub
 * server's ad JSON through settings() and placement(), then calls fetchConfig(). It then checks
 * AdManager's static fields, the house ads placed into layouts, or the dialogs shown.
 * fetchConfig() counts completed configs in configured and waits for either a new callback or a
 * new latest dialog, because a redirect or an offline start shows a dialog instead of calling
 * back. A plain Activity is built before each test, and AppTest resets AdManager's statics, so
 * every test starts from a first run.
 */
package com.belnebex.dream.team.predition.ipl.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnebex.dream.team.predition.ipl.scoresss.R;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTest {

    /**
     * Host for every AdManager call, and the context whose shared preferences the first test reads
     * back.
     */
    private Activity activity;
    /**
     * How many times the config callback has run in this test; JUnit makes a new instance per
     * test, so it starts at 0.
     */
    private int configured;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Fetches the served settings as the splash does and waits until the callback or a dialog. */
    private void fetchConfig() throws InterruptedException {
        // The count and the latest dialog are captured before the call, so a second fetchConfig()
        // in the same test waits for its own result and not for a dialog already on screen.
        int before = configured;
        Dialog dialog = ShadowDialog.getLatestDialog();
        AdManager.getInstance().fetchConfig(activity, () -> configured++);
        waitFor(() -> configured > before || ShadowDialog.getLatestDialog() != dialog);
    }

    /**
     * Changes made here are what the next fetch serves, because AppTest reloads the server data
     * before each test.
     */
    private JsonObject settings() {
        return server.ads.getAsJsonObject("APP_SETTINGS");
    }

    /**
     * One platform's entry under PLACEMENT, such as "StartApp" or "Softag", whose ad_showAdStatus
     * the tests switch off.
     */
    private JsonObject placement(String platform) {
        return server.ads.getAsJsonObject("PLACEMENT").getAsJsonObject(platform);
    }

    @Test
    public void fetchConfigKeepsAndAppliesSettingsAndHouseAdsFillPlaceholders() throws Exception {
        // The distinct values 5 and 4 show that each setting lands in its own field,
        // mainClickCount and innerClickCount.
        settings().addProperty("app_mainClickCntSwAd", 5);
        settings().addProperty("app_innerClickCntSwAd", 4);
        placement("StartApp").addProperty("ad_showAdStatus", 0);
        fetchConfig();
        assertEquals(1, configured);
        // The whole response is kept in preferences named after the package, under "response"; the
        // first MORE_APP name read from it shows the kept JSON is the served one.
        String kept = activity.getSharedPreferences(activity.getPackageName(), 0).getString("response", "");
        assertEquals("Score Buddy", new JSONObject(kept).getJSONArray("MORE_APP").getJSONObject(0).getString("app_name"));
        assertEquals("http://localhost:" + server.port() + "/static/privacy.html", AdManager.privacyPolicyLink);
        assertEquals(5, AdManager.mainClickCount);
        assertEquals(4, AdManager.innerClickCount);
        // AppTest resets softagShowStatus to 0, so reading 1 shows it came from the served Softag
        // placement; StartApp's 0 comes from the edit above.
        assertEquals(1, AdManager.softagShowStatus);
        assertEquals(0, AdManager.startAppShowStatus);

        // Admob and Audience Network fail, StartApp and AppNext have no native banner: the house ad.
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        LinearLayout nativeBanner = new LinearLayout(activity);
        LinearLayout nativeAd = new LinearLayout(activity);
        screen.addView(nativeBanner);
        screen.addView(nativeAd);
        activity.setContentView(screen);
        AdManager.getInstance().loadNativeBannerAds(activity, nativeBanner, AdManager.admobBanner1, AdManager.fbNativeBanner1);
        // The wait covers the icon's drawable because the image arrives after the text is bound;
        // the 500 ms idle afterwards lets any later work run before the single-child check.
        waitFor(() -> nativeBanner.getChildCount() > 0
                && ((ImageView) nativeBanner.findViewById(R.id.icon)).getDrawable() != null);
        idleFor(500);
        assertEquals(1, nativeBanner.getChildCount());
        assertEquals("Score Buddy", ((TextView) nativeBanner.findViewById(R.id.primary)).getText().toString());
        assertEquals("Live scores at a glance.", ((TextView) nativeBanner.findViewById(R.id.secondary)).getText().toString());

        // The next house ad is the next app of MORE_APP, in the large layout.
        AdManager.getInstance().loadNativeAds(activity, nativeAd, AdManager.admobNative1, AdManager.fbNative1);
        // media_view is the large layout's image, so its drawable marks the second house ad as
        // fully loaded.
        waitFor(() -> nativeAd.getChildCount() > 0
                && ((ImageView) nativeAd.findViewById(R.id.media_view)).getDrawable() != null);
        idleFor(500);
        assertEquals(1, nativeAd.getChildCount());
        assertEquals("Quiz Arena", ((TextView) nativeAd.findViewById(R.id.primary)).getText().toString());
        assertEquals("Test your sports knowledge.", ((TextView) nativeAd.findViewById(R.id.body)).getText().toString());
    }

    @Test
    public void interstitialShowsHouseAdOrGoesOnWhenNoPlatformHasOne() throws Exception {
        // A one-element array lets the lambdas increment the count.
        int[] finished = {0};
        fetchConfig();
        // initAds comes before showInterstitial, passing the Admob and Audience Network
        // interstitial ids.
        AdManager.getInstance().initAds(activity, AdManager.admobInterstitial1, AdManager.fbInterstitial1);
        AdManager.getInstance().showInterstitial(activity, () -> finished[0]++);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog houseAd = ShadowDialog.getLatestDialog();
        assertTrue(houseAd.isShowing());
        assertEquals("Score Buddy", ((TextView) houseAd.findViewById(R.id.native_ad_title)).getText().toString());
        // After half a second the callback has still not run: the house ad holds the flow until it
        // is closed.
        idleFor(500);
        assertEquals(0, finished[0]);
        // Closing through ImgClose both dismisses the dialog and runs the callback, exactly once.
        houseAd.findViewById(R.id.ImgClose).performClick();
        idleFor(100);
        assertFalse(houseAd.isShowing());
        assertEquals(1, finished[0]);

        // Softag off: every stand-in fails and the callback runs without a dialog.
        placement("Softag").addProperty("ad_showAdStatus", 0);
        // The status is refetched and asserted before showing, so the second showInterstitial runs
        // with Softag off.
        fetchConfig();
        assertEquals(0, AdManager.softagShowStatus);
        AdManager.getInstance().showInterstitial(activity, () -> finished[0]++);
        waitFor(() -> finished[0] == 2);
        // The latest dialog is still the first house ad, so the callback at 2 came with no new
        // dialog.
        assertSame(houseAd, ShadowDialog.getLatestDialog());
    }

    @Test
    public void redirectAndNeedInternetStopTheStart() throws Exception {
        // Redirect on, with a new package: the fetch shows the install dialog and never calls
        // back.
        settings().addProperty("app_redirectOtherAppStatus", 1);
        settings().addProperty("app_newPackageName", "com.example.newapp");
        fetchConfig();
        Dialog install = ShadowDialog.getLatestDialog();
        assertNotNull(install);
        assertTrue(install.isShowing());
        assertEquals("Install Now", ((TextView) install.findViewById(R.id.update)).getText().toString());
        // configured stays 0 after half a second, so the install dialog stops the start.
        idleFor(500);
        assertEquals(0, configured);

        // The kept app_needInternet is checked first: online the start goes on, offline it stops.
        settings().addProperty("app_redirectOtherAppStatus", 0);
        settings().addProperty("app_needInternet", 1);
        fetchConfig();
        // Robolectric has an active network by default, so with app_needInternet set the callback
        // still runs.
        assertEquals(1, configured);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees itself offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        fetchConfig();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
        assertEquals("Internet Alert", shadowOf(alert).getTitle().toString());
        // configured stays at 1: offline, the alert replaces the callback.
        idleFor(500);
        assertEquals(1, configured);
        // its one button closes the app
        Button ok = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        // The positive button is the one shown; clicking it must finish the host activity.
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        idleFor(100);
        assertTrue(activity.isFinishing());
    }
}
