/*
 * Binds a list of MatchInfo entries into a RecyclerView and tells match rows from ad rows by
 * checking each entry for null. For an ad row, onCreateViewHolder asks AdManager to fill the new
 * holder's container, so the ad is set up once per view and onBindViewHolder leaves ad rows alone.
 * A tapped match row goes through AdManager.showInterstitialEvery with the main click count, and
 * the match screen opens only from that callback. The static loadImage is also used by the team
 * and news adapters, the image pager and slider pages.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnebex.dream.team.predition.ipl.score.util.DateUtils;
import com.belnebex.dream.team.predition.ipl.scoresss.R;
import com.squareup.picasso.Picasso;

import app.ads.AdManager;
import app.model.MatchInfo;

import java.util.ArrayList;

/**
 * Match list rows. A null entry in the list is an ad slot, filled by AdManager once per row view.
 */
public class MatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_MATCH = 0;
    public static final int TYPE_AD = 1;

    public Activity activity;
    public ArrayList<MatchInfo> list;

    public MatchAdapter(Activity activity, ArrayList<MatchInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Ad slots count as rows, so positions and list size include them. For example, a list of
        // match, null, match gives three rows, and the middle one is an ad.
        return list.get(position) == null ? TYPE_AD : TYPE_MATCH;
    }

    @Override
    public int getItemCount() {
        // With a null list the screen is empty and nothing throws.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.row_match_ad, parent, false);
            AdHolder holder = new AdHolder(view);
            // The ad is requested when the holder is created, not on each bind. Because
            // RecyclerView reuses this holder for later ad positions, a recycled ad view keeps the
            // ad it first got.
            AdManager.getInstance().loadNativeBannerAds(activity, holder.adContainer,
                    AdManager.admobBanner1, AdManager.fbNativeBanner1);
            return holder;
        }
        return new MatchHolder(inflater.inflate(R.layout.row_match, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Ad holders were filled in onCreateViewHolder, so they need no binding here.
        if (!(viewHolder instanceof MatchHolder)) {
            return;
        }
        MatchHolder holder = (MatchHolder) viewHolder;
        // The listener below captures this entry. Each bind sets a new listener, so a recycled
        // holder opens the match it now shows.
        final MatchInfo item = list.get(position);
        holder.seriesName.setText(item.getSeriesName());
        holder.team1Name.setText(item.getTeam1Name());
        holder.team2Name.setText(item.getTeam2Name());
        holder.startDate.setText(item.getStartDate());
        loadImage(item.getTeam1Image(), holder.team1Image);
        loadImage(item.getTeam2Image(), holder.team2Image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation waits for onFinished, so the match opens only after AdManager's
                // interstitial step for the main click count.
                AdManager.getInstance().showInterstitialEvery(activity, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        DateUtils.openMatch(activity, item);
                    }
                }, AdManager.mainClickCount);
            }
        });
    }

    /**
     * A null or whitespace-only url clears the image instead of calling Picasso, which rejects an
     * empty path. Clearing also keeps a recycled ImageView from showing the previous row's
     * picture.
     */
    public static void loadImage(String url, ImageView imageView) {
        if (!DateUtils.isEmpty(url)) {
            Picasso.get().load(url).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the view tree again.
     */
    public static class MatchHolder extends RecyclerView.ViewHolder {
        public TextView seriesName, team1Name, team2Name, startDate;
        public ImageView team1Image, team2Image;

        public MatchHolder(View view) {
            super(view);
            seriesName = view.findViewById(R.id.txtSeriesName);
            team1Name = view.findViewById(R.id.txtTeam1Name);
            team2Name = view.findViewById(R.id.txtTeam2Name);
            startDate = view.findViewById(R.id.txtStartDate);
            team1Image = view.findViewById(R.id.imgTeam1);
            team2Image = view.findViewById(R.id.imgTeam2);
        }
    }

    /**
     * Keeps only the container that AdManager loads the ad into.
     */
    public static class AdHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;

        public AdHolder(View view) {
            super(view);
            adContainer = view.findViewById(R.id.adContainer);
        }
    }
}
