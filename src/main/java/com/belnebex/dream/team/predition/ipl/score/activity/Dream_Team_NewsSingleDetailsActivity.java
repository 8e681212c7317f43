/*
 * Shows one news item, which arrives as a serialized NewsItem in the "DATA_MESSAGE" extra.
 * populateDetails branches on the item's news type. Type "1" shows a banner with a picture count,
 * and tapping it opens Dream_Team_PicturePreviewActivity with the item's image array. Any other
 * type shows a play button once the banner loads, and tapping it opens the item's URL through
 * ACTION_VIEW. Both branches then show the short description as text and the full description as
 * HTML in a WebView. onCreate sets the layout and the native banner ad before populateDetails
 * runs.
 */
package com.belnebex.dream.team.predition.ipl.score.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belnebex.dream.team.predition.ipl.scoresss.R;

import app.ads.AdManager;
import app.model.NewsItem;
import com.belnebex.dream.team.predition.ipl.score.util.DateUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class Dream_Team_NewsSingleDetailsActivity extends AppCompatActivity {

    /**
     * Read from the intent in populateDetails. Every later step dereferences it, so the extra must
     * be present.
     */
    public NewsItem newsItem;
    public ImageView playButton, bannerImage, previewImage;
    public RelativeLayout imageLayout;
    public ProgressBar bannerProgress;
    public TextView shortDescText, imageCountText;
    public WebView descWebView;

    public final void populateDetails() {
        // getSerializableExtra returns null when the extra is absent; in that case the getTitle
        // call below throws.
        newsItem = (NewsItem) getIntent().getSerializableExtra("DATA_MESSAGE");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupActionBar(newsItem.getTitle());

        imageLayout = findViewById(R.id.loutImage);
        bannerProgress = findViewById(R.id.probrBanner);
        bannerImage = findViewById(R.id.imgBanner);
        previewImage = findViewById(R.id.imgPreview);
        imageCountText = findViewById(R.id.txtCount);
        playButton = findViewById(R.id.imgPlay);
        shortDescText = findViewById(R.id.txtShortDesc);
        descWebView = findViewById(R.id.webDesc);

        // Only the exact text "1" takes the picture-gallery branch; every other value, including
        // null-free text such as "2", takes the link branch. A null type would throw here.
        if (newsItem.getNewsType().equals("1")) {
            playButton.setVisibility(View.GONE);
            // DateUtils.isEmpty decides whether the banner area appears at all. An empty image
            // address hides the whole image layout.
            if (!DateUtils.isEmpty(newsItem.getImage())) {
                imageLayout.setVisibility(View.VISIBLE);
                bannerProgress.setVisibility(View.VISIBLE);
                // Picasso loads asynchronously and calls back later; both callbacks hide the
                // banner spinner.
                Picasso.get().load(newsItem.getImage())
                        .into(bannerImage, new Callback() {
                            @Override
                            public void onError(Exception e) {
                                bannerProgress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess() {
                                bannerProgress.setVisibility(View.GONE);
                                // The preview overlay and the count appear only after a successful
                                // load, so a failed load shows neither.
                                previewImage.setVisibility(View.VISIBLE);
                                if (newsItem.getImageArray() != null && newsItem.getImageArray().size() > 0) {
                                    imageCountText.setVisibility(View.VISIBLE);
                                    // For example, an image array of 3 entries shows "3 Image".
                                    imageCountText.setText(newsItem.getImageArray().size() + " Image");
                                } else {
                                    imageCountText.setVisibility(View.GONE);
                                }
                            }
                        });
            } else {
                imageLayout.setVisibility(View.GONE);
            }
            // The banner, overlay and count each open the same preview with the same image array.
            // Dream_Team_PicturePreviewActivity reads the "image" extra back as an
            // ArrayList<String>.
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(Dream_Team_NewsSingleDetailsActivity.this, Dream_Team_PicturePreviewActivity.class);
                    mIntent.putExtra("image", newsItem.getImageArray());
                    startActivity(mIntent);
                }
            });
            previewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(Dream_Team_NewsSingleDetailsActivity.this, Dream_Team_PicturePreviewActivity.class);
                    mIntent.putExtra("image", newsItem.getImageArray());
                    startActivity(mIntent);
                }
            });
            imageCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(Dream_Team_NewsSingleDetailsActivity.this, Dream_Team_PicturePreviewActivity.class);
                    mIntent.putExtra("image", newsItem.getImageArray());
                    startActivity(mIntent);
                }
            });
        } else {
            // The count and preview overlay are hidden up front, because they are used only for
            // type "1".
            imageCountText.setVisibility(View.GONE);
            previewImage.setVisibility(View.GONE);
            if (!DateUtils.isEmpty(newsItem.getImage())) {
                imageLayout.setVisibility(View.VISIBLE);
                bannerProgress.setVisibility(View.VISIBLE);
                Picasso.get().load(newsItem.getImage())
                        .into(bannerImage, new Callback() {
                            @Override
                            public void onError(Exception e) {
                                bannerProgress.setVisibility(View.GONE);
                                // A failed load also hides the play button, so no play control
                                // appears without a banner.
                                playButton.setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess() {
                                bannerProgress.setVisibility(View.GONE);
                                // The play button appears only once the banner has loaded.
                                playButton.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                imageLayout.setVisibility(View.GONE);
            }

            playButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW on the parsed URL lets the system pick an app that can handle
                    // it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsItem.getUrl()));
                    // NO_HISTORY keeps the opened activity out of the back stack. NEW_DOCUMENT
                    // together with MULTIPLE_TASK opens it in a separate task each time.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (!DateUtils.isEmpty(newsItem.getShortDescription())) {
            shortDescText.setVisibility(View.VISIBLE);
            shortDescText.setText(newsItem.getShortDescription());
        } else {
            shortDescText.setVisibility(View.GONE);
        }
        // The description is loaded as HTML text with no base URL, and JavaScript is enabled first
        // so that scripts inside it run.
        if (!DateUtils.isEmpty(newsItem.getDescription())) {
            descWebView.setVisibility(View.VISIBLE);
            descWebView.getSettings().setJavaScriptEnabled(true);
            descWebView.loadDataWithBaseURL(null, newsItem.getDescription(), "text/html", "UTF-8", null);
        } else {
            descWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the other screens' action bars, except that it inflates the actionbar_news layout.
     */
    public void setupActionBar(String title) {
        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.actionbar_news, null);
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
    public void onBackPressed() {
        // Only delegates to the default back handling.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        AdManager.getInstance().loadNativeBannerAds(this, findViewById(R.id.nativeBanner_container),
                AdManager.admobBanner1, AdManager.fbNativeBanner1);
        // Runs after setContentView so that every view it looks up exists.
        populateDetails();

    }
}
