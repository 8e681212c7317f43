/*
 * Shows one row per team entry with its type label and image. A tap stores the entry in the static
 * selectedMatch, runs AdManager's interstitial step for the inner click count, and then starts the
 * preview screen with the image url and team type as extras. selectedMatch is shared by all
 * instances, and a second tap before the callback runs replaces it.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_PrimeTamPreviewActivity;
import com.belnebex.dream.team.predition.ipl.scoresss.R;

import app.ads.AdManager;
import app.model.MatchInfo;

import java.util.ArrayList;

/**
 * Team rows; a tap opens the team preview after the interstitial step.
 */
public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.TeamHolder> {

    /**
     * The team being opened; set on tap and cleared once its preview has been started.
     */
    public static MatchInfo selectedMatch;

    public Activity activity;
    public ArrayList<MatchInfo> list;

    public TeamListAdapter(Activity activity, ArrayList<MatchInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public TeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamHolder(LayoutInflater.from(activity).inflate(R.layout.row_team, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamHolder holder, int position) {
        final MatchInfo item = list.get(position);
        holder.teamType.setText(item.getTeamType());
        // Uses MatchAdapter's loader, so a blank image url clears the view.
        MatchAdapter.loadImage(item.getImage(), holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the ad step. If onFinished never runs, the entry stays set until the
                // next tap overwrites it.
                selectedMatch = item;
                AdManager.getInstance().showInterstitialEvery(activity, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        // The preview gets only the image url and team type, under "Image" and
                        // "TeamType", not the whole entry. selectedMatch is cleared right after
                        // startActivity, which only queues the launch.
                        Intent intent = new Intent(activity, Dream_Team_PrimeTamPreviewActivity.class);
                        intent.putExtra("Image", item.getImage());
                        intent.putExtra("TeamType", item.getTeamType());
                        activity.startActivity(intent);
                        selectedMatch = null;
                    }
                }, AdManager.innerClickCount);
            }
        });
    }

    /**
     * Looks up the row's label and image once per holder.
     */
    public static class TeamHolder extends RecyclerView.ViewHolder {
        public TextView teamType;
        public ImageView image;

        public TeamHolder(View view) {
            super(view);
            teamType = view.findViewById(R.id.txtTeamType);
            image = view.findViewById(R.id.imgTeam);
        }
    }
}
