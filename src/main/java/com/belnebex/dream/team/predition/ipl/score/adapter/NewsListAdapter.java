/*
 * Binds news items and opens a tapped item in the details screen after AdManager's interstitial
 * step for the inner click count. It also drives paging: binding the last row asks the news
 * screen's loadNews for the page after the static currentPage, as long as currentPage is below
 * totalPages. The activity passed in must be Dream_Team_NewsListsActivity, or the cast on a
 * last-row bind fails.
 */
package com.belnebex.dream.team.predition.ipl.score.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_NewsListsActivity;
import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_NewsSingleDetailsActivity;
import com.belnebex.dream.team.predition.ipl.scoresss.R;

import app.adapter.MatchAdapter;
import app.ads.AdManager;
import app.model.NewsItem;

import java.util.ArrayList;

/**
 * News rows. Binding the last row asks the news screen for the next page, once per page.
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsHolder> {

    public Activity activity;
    public ArrayList<NewsItem> list;
    /**
     * The page last asked for, so a page still loading is not asked for again.
     */
    public int requestedPage = 0;

    public NewsListAdapter(Activity activity, ArrayList<NewsItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(activity).inflate(R.layout.row_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        final NewsItem item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.date.setText(item.getEntryDate());
        MatchAdapter.loadImage(item.getImage(), holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showInterstitialEvery(activity, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(activity, Dream_Team_NewsSingleDetailsActivity.class);
                        // This putExtra overload takes the item itself, so NewsItem must be
                        // Serializable or Parcelable.
                        intent.putExtra("DATA_MESSAGE", item);
                        activity.startActivity(intent);
                    }
                }, AdManager.innerClickCount);
            }
        });

        // For example, with currentPage 1, totalPages 3 and requestedPage 0, binding the last row
        // sets requestedPage to 2 and loads page 2. Rebinding that row while page 2 loads finds
        // nextPage 2, which is not above 2, so nothing happens. Once currentPage is 2, the next
        // last-row bind asks for page 3. At currentPage 3 the second test stops any further
        // request.
        int nextPage = Dream_Team_NewsListsActivity.currentPage + 1;
        if (position == list.size() - 1
                && Dream_Team_NewsListsActivity.currentPage < Dream_Team_NewsListsActivity.totalPages
                && nextPage > requestedPage) {
            // Recorded before loadNews is called, so binds during the load cannot ask for the same
            // page again.
            requestedPage = nextPage;
            ((Dream_Team_NewsListsActivity) activity).loadNews(nextPage);
        }
    }

    /**
     * Looks up the row's title, date and image once per holder.
     */
    public static class NewsHolder extends RecyclerView.ViewHolder {
        public TextView title, date;
        public ImageView image;

        public NewsHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtNewsTitle);
            date = view.findViewById(R.id.txtNewsDate);
            image = view.findViewById(R.id.imgNewsImage);
        }
    }
}
