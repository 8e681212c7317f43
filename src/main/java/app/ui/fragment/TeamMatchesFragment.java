/*
 * Shows the football matches from the dashboard's static homeData in the shared match-list layout.
 * One second after the view is created, the data is read once. Matches starting after now are
 * listed first in reply order, followed by the rest in reversed order, with a null entry after
 * every four. A missing or empty football list shows a message instead.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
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

public class TeamMatchesFragment extends Fragment
{
    public ProgressBar progressBar;
    public TextView emptyText;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cricket_home, container, false);
        initViews(view);
        return view;
    }

    public final void initViews(View view)
    {
        progressBar=view.findViewById(R.id.probr);
        emptyText=view.findViewById(R.id.txtNoData);
        recyclerView=view.findViewById(R.id.rcList);

        // The spinner is hidden only when a non-null reply is read.
        progressBar.setVisibility(View.VISIBLE);

        // If homeData is null after the 1000 ms delay, nothing further happens and the spinner
        // keeps running.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showTeamMatches(Dream_Team_MainDashboadActivity.homeData);
            }
        }, 1000);
    }

    /**
     * Uses getFootballMatches; the splitting and null placement match the other match fragments.
     */
    public void showTeamMatches(HomeResponse response)
    {
        if(response!=null) {
            progressBar.setVisibility(View.GONE);
            if (response.getFootballMatches() != null && response.getFootballMatches().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                ArrayList<MatchInfo> upcomings=new ArrayList<>();
                ArrayList<MatchInfo> past=new ArrayList<>();

                for(int i=0;i<response.getFootballMatches().size();i++)
                {
                    // Matches whose start does not parse to a time after now go to the past group.
                    if(DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss",response.getFootballMatches().get(i).getStartDate())>System.currentTimeMillis())
                    {
                        upcomings.add(response.getFootballMatches().get(i));
                    }
                    else
                    {
                        past.add(response.getFootballMatches().get(i));
                    }
                }

                // The past group is shown in the reverse of the reply's order.
                Collections.reverse(past);
                ArrayList<MatchInfo> comb= new ArrayList<>();
                comb.addAll(upcomings);
                comb.addAll(past);

                // a null entry is inserted before every fourth match
                ArrayList<MatchInfo> list= new ArrayList<>();
                // Example: 8 matches give m0–m3, null, m4–m7, which is 9 entries with no trailing
                // null.
                for(int i=0;i<comb.size();i++)
                {
                    if(i%4==0 && i!=0) {
                        list.add(null);
                    }
                    list.add(comb.get(i));
                }

                // The adapter gets the list with its null entries.
                MatchAdapter adapter = new MatchAdapter(getActivity(), list);
                recyclerView.setAdapter(adapter);
            } else {
                // Also shown when the football list is null.
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("Oops! No Matches Live As Of Now!");
            }
        }
    }
}
