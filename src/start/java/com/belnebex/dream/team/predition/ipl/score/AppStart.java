/*
 * Runs the app end to end under Robolectric. main starts StubServer, passes its address to the
 * test through a system property, runs the Device test class, prints each failure's trace and
 * exits with 0 only on success. The test points AppConstants.BASE_URL at that server and launches
 * the manifest's launcher activity. It then polls the main looper until that activity starts
 * another, builds the dashboard from that intent, and prints the action bar title, tabs, slider
 * page count and first-tab rows.
 */
package com.belnebex.dream.team.predition.ipl.score;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_MainDashboadActivity;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;

import app.adapter.MatchAdapter;
import app.api.AppConstants;
import app.model.MatchInfo;
import stubserver.StubServer;

/**
 * The app's start on this machine, whose Android host is Robolectric: starts the stub server,
 * launches the manifest's launcher activity as a device would, waits for the dashboard and prints
 * what it shows.
 */
public class AppStart {

    public static void main(String[] args) throws Exception {
        // The port asked for is 0; the port actually in use is read back from server.port().
        StubServer server = StubServer.start(0);
        // JUnitCore creates the test class itself, so the address reaches it through a system
        // property instead of a parameter.
        System.setProperty("stub.server", "http://localhost:" + server.port() + "/");
        // what a device's VM reports: Retrofit then hands its callbacks to the main thread
        System.setProperty("java.vm.name", "Dalvik");
        // The call blocks until the test ends, and only then is the server stopped.
        Result result = JUnitCore.runClasses(Device.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // System.exit turns the result into the process status and ends any non-daemon threads
        // still alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Device {

        @Test
        public void launch() throws Exception {
            // Set before the splash is created, so ApiClient builds its Retrofit for this server.
            AppConstants.BASE_URL = System.getProperty("stub.server");
            Context context = RuntimeEnvironment.getApplication();
            // a device creates the manifest's providers when the app starts; Robolectric does not
            Robolectric.setupContentProvider(PicassoProvider.class);
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // setup() drives the activity through create, start and resume, as a real launch does.
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            Intent next = null;
            // Polls at most 200 times. Each pass sleeps 50 ms of real time for network threads,
            // then runs 100 ms of main-looper time, so the splash has about 10 seconds of real
            // time to start the next activity.
            for (int i = 0; i < 200 && next == null; i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // getNextStartedActivity removes the intent it returns, so the one found is kept
                // in next.
                next = Shadows.shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("the splash did not open the dashboard");
            }
            // The dashboard is built from the intent the splash sent, so it sees the same extras.
            Dream_Team_MainDashboadActivity dashboard = Robolectric.buildActivity(
                    Dream_Team_MainDashboadActivity.class, next).setup().get();
            // Runs two seconds of main-looper time, so work posted to the main thread, such as
            // Retrofit callbacks, finishes before the views are read.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            System.out.println("Action bar: " + ((TextView) dashboard.getSupportActionBar().getCustomView()
                    .findViewById(com.belnebex.dream.team.predition.ipl.scoresss.R.id.action_bar_title)).getText());
            StringBuilder tabs = new StringBuilder();
            for (int i = 0; i < dashboard.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = dashboard.tabLayout.getTabAt(i);
                // Labels are trimmed so the printed list has no stray spaces.
                tabs.append("[").append(tab.getText().toString().trim()).append("] ");
            }
            System.out.println("Tabs: " + tabs.toString().trim());
            System.out.println("Slider pages: " + dashboard.bannerPager.getAdapter().getItemCount());
            // Reads the adapter's list directly, so ad slots appear as null entries.
            ArrayList<MatchInfo> rows = ((MatchAdapter) dashboard.allFragment.recyclerView.getAdapter()).list;
            System.out.println("First tab, " + rows.size() + " rows:");
            for (MatchInfo row : rows) {
                // A null entry is printed as "(ad)" instead of match details.
                System.out.println(row == null ? "  (ad)" : "  " + row.getSeriesName() + ": " + row.getTeam1Name()
                        + " vs " + row.getTeam2Name() + ", " + row.getStartDate());
            }
        }
    }
}
