/*
 * Drives the dashboard from a real launch. launchDashboard() builds the splash, follows the intent
 * it starts and builds the dashboard from it. Each test then changes server.home or server.matches
 * and either launches again or calls refresh() to see the change applied. The tests cover the tabs
 * and tab mode chosen from the sport flags, list order with ad rows, opening a match from the
 * slider and from the rows, sharing with and without an image, back handling through the drawer
 * and the rate screen, pull-to-refresh, and the home popup's keep rules, read back through
 * DateUtils. row() scrolls and waits, because RecyclerView binds holders only for laid-out
 * positions.
 */
package com.belnebex.dream.team.predition.ipl.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_MainDashboadActivity;
import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_MatchSingalDetailsActivity;
import com.belnebex.dream.team.predition.ipl.score.util.DateUtils;
import com.belnebex.dream.team.predition.ipl.scoresss.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.MatchAdapter;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTest {

    @Test
    public void tabsFollowFlagsAndListsPutUpcomingFirstWithAdRows() throws Exception {
        Dream_Team_MainDashboadActivity dashboard = launchDashboard();
        // Four tabs come from the served flags, and with that many the bar is scrollable.
        assertEquals(TabLayout.MODE_SCROLLABLE, dashboard.tabLayout.getTabMode());
        assertEquals(List.of(" All ", " Cricket ", " football ", " BasketBall "), titles(dashboard));
        // upcoming in response order, then past reversed; an ad row before every fourth match
        List<String> ids = new ArrayList<>();
        // Ad rows are null entries in the adapter's list; mapping them to "" lets the whole order
        // be compared as strings.
        dashboard.allFragment.adapter.list.forEach(m -> ids.add(m == null ? "" : m.getMatchId()));
        // Ads sit at positions 4 and 9, each after four matches: 1001, 1002, 2001, 2003, ad, 3001,
        // 3003, 3002, 2002, ad, 1003.
        assertEquals(List.of("1001", "1002", "2001", "2003", "", "3001", "3003", "3002", "2002", "", "1003"), ids);
        RecyclerView list = dashboard.allFragment.recyclerView;
        // Position 4 must bind the ad holder, not a match row.
        assertTrue(row(list, 4) instanceof MatchAdapter.AdHolder);
        TextView team1 = row(list, 0).itemView.findViewById(R.id.txtTeam1Name);
        assertEquals("Northern Lions", team1.getText().toString());

        // football alone makes the tabs scrollable too
        server.home.addProperty("isCricket", "0");
        // With cricket and kabaddi off, only All and football remain, yet the mode stays
        // scrollable.
        server.home.addProperty("isKabaddi", "0");
        dashboard = launchDashboard();
        assertEquals(TabLayout.MODE_SCROLLABLE, dashboard.tabLayout.getTabMode());
        assertEquals(List.of(" All ", " football "), titles(dashboard));

        // only cricket, and no matches: two fixed tabs and the empty text
        server.home.addProperty("isCricket", "1");
        server.home.addProperty("isFootbal", "0");
        // An empty matches array leaves every list empty.
        server.matches.add("matches", new JsonArray());
        dashboard = launchDashboard();
        // Two tabs give fixed mode.
        assertEquals(TabLayout.MODE_FIXED, dashboard.tabLayout.getTabMode());
        assertEquals(List.of(" All ", " Cricket "), titles(dashboard));
        TextView empty = dashboard.cricketFragment.emptyText;
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("Oops! No Matches Live As Of Now!", empty.getText().toString());
    }

    @Test
    public void sliderAndRowTapsOpenTheMatch() throws Exception {
        Dream_Team_MainDashboadActivity dashboard = launchDashboard();
        // Slider position 1 is match 2001.
        row(dashboard.bannerPager, 1).itemView.performClick();
        assertMatch(nextStarted(dashboard), "2001", "River City FC", "Harbour United");

        // the first row tap is an ad turn (a house ad); the match opens when it is closed
        RecyclerView list = dashboard.allFragment.recyclerView;
        row(list, 0).itemView.performClick();
        // After the tap a house ad dialog is showing and no activity has started yet.
        idleFor(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        // Dismissing the dialog is what lets the match open; nextStarted() polls until it does.
        ShadowDialog.getLatestDialog().dismiss();
        assertMatch(nextStarted(dashboard), "1001", "Northern Lions", "Southern Eagles");
        // the next one is not: the match opens at once
        row(list, 1).itemView.performClick();
        // No wait is needed this time, so the started intent is read directly.
        assertMatch(shadowOf(dashboard).getNextStartedActivity(), "1002", "Coastal Kings", "Mountain Riders");
    }

    @Test
    public void shareAppSendsTheImageOrTheText() throws Exception {
        Dream_Team_MainDashboadActivity dashboard = launchDashboard();
        // The served shareMessage is the text in both the image share and the text share.
        String message = server.home.get("shareMessage").getAsString();
        String write = "android.permission.WRITE_EXTERNAL_STORAGE";
        // the storage permission is asked for first; once granted, the share goes on
        dashboard.shareAppMenu.performClick();
        // The first click only asks for WRITE_EXTERNAL_STORAGE.
        assertEquals(write, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
        // Clearing earlier starts leaves the share chooser as the next intent nextStarted() finds.
        shadowOf(dashboard).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        // Robolectric does not answer the request, so the grant is set on the shadow and the
        // result is delivered by hand.
        dashboard.onRequestPermissionsResult(74, new String[] {write}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent send = chosen(nextStarted(dashboard), "image/*", message);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("share.png"));
        // The saved FantasyTeam11/share.png has the same length as the stub server's file, so the
        // whole image was written.
        assertEquals(new File("stubs/server/data/static/share.png").length(),
                new File(Environment.getExternalStorageDirectory(), "FantasyTeam11/share.png").length());

        // an image that can't be downloaded: only the text goes, and no file is kept
        server.home.addProperty("shareUrl", "/static/missing.png");
        // Launching again makes the dashboard read the changed home data.
        dashboard = launchDashboard();
        dashboard.shareAppMenu.performClick();
        assertNull(chosen(nextStarted(dashboard), "text/plain", message).getParcelableExtra(Intent.EXTRA_STREAM));
        // No partial file is left behind for the failed download.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "FantasyTeam11/missing.png").exists());

        // without a share image only the text goes
        server.home.addProperty("shareUrl", "");
        dashboard = launchDashboard();
        dashboard.shareAppMenu.performClick();
        assertNull(chosen(nextStarted(dashboard), "text/plain", message).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backClosesTheDrawerOrAsksToRate() throws Exception {
        Dream_Team_MainDashboadActivity dashboard = launchDashboard();
        DrawerLayout drawer = dashboard.drawerLayout;
        // The navigation icon sits in the action bar's custom view; tapping it starts opening the
        // drawer.
        dashboard.getSupportActionBar().getCustomView().findViewById(R.id.imgNavigation).performClick();
        // computeScroll is the drawer's step in each drawn frame, which Robolectric doesn't draw
        waitFor(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(GravityCompat.START); });
        // With the drawer open, back closes it instead of leaving, and nothing is started.
        dashboard.onBackPressed();
        waitFor(() -> { drawer.computeScroll(); return !drawer.isDrawerOpen(GravityCompat.START); });
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // With the drawer closed, back opens RateActivity.
        dashboard.onBackPressed();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(RateActivity.class.getName(), next.getComponent().getClassName());
        RateActivity rate = Robolectric.buildActivity(RateActivity.class, next).setup().get();
        rate.findViewById(R.id.btnRate).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        // btnRate opens the store's details page for this package as an ACTION_VIEW market URI.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + rate.getPackageName(),
                store.getAction() + " " + store.getDataString());
        rate.findViewById(R.id.btnExit).performClick();
        // btnExit finishes the rate screen.
        assertTrue(rate.isFinishing());
    }

    @Test
    public void pullToRefreshAppliesTheNewHomeData() throws Exception {
        Dream_Team_MainDashboadActivity dashboard = launchDashboard();
        // Three slides are served at first.
        assertEquals(3, dashboard.bannerPager.getAdapter().getItemCount());
        JsonArray one = new JsonArray();
        // Only the third slide is kept, so after the refresh the pager must show one page.
        one.add(server.home.getAsJsonArray("homeSlider").get(2));
        server.home.add("homeSlider", one);
        refresh(dashboard);
        // The spinner stops once the new home data is applied.
        assertFalse(dashboard.swipeRefresh.isRefreshing());
        assertEquals(1, dashboard.bannerPager.getAdapter().getItemCount());
    }

    @Test
    public void homePopupIsKeptByItsRulesAndOpensOnce() throws Exception {
        // the served popup (id 1, a package not saved yet) is kept at the start
        Dream_Team_MainDashboadActivity dashboard = launchDashboard();
        ShadowActivity shadow = shadowOf(dashboard);
        // At launch the served popup is pending, its id 1 is recorded, and nothing opens.
        assertPopup(dashboard, true, "1");
        assertNull(shadow.getNextStartedActivity());
        // the same id again: the kept one opens, the new one is not kept
        refresh(dashboard);
        // On a refresh with the same id, the kept popup's match opens.
        assertEquals(Dream_Team_MatchSingalDetailsActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        // The pending popup is used up, and the last id stays 1.
        assertPopup(dashboard, false, "1");
        // a new id with a package already saved: not kept, and nothing opens again
        JsonObject popup = server.home.getAsJsonObject("homeDiloage");
        // Id 2 with the package already saved: nothing is kept or opened, and the last id stays 1.
        popup.addProperty("id", "2");
        refresh(dashboard);
        assertNull(shadow.getNextStartedActivity());
        assertPopup(dashboard, false, "1");
        // a new id with a new package: kept
        popup.addProperty("packagename", "com.example.quizarena");
        // A new package and matchId P2 make the popup worth keeping.
        popup.addProperty("matchId", "P2");
        refresh(dashboard);
        // It is kept, and the last id becomes 2.
        assertPopup(dashboard, true, "2");
        // the same id, forced: the kept one opens and the forced one is kept
        popup.addProperty("isForce", "1");
        // Same id 2, now forced, carrying matchId P3.
        popup.addProperty("matchId", "P3");
        refresh(dashboard);
        // The refresh opens the pending P2 first.
        assertEquals("P2", shadow.getNextStartedActivity().getStringExtra("matchID"));
        assertPopup(dashboard, true, "2");
        // The forced popup replaces it as pending, so the pending match is now P3.
        assertEquals("P3", DateUtils.getPendingMatch(dashboard).getMatchId());
    }

    /** Pulls the dashboard's list down and waits until the home answer is applied. */
    private static void refresh(Dream_Team_MainDashboadActivity dashboard) throws Exception {
        // pull() leaves the dashboard's isRefreshing flag set; waiting for it to clear means the
        // home answer has been applied.
        pull(dashboard.swipeRefresh);
        assertTrue(dashboard.isRefreshing);
        waitFor(() -> !dashboard.isRefreshing);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        // Holders exist only after layout passes on the main looper, so the holder is polled for
        // after scrolling.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static Intent chosen(Intent chooser, String type, String text) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real SEND intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Action, type and text are joined so a mismatch shows all three at once.
        assertEquals(Intent.ACTION_SEND + " " + type + " " + text,
                send.getAction() + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        return send;
    }

    private static void assertMatch(Intent intent, String id, String team1, String team2) {
        assertEquals(Dream_Team_MatchSingalDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // These are the three extras the match screen is opened with.
        assertEquals(List.of(id, team1, team2), List.of(intent.getStringExtra("matchID"),
                intent.getStringExtra("team1Name"), intent.getStringExtra("team2Name")));
    }

    private static List<String> titles(Dream_Team_MainDashboadActivity dashboard) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < dashboard.tabLayout.getTabCount(); i++) {
            out.add(dashboard.tabLayout.getTabAt(i).getText().toString());
        }
        return out;
    }

    private static void assertPopup(Dream_Team_MainDashboadActivity dashboard, boolean pending, String lastId) {
        // The pending flag and the last recorded id are checked together after every popup step.
        assertEquals(pending, DateUtils.hasPendingMatch(dashboard));
        assertEquals(lastId, DateUtils.getLastMatchId(dashboard));
    }
}
