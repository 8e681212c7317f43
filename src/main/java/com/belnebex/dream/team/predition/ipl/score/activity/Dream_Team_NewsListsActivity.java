/*
 * Shows a paged list of news items with pull-to-refresh. onCreate sets the layout and ads, then
 * initViews builds the custom action bar and asks for page 1 through loadNews. loadNews only
 * adjusts the progress indicators and starts a NewsListRequest with the page number. showNewsList
 * and showError take a HomeResponse and update the same views. A first page replaces the list and
 * adapter, and later pages append to the existing list. currentPage and totalPages are static, so
 * every instance of this activity shares them.
 */
package com.belnebex.dream.team.predition.ipl.score.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnebex.dream.team.predition.ipl.scoresss.R;

import app.ads.AdManager;
import com.belnebex.dream.team.predition.ipl.score.adapter.NewsListAdapter;
import app.model.HomeResponse;
import app.model.MatchPageRequest;
import app.model.NewsItem;
import app.request.NewsListRequest;

import java.util.ArrayList;

public class Dream_Team_NewsListsActivity extends AppCompatActivity {

    public ProgressBar mainProgressBar, loader;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noDataText;
    /**
     * Static, so the value outlives this instance; showNewsList sets it from the last response
     * that had items.
     */
    public static int currentPage = 0;
    /**
     * showNewsList fills this from the response's total items field, not from a page count.
     */
    public static int totalPages = 0;
    public RecyclerView recyclerView;
    public NewsListAdapter adapter;
    /**
     * Backs the adapter. It is null until a page 1 response with items arrives; later pages append
     * to this same list.
     */
    public ArrayList<NewsItem> newsList;

    /**
     * Page 1 hides the list and the no-data text and shows the full-screen progress bar. Any other
     * page keeps the list visible and shows only the small loader. The page number is sent as
     * text, so 2 becomes "2".
     */
    public void loadNews(int mPageNo) {
        // Hide the small loader first so that only one indicator is showing for a page 1 load.
        loader.setVisibility(View.GONE);
        if (mPageNo == 1) {
            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            mainProgressBar.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.VISIBLE);
        }
        MatchPageRequest request = new MatchPageRequest();
        request.setPageNo("" + mPageNo);
        new NewsListRequest(Dream_Team_NewsListsActivity.this, request);
    }

    public final void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupActionBar("Latest News");

        mainProgressBar = findViewById(R.id.probrMain);
        loader = findViewById(R.id.loder);
        swipeRefreshLayout = findViewById(R.id.swipetoRefresh);
        noDataText = findViewById(R.id.txtNoData);
        recyclerView = findViewById(R.id.rcList);

        // The first load starts before the refresh listener is attached.
        loadNews(1);

        // Only page 1 was requested above, so the small loader stays hidden.
        loader.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so showNewsList rebuilds the list and
                // adapter instead of appending.
                if (swipeRefreshLayout.isRefreshing()) {
                    loadNews(1);
                }
            }
        });
    }

    public void setupActionBar(String title) {
        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.actionbar, null);
        TextView tv = v.findViewById(R.id.action_bar_title);
        tv.setText(title);
        ImageView imgNavigation = v.findViewById(R.id.imgNavigation);
        imgNavigation.setImageResource(R.drawable.icon_back);
        getSupportActionBar().setCustomView(v);
        imgNavigation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    public void showNewsList(Activity activity, HomeResponse response) {
        // Stops the refresh spinner for every response, including a null or empty one, so the
        // gesture does not stay stuck.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (response != null) {
            // A null or empty item list changes nothing else, so on page 1 the main progress bar
            // stays visible.
            if (response.getNewsItems() != null && response.getNewsItems().size() > 0) {
                mainProgressBar.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                loader.setVisibility(View.GONE);

                // Integer.parseInt throws NumberFormatException if either field is null or not
                // numeric text.
                currentPage = Integer.parseInt(response.getCurrentPage());
                totalPages = Integer.parseInt(response.getTotalItems());

                // For example, a response with page "1" creates a new list and adapter, and a
                // later response with page "3" appends to that list. Any page other than 1
                // therefore needs newsList and adapter to exist already.
                if (currentPage == 1) {
                    newsList = new ArrayList<>();
                    newsList.addAll(response.getNewsItems());

                    // The layout manager and adapter are attached only on the first page; later
                    // pages reuse them.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    adapter = new NewsListAdapter(activity, newsList);
                    recyclerView.setAdapter(adapter);
                } else {
                    newsList.addAll(response.getNewsItems());
                    // Redraws the whole list after items are appended.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Replaces the list with the response's message text. response must be non-null because
     * getMessage is called on it directly.
     */
    public void showError(Activity activity, HomeResponse response) {
        mainProgressBar.setVisibility(View.GONE);
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText(response.getMessage());
        recyclerView.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the ad calls and initViews look up views in it.
        setContentView(R.layout.activity_news_list);
        AdManager.getInstance().initAds(this, AdManager.admobInterstitial3,
                AdManager.fbInterstitial3);
        AdManager.getInstance().loadNativeBannerAds(this, findViewById(R.id.nativeBanner_container),
                AdManager.admobBanner1, AdManager.fbNativeBanner1);
        // Runs last so that every view it looks up already exists.
        initViews();
    }
}
