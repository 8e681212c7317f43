/*
 * Shows a single team picture with a heading and an optional note. onCreate reads the "Image" and
 * "TeamType" extras before initViews runs, because initViews uses them for the action bar title,
 * the heading text and the Picasso load. The note comes from the static matchData field on
 * Dream_Team_MatchSingalDetailsActivity, so that field must be set before this screen opens.
 */
package com.belnebex.dream.team.predition.ipl.score.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belnebex.dream.team.predition.ipl.scoresss.R;

import app.ads.AdManager;
import com.belnebex.dream.team.predition.ipl.score.util.DateUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class Dream_Team_PrimeTamPreviewActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleText, noteText;
    public ImageView bannerImage;
    /**
     * The empty defaults are overwritten in onCreate by getStringExtra, which returns null when an
     * extra is absent.
     */
    public String imageUrl = "", teamType = "";
    public ProgressBar progressBar;

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // teamType is used both as the action bar title and as the heading below it.
        setupActionBar(teamType);
        titleText = findViewById(R.id.txtTitle);
        noteText = findViewById(R.id.txtNote);
        titleText.setText(teamType);
        // Reads the static matchData directly, so it must be non-null when this screen opens. An
        // empty note hides the note view.
        if (!DateUtils.isEmpty(Dream_Team_MatchSingalDetailsActivity.matchData.getTeamNote())) {
            noteText.setVisibility(View.VISIBLE);
            noteText.setText(Dream_Team_MatchSingalDetailsActivity.matchData.getTeamNote());
        } else {
            noteText.setVisibility(View.GONE);
        }
        progressBar = findViewById(R.id.probr);
        bannerImage = findViewById(R.id.imgBanner);

        // The image view is made visible before the load starts, so it stays visible even if the
        // load fails.
        bannerImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        Picasso.get().load(imageUrl)
                .into(bannerImage, new Callback() {
                    // The spinner is hidden on both success and failure; no error text is shown.
                    @Override
                    public void onError(Exception e) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_tam);
        // The extras must be read before initViews, which depends on both of them.
        imageUrl = getIntent().getStringExtra("Image");
        teamType = getIntent().getStringExtra("TeamType");
        AdManager.getInstance().loadBannerAds(this, findViewById(R.id.banner_container),
                AdManager.admobBanner1, AdManager.fbBanner1);
        initViews();
    }
}
