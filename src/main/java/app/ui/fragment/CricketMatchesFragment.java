/*
 * Shows the cricket matches from the dashboard's static homeData in a list, with upcoming matches
 * first and past ones after them in reversed order. A null entry is placed after every group of
 * four matches. The view is inflated and a spinner shown; one second later the data is read once,
 * and either the list or an empty message is displayed.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_MainDashboadActivity;
import com.belnebex.dream.team.predition.ipl.scoresss.R;

import app.adapter.MatchAdapter;
import com.belnebex.dream.team.predition.ipl.score.util.DateUtils;
import app.model.HomeResponse;
import app.model.MatchInfo;

import java.util.ArrayList;
import java.util.Collections;

public class CricketMatchesFragment extends Fragment {
    /**
     * These three views are found in initViews and exist only once onCreateView has run.
     */
    public ProgressBar progressBar;
    public TextView emptyText;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cricket_home, container, false);
        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        progressBar = view.findViewById(R.id.probr);
        emptyText = view.findViewById(R.id.txtNoData);
        recyclerView = view.findViewById(R.id.rcList);

        progressBar.setVisibility(View.VISIBLE);

        // The data is read once, 1000 ms later, on this thread's Looper; if homeData is still null
        // then, the spinner stays and nothing else is shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showCricketMatches(Dream_Team_MainDashboadActivity.homeData);
            }
        }, 1000);
    }

    /**
     * Splits the matches by start date against the current time, so the grouping depends on the
     * clock at the moment of the call.
     */
    public void showCricketMatches(HomeResponse response) {
        Log.v("AAAAA", "set Cricket dara");
        if (response != null) {
            progressBar.setVisibility(View.GONE);
            if (response.getCricketMatches() != null && response.getCricketMatches().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                ArrayList<MatchInfo> upcomings = new ArrayList<>();
                ArrayList<MatchInfo> past = new ArrayList<>();

                for (int i = 0; i < response.getCricketMatches().size(); i++) {
                    // A start equal to now, or any date that parses to a value not after now,
                    // counts as past.
                    if (DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", response.getCricketMatches().get(i).getStartDate()) > System.currentTimeMillis()) {
                        upcomings.add(response.getCricketMatches().get(i));
                    } else {
                        past.add(response.getCricketMatches().get(i));
                    }
                }

                // Past matches are shown in the reverse of the reply's order, upcoming ones in the
                // reply's order.
                Collections.reverse(past);
                ArrayList<MatchInfo> comb= new ArrayList<>();
                comb.addAll(upcomings);
                comb.addAll(past);

                // a null entry is inserted before every fourth match
                ArrayList<MatchInfo> list= new ArrayList<>();
                // Example: with 9 matches, nulls go before indices 4 and 8, giving m0–m3, null,
                // m4–m7, null, m8, which is 11 entries in all.
                for(int i=0;i<comb.size();i++)
                {
                    if(i%4==0 && i!=0) {
                        list.add(null);
                    }
                    list.add(comb.get(i));
                }

                // MatchAdapter receives the null entries along with the matches.
                MatchAdapter adapter = new MatchAdapter(getActivity(), list);
                recyclerView.setAdapter(adapter);
            } else {
                // Shown when the cricket list is null or empty.
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("Oops! No Matches Live As Of Now!");
            }
        }
    }
}
