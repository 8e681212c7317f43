/*
 * Tests for the splash activity's start-up flow. A good home reply is stored and opens the
 * dashboard, and the splash then finishes. A refused connection, an HTTP error and a failure
 * status each keep the splash open, with an alert for the first two and a toast carrying the
 * server's message for the third. A notification bundle passed to the splash reaches the
 * dashboard, which opens that match only the first time.
 */
package com.belnebex.dream.team.predition.ipl.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_MainDashboadActivity;
import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_MatchSingalDetailsActivity;
import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_SplashPixelScreenActivity;
import com.belnebex.dream.team.predition.ipl.score.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import app.api.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends AppTest {

    @Test
    public void splashKeepsHomeDataAndOpensDashboard() throws Exception {
        Activity splash = Robolectric.buildActivity(Dream_Team_SplashPixelScreenActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(Dream_Team_MainDashboadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The stored home data includes a team name from the reply.
        assertTrue(DateUtils.getStoredData(splash).contains("Northern Lions"));
    }

    @Test
    public void splashReportsErrorsAndStays() throws Exception {
        // Server down: the default error in an alert.
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket straight away leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AppConstants.BASE_URL = "http://localhost:" + closedPort + "/";
        Activity splash = Robolectric.buildActivity(Dream_Team_SplashPixelScreenActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(AppConstants.DEFAULT_ERROR, shadowOf(alert).getMessage().toString());
        // On failure, no dashboard is started and the splash stays open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // An HTTP error reply (a path the server doesn't have): the same alert.
        AppConstants.BASE_URL = "http://localhost:" + server.port() + "/missing/";
        Activity refused = Robolectric.buildActivity(Dream_Team_SplashPixelScreenActivity.class).setup().get();
        // The earlier alert is still the latest one until a new dialog appears, so the wait is for
        // a different dialog rather than for any dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != alert);
        assertEquals(AppConstants.DEFAULT_ERROR, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // A failure status: the server's message in a toast, nothing kept, no dashboard.
        AppConstants.BASE_URL = "http://localhost:" + server.port() + "/";
        // The toast must show exactly this message.
        server.home.addProperty("maintenanceMessage", "Back after maintenance at 6 PM");
        Activity second = Robolectric.buildActivity(Dream_Team_SplashPixelScreenActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Back after maintenance at 6 PM", ShadowToast.getTextOfLatestToast());
        // With a failure status nothing is stored, so the stored data is the empty string.
        assertEquals("", DateUtils.getStoredData(second));
        // Idling for 500 ms lets any delayed navigation run before the test checks that nothing
        // was started.
        idleFor(500);
        assertNull(shadowOf(second).getNextStartedActivity());
        assertFalse(second.isFinishing());
    }

    @Test
    public void notificationBundleOpensItsMatchOnce() throws Exception {
        server.home.remove("homeDiloage");
        // The bundle is a JSON string; the match screen gets its values as the extras matchID,
        // team1Name and team2Name.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Dream_Team_SplashPixelScreenActivity.class)
                .putExtra("bundle", "{\"matchId\":\"1001\",\"team1Name\":\"Northern Lions\","
                        + "\"team2Name\":\"Southern Eagles\"}");
        Activity splash = Robolectric.buildActivity(Dream_Team_SplashPixelScreenActivity.class, start).setup().get();
        Intent toDashboard = nextStarted(splash);
        Dream_Team_MainDashboadActivity dashboard = Robolectric.buildActivity(
                Dream_Team_MainDashboadActivity.class, toDashboard).setup().get();
        // The dashboard opens the match from the bundle in its starting intent, with no further
        // tap.
        Intent match = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Dream_Team_MatchSingalDetailsActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("1001", match.getStringExtra("matchID"));
        assertEquals("Northern Lions", match.getStringExtra("team1Name"));
        assertEquals("Southern Eagles", match.getStringExtra("team2Name"));

        // Handling the home data a second time starts nothing, so the bundle is used only once.
        dashboard.handleHomeData(dashboard, Dream_Team_MainDashboadActivity.homeData);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        // A new dashboard built from the same intent also starts nothing after idling for 1100 ms,
        // so the once-only rule holds across instances as well.
        Activity again = Robolectric.buildActivity(Dream_Team_MainDashboadActivity.class, toDashboard).setup().get();
        idleFor(1100);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
