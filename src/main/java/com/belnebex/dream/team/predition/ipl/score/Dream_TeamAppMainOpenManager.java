/*
 * Holds at most one app-open ad for its activity. loadAd fetches the ad, keeps it in appOpenAd and
 * reports to the listener. showAd takes the ad out and displays it. Callers load first, then show,
 * and must load again before any further show.
 */
package com.belnebex.dream.team.predition.ipl.score;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads and shows the Google app-open ad whose unit id AdManager.applySettings stored under
 * "AppOpenID" in the app's preferences.
 */
public class Dream_TeamAppMainOpenManager {

    private final Activity activity;
    private AppOpenAd appOpenAd;

    public Dream_TeamAppMainOpenManager(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(final AppOpenAdListener listener) {
        // Reads the preferences file named after the package, not DateUtils' file. When no id is
        // stored, the default is passed to load unchanged.
        String adUnitId = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString("AppOpenID", "");
        AppOpenAd.load(activity, adUnitId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        listener.onComplete();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Drops any ad from an earlier load, so showAd reports an error instead of
                        // showing an older ad.
                        appOpenAd = null;
                        listener.onError("App open ad failed to load, error code " + errorCode);
                    }
                });
    }

    public void showAd(final AppOpenAdListener listener) {
        // With no loaded ad, the listener hears onError at once, and the caller can go on without
        // waiting.
        if (appOpenAd == null) {
            listener.onError("App open ad not loaded");
            return;
        }
        // Taking the ad out of the field before showing it means a second showAd during display
        // gets onError instead of the same ad.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null; // an app-open ad is shown once
        ad.show(activity, new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Completion is reported when the user dismisses the ad, not when it appears.
                listener.onComplete();
            }
        });
    }

    public interface AppOpenAdListener {
        void onComplete();

        void onError(String message);
    }
}
