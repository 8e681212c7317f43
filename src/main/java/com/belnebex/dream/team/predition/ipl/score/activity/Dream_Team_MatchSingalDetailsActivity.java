/*
 * Shows one match: it reads the team names and match ID from the intent, builds a two-page pager
 * for details and the expert team, and starts a MatchDetailsRequest. onMatchDataLoaded receives
 * the result. It hides the progress bar, stores the response in static matchData, retitles the
 * bar, gives the data to both fragments and wires the expert tab's pull-to-refresh to repeat the
 * same request. A static ProgressDialog is replaced on each setup. If
 * TeamListAdapter.selectedMatch is set at setup time, the team preview screen opens at once.
 */
package com.belnebex.dream.team.predition.ipl.score.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.adapter.TeamListAdapter;
import app.ui.fragment.MatchDetailFragment;
import app.ui.fragment.TeamPreviewFragment;
import app.model.HomeResponse;
import app.model.MatchPageRequest;
import app.request.MatchDetailsRequest;
import com.belnebex.dream.team.predition.ipl.score.util.font.CustomTabLayout;
import com.belnebex.dream.team.predition.ipl.scoresss.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Dream_Team_MatchSingalDetailsActivity extends AppCompatActivity {
    public TextView actionBarTitle;
    public ViewPager viewPager;

    public CustomTabLayout tabLayout;
    public MatchDetailFragment matchDetailsFragment;
    public TeamPreviewFragment expertTeamFragment;

    public ProgressBar progressBar;
    public String matchId = "";
    public static HomeResponse matchData;
    public String team1Name = "", team2Name = "";
    public static ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);
        team2Name = getIntent().getStringExtra("team2Name");
        team1Name = getIntent().getStringExtra("team1Name");
        // A missing extra leaves its field null, so the first title would read "null vs null"
        // until onMatchDataLoaded retitles the bar.
        matchId = getIntent().getStringExtra("matchID");

        // This screen initialises the second pair of interstitial units, not the dashboard's pair.
        AdManager.getInstance().initAds(this, AdManager.admobInterstitial2, AdManager.fbInterstitial2);
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static dialog is let go with its screen, unless a newer screen has replaced it.
        if (progressDialog != null && progressDialog.getOwnerActivity() == this) {
            progressDialog = null;
        }
    }

    /**
     * Both fragments are created before setupPager, because the adapter holds those exact
     * instances. onMatchDataLoaded later calls into the same instances.
     */
    public final void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupActionBar(team1Name + " vs " + team2Name);
        progressBar = findViewById(R.id.probrMain);
        viewPager = findViewById(R.id.viewpager);
        matchDetailsFragment = new MatchDetailFragment();
        expertTeamFragment = new TeamPreviewFragment();
        setupPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Shown before the request starts and hidden again in onMatchDataLoaded.
        progressBar.setVisibility(View.VISIBLE);
        MatchPageRequest matchPageRequest = new MatchPageRequest();
        matchPageRequest.setMatchId(matchId);
        new MatchDetailsRequest(this, matchPageRequest);

        // A dialog still showing from an earlier instance is dismissed before the static field is
        // replaced, so it is not left on screen.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
        if (TeamListAdapter.selectedMatch != null) {
            Intent intent = new Intent(this, Dream_Team_PrimeTamPreviewActivity.class);
            // The "" + concatenation turns a null image or team type into the text "null" rather
            // than a null extra.
            intent.putExtra("Image", "" + TeamListAdapter.selectedMatch.getImage());
            intent.putExtra("TeamType", "" + TeamListAdapter.selectedMatch.getTeamType());
            startActivity(intent);
        }
        progressDialog = new ProgressDialog(this);
        // Recording the owner lets onDestroy clear the static field only when this instance
        // created the dialog now stored there.
        progressDialog.setOwnerActivity(this);
        progressDialog.setMessage("please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Inflates a new custom view on each call, so retitling replaces the whole bar view. The back
     * icon finishes this screen.
     */
    public void setupActionBar(String title) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View v = mInflater.inflate(R.layout.actionbar, null);
        actionBarTitle = v.findViewById(R.id.action_bar_title);
        actionBarTitle.setText(title);

        ImageView imgNavigation = v.findViewById(R.id.imgNavigation);
        imgNavigation.setImageResource(R.drawable.icon_back);


        getSupportActionBar().setCustomView(v);

        imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * The swipeRefresh checks guard against the expert fragment's layout not existing yet. The
     * title changes only when both team names are present, and the refresh listener is set again
     * on every load.
     */
    public void onMatchDataLoaded(Activity context, HomeResponse details) {
        progressBar.setVisibility(View.GONE);
        matchData = details;

        if (expertTeamFragment.swipeRefresh != null) {
            if (expertTeamFragment.swipeRefresh.isRefreshing())
                expertTeamFragment.swipeRefresh.setRefreshing(false);
        }

        if (details.getTeamName1() != null && details.getTeamName2() != null)
            setupActionBar(details.getTeamName1() + " vs " + details.getTeamName2());
        matchDetailsFragment.showDetails(details);
        expertTeamFragment.showTeams(details);
        if (expertTeamFragment.swipeRefresh != null) {
            expertTeamFragment.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A new request starts only while the layout reports it is refreshing. This
                    // call then stops the spinner when the data arrives.
                    if (expertTeamFragment.swipeRefresh.isRefreshing()) {
                        MatchPageRequest matchPageRequest = new MatchPageRequest();
                        matchPageRequest.setMatchId(matchId);
                        new MatchDetailsRequest(Dream_Team_MatchSingalDetailsActivity.this, matchPageRequest);
                    }
                }
            });
        }
    }

    public final void setupPager(ViewPager viewPager) {
        DetailsPagerAdapter adapter = new DetailsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(matchDetailsFragment, "Match Details");
        adapter.addFragment(expertTeamFragment, "Expert Team");
        viewPager.setAdapter(adapter);
    }

    /**
     * Uses the same parallel-list scheme as the dashboard adapter. "Match Details" is at position
     * 0 and "Expert Team" at position 1, in the order setupPager adds them.
     */
    public class DetailsPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public DetailsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
