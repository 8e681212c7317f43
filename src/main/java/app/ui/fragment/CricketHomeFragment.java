/*
 * Shows a vertical list of matches built from the dashboard's shared HomeResponse, which it reads
 * from a static field one second after its view is created. The list it uses is the kabaddi one.
 * Items whose start time is after now come first, and the rest follow in reversed order. A null is
 * mixed in at fixed spacing before the whole list goes to MatchAdapter.
 */
package app.ui.fragment;

import android.os.Bundle;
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

public class CricketHomeFragment extends Fragment {

    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView noDataText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cricket_home, container, false);
        initViews(view);
        return view;
    }

    public final void initViews(View root) {
        progressBar = root.findViewById(R.id.probr);
        noDataText = root.findViewById(R.id.txtNoData);
        recyclerView = root.findViewById(R.id.rcList);
        progressBar.setVisibility(View.VISIBLE);
        // The no-argument Handler posts to the current thread's looper, here the main thread, so
        // showMatches runs on the UI thread. The one-second wait gives the dashboard time to fill
        // homeData; if it is still null by then, nothing is shown and the progress bar keeps
        // spinning.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showMatches(Dream_Team_MainDashboadActivity.homeData);
            }
        }, 1000);
    }

    public void showMatches(HomeResponse response) {
        if (response != null) {
            progressBar.setVisibility(View.GONE);
            if (response.getKabaddiMatches()!=null && response.getKabaddiMatches().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                ArrayList<MatchInfo> liveList = new ArrayList<>();
                ArrayList<MatchInfo> upcomingList = new ArrayList<>();
                ArrayList<MatchInfo> playedList = new ArrayList<>();
                for (int i = 0; i < response.getKabaddiMatches().size(); i++) {
                    // A start time equal to the current time counts as played, because only
                    // strictly later times are upcoming.
                    if (DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", response.getKabaddiMatches().get(i).getStartDate()) > System.currentTimeMillis())
                        upcomingList.add(response.getKabaddiMatches().get(i));
                    else
                        playedList.add(response.getKabaddiMatches().get(i));
                }
                // upcoming matches first, then played ones from the most recent
                Collections.reverse(playedList);
                liveList.addAll(upcomingList);
                liveList.addAll(playedList);
                // Example: nine items give indices 0 to 8, nulls go in before indices 4 and 8, and
                // the adapter receives eleven entries. With four or fewer items, no null is added.
                ArrayList<MatchInfo> list = new ArrayList<>();
                for (int i = 0; i < liveList.size(); i++) {
                    // a null entry is inserted before every fourth item
                        if (i%4==0 && i!=0)
                        list.add(null);

                    list.add(liveList.get(i));
                }
                MatchAdapter adapter = new MatchAdapter(getActivity(), list);
                recyclerView.setAdapter(adapter);
            }
            else {
                // An absent or empty kabaddi list shows the message instead; the progress bar was
                // already hidden above.
                recyclerView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("Oops! No Matches Live As Of Now!");
            }
        }
    }
}
