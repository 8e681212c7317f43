/*
 * Shows two buttons. One sends the user to the store listing for this app's own package through
 * AdManager; the other closes the app's screens.
 */
package com.belnebex.dream.team.predition.ipl.score;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belnebex.dream.team.predition.ipl.scoresss.R;

import app.ads.AdManager;

/**
 * Opened by Back on the dashboard: asks to rate the app, or exits it.
 */
public class RateActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().openStoreListing(RateActivity.this, getPackageName());
            }
        });
        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the same
                // task, so the dashboard under it closes as well.
                finishAffinity();
            }
        });
    }
}
