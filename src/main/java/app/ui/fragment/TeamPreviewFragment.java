/*
 * Inflates the team preview layout, loads native ads into its placeholder, requests an
 * interstitial, and fills a list of teams when showTeams is given a reply. The views are found by
 * initViews, and showTeams uses them, so it works only after onCreateView has run.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnebex.dream.team.predition.ipl.scoresss.R;

import app.ads.AdManager;
import app.adapter.TeamListAdapter;
import app.model.HomeResponse;

public class TeamPreviewFragment extends Fragment {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_preview, container, false);
        // Native ads are requested with the admobNative2 and fbNative2 values into the placeholder
        // view.
        AdManager.getInstance().loadNativeAds(getActivity(), view.findViewById(R.id.native_adplaceholder), AdManager.admobNative2, AdManager.fbNative2);
        initViews(view);

        // The callback does nothing, so no action follows the interstitial; the 6 and the
        // comma-joined platform string are passed on as given.
        AdManager.getInstance().showInterstitialWithTag(getActivity(), new AdManager.AdCallback() {
            @Override
            public void onFinished() {

            }
        }, 6, AdManager.PLATFORM_ADMOB+","+AdManager.PLATFORM_SOFTAG);
        return view;
    }

    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.rcTeamList);
        emptyText = view.findViewById(R.id.txtNoData);
        swipeRefresh=view.findViewById(R.id.swipetoRefresh);
    }

    /**
     * A null response throws NullPointerException; a null or empty team list shows "To Be
     * Updated!" instead.
     */
    public void showTeams(HomeResponse response)
    {
        if(response.getTeams()!=null && response.getTeams().size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // A new adapter is created on every call, replacing any earlier one.
            TeamListAdapter adapter = new TeamListAdapter(getActivity(), response.getTeams());
            recyclerView.setAdapter(adapter);
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("To Be Updated!");
        }
    }
}
