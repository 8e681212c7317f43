/*
 * Shows a web page in a WebView, taking its address and title from the "url" and "title" extras.
 * initViews builds the action bar and enables JavaScript. It then installs a WebViewClient that
 * keeps link navigation inside this WebView and toggles the progress bar, and finally loads the
 * address. Long presses on the page are consumed, so no selection menu appears.
 */
package com.belnebex.dream.team.predition.ipl.score.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belnebex.dream.team.predition.ipl.scoresss.R;

import app.ads.AdManager;

public class Dream_Team_WebBrowsePrivacyActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    /**
     * onCreate overwrites both fields from the extras, and a missing extra leaves the field null.
     */
    public String title = "", url = "";

    public final void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupActionBar(title);

        progressBar = findViewById(R.id.probrMain);
        progressBar.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The client is installed before loadUrl, so events for the first page already reach it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On an error the spinner is left showing, and the error description appears in a
                // short toast.
                progressBar.setVisibility(View.VISIBLE);
                Toast.makeText(Dream_Team_WebBrowsePrivacyActivity.this, "Error:" + description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps every link inside
                // this WebView instead of passing it to an outside browser. The spinner stays on
                // until onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the spinner when any page finishes, including one that reported an error.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
        // Returning true consumes the long press, and setLongClickable(false) below also disables
        // it on the view itself.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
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
        setContentView(R.layout.activity_web);
        // Both extras must be read before initViews, which uses the title and the address.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        AdManager.getInstance().loadBannerAds(this, findViewById(R.id.banner_container),
                AdManager.admobBanner1, AdManager.fbBanner1);
        initViews();
    }
}
