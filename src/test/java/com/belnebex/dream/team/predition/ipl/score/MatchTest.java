/*
 * Opens the match screen with the extras it expects and checks what it shows from the stub server.
 * The checks cover the details web views, the expert team rows and the team preview they open, the
 * empty texts for a match without data, the error dialogs, and pull-to-refresh on the teams tab.
 * Before each test clearStatics() resets the static matchData and selectedMatch, so no match
 * carries over between tests. open() builds the activity inside a block synchronized on server.
 * teamRows() measures and lays out the team list by hand so that every row has a holder to read.
 */
package com.belnebex.dream.team.predition.ipl.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_MatchSingalDetailsActivity;
import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_PrimeTamPreviewActivity;
import com.belnebex.dream.team.predition.ipl.scoresss.R;
import com.google.gson.JsonObject;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.adapter.TeamListAdapter;
import app.api.AppConstants;
import app.ui.fragment.MatchDetailFragment;
import app.ui.fragment.TeamPreviewFragment;

@RunWith(RobolectricTestRunner.class)
public class MatchTest extends AppTest {

    @Before
    public void clearStatics() {
        // Both fields are static, so a value left by an earlier test would leak into the next one.
        Dream_Team_MatchSingalDetailsActivity.matchData = null;
        TeamListAdapter.selectedMatch = null;
    }

    /** Opens the match screen with the extras DateUtils.openMatch gives it. */
    private Dream_Team_MatchSingalDetailsActivity open(String id, String team1, String team2) throws Exception {
        // The same three extras that DashboardTest's assertMatch reads from the intents that open
        // this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dream_Team_MatchSingalDetailsActivity.class)
                .putExtra("team1Name", team1).putExtra("team2Name", team2).putExtra("matchID", id);
        Dream_Team_MatchSingalDetailsActivity match;
        // a device lays the screen out before any answer can arrive: hold the server's answers till then
        synchronized (server) {
            match = Robolectric.buildActivity(Dream_Team_MatchSingalDetailsActivity.class, intent).setup().get();
        }
        // The title comes from the extras alone, so it is already set before any data loads.
        assertEquals(team1 + " vs " + team2, match.actionBarTitle.getText().toString());
        return match;
    }

    private static String loaded(WebView webView) {
        // The HTML last given to loadDataWithBaseURL; the tests check it with contains rather than
        // comparing the whole page.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /** The Expert Team rows, laid out tall enough to hold every row. */
    private static RecyclerView teamRows(Dream_Team_MatchSingalDetailsActivity match) {
        RecyclerView rows = match.expertTeamFragment.getView().findViewById(R.id.rcTeamList);
        // An exact 320 by 2000 layout is tall enough for every row to get a holder; a row left out
        // would make rowText fail on a null holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 2000);
        return rows;
    }

    private static String rowText(RecyclerView rows, int position) {
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.txtTeamType)).getText().toString();
    }

    @Test
    public void showsDetailsAndTeamsAndOpensTeamPreview() throws Exception {
        Dream_Team_MatchSingalDetailsActivity match = open("1001", "Northern Lions", "Southern Eagles");
        // The progress bar going away marks the end of the match load.
        waitFor(() -> match.progressBar.getVisibility() == View.GONE);
        assertEquals("Northern Lions vs Southern Eagles", match.actionBarTitle.getText().toString());

        MatchDetailFragment details = match.matchDetailsFragment;
        assertEquals("Northern Lions Playing11", details.txtTeam1Plaing11.getText().toString());
        assertEquals("Southern Eagles Playing11", details.txtTeam2Plaing11.getText().toString());
        assertTrue(loaded(details.webView).contains("Pitch and weather"));
        assertTrue(loaded(details.webViewTeam1).contains("Northern Player 1"));
        assertTrue(loaded(details.webViewTeam2).contains("Southern Player 5"));
        // With details present, the no-data text stays hidden.
        assertEquals(View.GONE, details.txtNoData.getVisibility());

        RecyclerView rows = teamRows(match);
        // Match 1001 has three teams; rows 0 and 2 name the first and last.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Grand League Team", rowText(rows, 0));
        assertEquals("Head to Head Team", rowText(rows, 2));

        // Tapping the second row opens the preview for that team.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = nextStarted(match);
        assertEquals(Dream_Team_PrimeTamPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("Small League Team", preview.getStringExtra("TeamType"));
        // The Image extra is a full URL ending in the served path.
        assertTrue(preview.getStringExtra("Image").endsWith("/static/team_a.png"));
        // selectedMatch is still null after the tap.
        assertNull(TeamListAdapter.selectedMatch);

        Dream_Team_PrimeTamPreviewActivity team =
                Robolectric.buildActivity(Dream_Team_PrimeTamPreviewActivity.class, preview).setup().get();
        assertEquals("Small League Team", ((TextView) team.findViewById(R.id.txtTitle)).getText().toString());
        TextView note = team.findViewById(R.id.txtNote);
        // The preview shows its note, which begins with the suggestions disclaimer.
        assertEquals(View.VISIBLE, note.getVisibility());
        assertTrue(note.getText().toString().startsWith("Teams are suggestions only"));
    }

    @Test
    public void matchWithoutDetailsOrTeamsSaysSo() throws Exception {
        Dream_Team_MatchSingalDetailsActivity match = open("1003", "Eastern Stars", "Western Warriors");
        // Match 1003 is served with no details and no teams.
        waitFor(() -> match.progressBar.getVisibility() == View.GONE);
        MatchDetailFragment details = match.matchDetailsFragment;
        assertEquals(View.VISIBLE, details.txtNoData.getVisibility());
        assertEquals("No data found.", details.txtNoData.getText().toString());
        assertEquals(View.GONE, details.webView.getVisibility());
        TeamPreviewFragment teams = match.expertTeamFragment;
        assertEquals(View.VISIBLE, teams.emptyText.getVisibility());
        assertEquals("To Be Updated!", teams.emptyText.getText().toString());
        assertEquals(View.GONE, teams.recyclerView.getVisibility());
    }

    @Test
    public void unknownMatchShowsServerMessage() throws Exception {
        Dream_Team_MatchSingalDetailsActivity match = open("9999", "Nobody", "Nowhere");
        // For an unknown id, the server's message is shown in an alert.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("No match found with matchId \"9999\"", shadowOf(alert).getMessage().toString());

        // An HTTP error reply (a path the server doesn't have): the default error.
        AppConstants.BASE_URL += "missing/";
        open("1001", "Northern Lions", "Southern Eagles");
        // Comparing with the first alert makes the wait end only on the new one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != alert);
        assertEquals(AppConstants.DEFAULT_ERROR, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void pullToRefreshLoadsTeamsAgain() throws Exception {
        Dream_Team_MatchSingalDetailsActivity match = open("1002", "Coastal Kings", "Mountain Riders");
        waitFor(() -> match.progressBar.getVisibility() == View.GONE);
        // Match 1002 starts with two teams.
        assertEquals(2, teamRows(match).getAdapter().getItemCount());

        JsonObject extra = new JsonObject();
        extra.addProperty("id", "3");
        extra.addProperty("teamType", "Mega Contest Team");
        extra.addProperty("image", "/static/expert.png");
        // The third team is added to the second served match, 1002, so only a reload can show it.
        server.matches.getAsJsonArray("matches").get(1).getAsJsonObject().getAsJsonArray("teams").add(extra);

        // The teams tab is selected and given time to lay out before its list is pulled.
        match.viewPager.setCurrentItem(1);
        idleFor(500);
        SwipeRefreshLayout swipe = match.expertTeamFragment.getView().findViewById(R.id.swipetoRefresh);
        pull(swipe);
        // teamRows() lays the list out again on each poll, so the wait ends once the reloaded
        // third row exists.
        waitFor(() -> teamRows(match).getAdapter().getItemCount() == 3);
        assertEquals("Mega Contest Team", rowText(teamRows(match), 2));
        // The spinner stops once the reload is applied.
        assertFalse(swipe.isRefreshing());

    }
}
