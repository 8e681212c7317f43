/*
 * Full-screen splash screen. It records whether the launch carried a non-blank "bundle" extra,
 * saving that value and an opened-from-bundle flag through DateUtils. It then starts a
 * HomeDataRequest tagged "Spls", either at once or after a one-second delay depending on whether
 * stored data exists.
 */
package com.belnebex.dream.team.predition.ipl.score.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.belnebex.dream.team.predition.ipl.scoresss.R;

import app.request.HomeDataRequest;
import com.belnebex.dream.team.predition.ipl.score.util.DateUtils;

public class Dream_Team_SplashPixelScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        try {
            // A blank or whitespace-only value counts as absent; for example " " trims to length
            // 0, so the flag is set to false.
            if (getIntent().getStringExtra("bundle") != null && getIntent().getStringExtra("bundle").trim().length() > 0) {
                DateUtils.saveBundle(this, getIntent().getExtras().getString("bundle"));
                DateUtils.setOpenedFromBundle(this, true);
            } else {
                DateUtils.setOpenedFromBundle(this, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading or saving resets the flag to false, so later code never
            // sees a stale true.
            DateUtils.setOpenedFromBundle(this, false);
        }
        // load at once when stored data exists, otherwise after a short delay
        if (DateUtils.getStoredData(this).trim().length() > 0) {
            new HomeDataRequest(this, "Spls");
        } else {
            // The Handler is bound to the main thread's looper, so the request starts there after
            // 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new HomeDataRequest(Dream_Team_SplashPixelScreenActivity.this, "Spls");
                }
            }, 1000);
        }

    }
}
