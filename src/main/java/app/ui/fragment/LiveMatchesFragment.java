/*
 * Fills the shared match-list layout from all matches in the dashboard's homeData. After a
 * one-second delay the matches are split by start time: upcoming ones are kept in reply order and
 * past ones follow in reverse. A null entry goes between each group of four, and the result is set
 * on a MatchAdapter kept in a field. A missing or empty list shows a message instead.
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

public class LiveMatchesFragment extends Fragment
{
    public ProgressBar progressBar;
    public TextView emptyText;
    public RecyclerView recyclerView;
    /**
     * Replaced on every call to showLiveMatches; it stays null until the first non-empty list is
     * shown.
     */
    public MatchAdapter adapter;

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

        // Stays visible until showLiveMatches receives a non-null reply.
        progressBar.setVisibility(View.VISIBLE);

        // This single read is the only one, so data that arrives later is not picked up by this
        // fragment.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showLiveMatches(Dream_Team_MainDashboadActivity.homeData);
            }
        }, 1000);
    }

    public void showLiveMatches(HomeResponse response) {
        if (response != null) {
            progressBar.setVisibility(View.GONE);
            // Reads getAllMatches, the combined list, rather than a per-sport list.
            if (response.getAllMatches() != null && response.getAllMatches().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                ArrayList<MatchInfo> upcomings = new ArrayList<>();
                ArrayList<MatchInfo> past = new ArrayList<>();

                for (int i = 0; i < response.getAllMatches().size(); i++) {
                    // Anything that does not parse to a time after now lands in past.
                    if (DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", response.getAllMatches().get(i).getStartDate()) > System.currentTimeMillis()) {
                        upcomings.add(response.getAllMatches().get(i));
                    } else {
                        past.add(response.getAllMatches().get(i));
                    }
                }

                // Reversing puts the last past match of the reply at the top of the past group.
                Collections.reverse(past);
                ArrayList<MatchInfo> comb= new ArrayList<>();
                comb.addAll(upcomings);
                comb.addAll(past);

                // a null entry is inserted before every fourth match
                ArrayList<MatchInfo> list= new ArrayList<>();
                // Example: 4 matches get no null, and 5 give m0–m3, null, m4; a null never ends
                // the list.
                for(int i=0;i<comb.size();i++)
                {
                    if(i%4==0 && i!=0) {
                        list.add(null);
                    }
                    list.add(comb.get(i));
                }

                // Kept in the field so the adapter outlives this call.
                adapter = new MatchAdapter(getActivity(), list);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                // The message text is the same one the other match lists use.
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("Oops! No Matches Live As Of Now!");
            }
        }
    }
}
