/*
 * Mediates advertising across several ad networks and a house-ad source, driven by a JSON
 * configuration fetched from a server. fetchConfig posts the app's identity to the server and
 * caches the reply in SharedPreferences, then hands off to applySettings. applySettings copies the
 * settings into static fields, may show an install or update dialog, initializes the SDKs and
 * drives the app-open ad before running the pending AdCallback. Each banner, native, native-banner
 * or interstitial request builds a queue of platform names from the cached sequence settings and
 * tries its head. When a platform fails or is switched off, the matching advance method drops the
 * head and tries the next entry.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.belnebex.dream.team.predition.ipl.score.Dream_TeamAppMainOpenManager;
import com.belnebex.dream.team.predition.ipl.scoresss.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared through getInstance. The static fields hold the parsed server configuration and the
 * request counters. The instance fields hold the current activity, the queue for each format, the
 * loaded ad objects and the one pending callback.
 */
public class AdManager {

    /**
     * Round-robin position for house ads. pickMoreApp picks moreApps[shownAdCount % size], and
     * each Softag view or dialog that gets attached increments it, so the next Softag ad rotates
     * to the following app.
     */
    public static int shownAdCount = 0;
    /**
     * The request counters start at -1 because each loader increments before use. The first
     * request therefore sees 0 and, in rotating mode, starts at the first entry of
     * app_alernateAdShow.
     */
    public static int bannerRequestCount = -1;
    public static int nativeRequestCount = -1;
    public static int interstitialRequestCount = -1;
    /**
     * Counts only interstitial requests that pass the frequency check, so rotation among platforms
     * advances once per attempted show rather than once per call.
     */
    public static int interstitialShowCount = -1;
    public static int nativeBannerRequestCount = -1;
    public static String privacyPolicyLink = "";
    /**
     * Master switch read from app_adShowStatus. When it is 0, every loader returns early and every
     * interstitial request runs its callback at once without showing anything.
     */
    public static int adShowStatus = 1;
    /**
     * Copied from the server reply and persisted by the settings parsers. No method in this class
     * reads them back.
     */
    public static int mainClickCount = 0;
    public static int innerClickCount = 0;
    public static AdManager instance;
    public static SharedPreferences prefs;
    public static String admobAppId = "";
    public static String admobInterstitial1 = "";
    public static String admobInterstitial2 = "";
    public static String admobInterstitial3 = "";
    public static String admobInterstitial4 = "";
    public static String admobBanner1 = "";
    public static String admobNative1 = "";
    public static String admobNative2 = "";
    public static String fbInterstitial1 = "";
    public static String fbInterstitial2 = "";
    public static String fbInterstitial3 = "";
    public static String fbInterstitial4 = "";
    public static String fbBanner1 = "";
    public static String fbNativeBanner1 = "";
    public static String fbNative1 = "";
    public static String fbNative2 = "";
    /**
     * Per-platform switches. A value of 1 lets a queue entry naming that platform be tried, and
     * any other value makes the dispatch methods skip to the next entry. Softag starts disabled
     * until a configuration turns it on.
     */
    public static int admobShowStatus = 1;
    public static int fbShowStatus = 1;
    public static int appNextShowStatus = 1;
    public static int startAppShowStatus = 1;
    public static int softagShowStatus = 0;
    /**
     * Queue entries are compared with these names and with the literals "Facebookaudiencenetwork",
     * "AppNext" and "StartApp". Sequence strings from the server must use exactly these spellings,
     * including case, or the entry is skipped.
     */
    public static String PLATFORM_ADMOB = "Admob";
    public static String PLATFORM_SOFTAG = "Softag";
    /**
     * Decides what the Facebook branch of showInterstitialForPlatform displays. "interstitial"
     * shows an interstitial, "native" shows a native ad in a full-screen dialog, and "alternate"
     * flips between them by the parity of alternateCounter. Any other value makes both Facebook
     * branches fail to match, so the chain moves on.
     */
    public static String fullScreenType = "interstitial";
    public Activity activity;
    public String admobBannerId;
    public String fbBannerId;
    public String admobNativeId;
    /**
     * Per-format queues of platform names still to try; index 0 is the platform currently loading.
     * Each load call replaces its list, and the advance methods remove the head.
     */
    public ArrayList<String> bannerQueue = new ArrayList<>();
    public String fbNativeId = "";
    public ArrayList<String> nativeQueue = new ArrayList<>();
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public InterstitialAd fbInterstitial;
    public Interstitial appNextInterstitial;
    public ArrayList<String> interstitialQueue = new ArrayList<>();
    public String admobBannerId2;
    public String fbNativeBannerId;
    public ArrayList<String> nativeBannerQueue = new ArrayList<>();
    public String openAdUrl = "";
    public NativeAd fbNativeAd;
    /**
     * Incremented only when a Facebook branch is taken. In alternate mode an even value selects
     * the interstitial and an odd value the native dialog; for example 0 gives interstitial, then
     * 1 gives native.
     */
    public int alternateCounter = 0; // alernative show ad purpose
    /**
     * The one pending completion listener. Assigning a new one replaces any earlier listener
     * without calling it. Every finishing path calls onFinished and then nulls the field, so each
     * assigned listener runs at most once.
     */
    public AdCallback callback;
    /**
     * Length, in seconds, of the countdown dialog shown before AdMob and Facebook interstitials
     * when app_dialogBeforeAdShow is 1.
     */
    public int countdownSeconds = 2;
    public Dialog progressDialog;
    public List<MoreApp> moreApps = new ArrayList<>();
    /**
     * openAdReady is set once the app-open load reports either outcome. openAdPending marks that
     * the configuration step wants that ad shown as soon as it is ready. Together they let the
     * load and the server reply finish in either order.
     */
    public Dream_TeamAppMainOpenManager appOpenManager;
    public boolean openAdReady = false;
    public boolean openAdPending = false;

    public AdManager() {
    }

    /**
     * Pressing OK finishes the activity. After checkInternet returns false, the caller's screen
     * therefore closes once the user acknowledges. AlertDialog stays cancellable by default, so
     * backing out of it leaves the activity open.
     */
    public static void showNoInternetDialog(final Activity activity) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setTitle("Internet Alert");
        builder1.setIcon(R.mipmap.ic_launcher);
        builder1.setMessage("You need to internet connection");
        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onClick(DialogInterface dialog, int id) {
                        activity.finish();
                    }
                });
        builder1.show();


    }

    /**
     * Lazily creates the shared instance, and every later caller gets the same object. The queues,
     * current activity and pending callback are therefore shared across screens.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Ends the current full-screen flow by running the stored listener and dropping it. With no
     * listener pending it does nothing, so repeated calls from several close handlers have no
     * extra effect.
     */
    public void clearCallback() {
        if (callback != null) {
            callback.onFinished();
            callback = null;
        }
    }

    /**
     * Replaces any previous AdMob interstitial with a new one for intId and starts loading. After
     * each close it requests a fresh ad so the next show finds one ready, then ends the flow. Load
     * failures do nothing here: showInterstitialForPlatform later sees isLoaded false, retries the
     * load and moves to the next platform.
     */
    public final void loadAdmobInterstitial(final Activity activity, String intId) {

        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        admobInterstitial.setAdUnitId(intId);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        admobInterstitial.loadAd(adRequest);

        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {

            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                admobInterstitial.loadAd(adRequest);
                clearCallback();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

            }

            public void onAdLoaded() {
            }

            public void onAdOpened() {
                super.onAdOpened();
            }
        });

    }

    /**
     * Creates the Facebook interstitial for intId and loads it with a listener. On dismissal the
     * listener preloads the next ad before ending the flow. Errors are ignored here because
     * showInterstitialForPlatform checks isAdLoaded and falls through to the next platform.
     */
    public final void loadFbInterstitial(final Activity activity, String intId) {
        fbInterstitial = new InterstitialAd(activity, intId);
        fbInterstitial.loadAd(
                fbInterstitial.buildLoadAdConfig()
                        .withAdListener(new AbstractAdListener() {
                            public void onError(Ad ad, AdError adError) {
                                super.onError(ad, adError);

                            }

                            public void onAdLoaded(Ad ad) {
                                super.onAdLoaded(ad);
                            }

                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                fbInterstitial.loadAd();
                                clearCallback();
                            }
                        })
                        .build());
    }

    /**
     * AppNext interstitial for intId, configured so the back button closes it, with the
     * SDK-managed creative type and automatic orientation. Only the close callback acts: it
     * preloads the next ad and ends the flow.
     */
    public final void loadAppNextInterstitial(final Activity activity, String intId) {
        InterstitialConfig config = new InterstitialConfig();
        config.backButtonCanClose = Boolean.TRUE;
        config.creativeType = "managed";
        config.orientation = "automatic";

        appNextInterstitial = new Interstitial(activity, intId, config);
        appNextInterstitial.loadAd();
        appNextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // A callback indicating when the ad is shown.
            }
        });

        appNextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                // A callback indicating when the ad has been clicked.
            }
        });

        appNextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // A callback indicating that the ad has been closed.
                appNextInterstitial.loadAd(); // This line begins pre-loading a new ad.
                clearCallback();
            }
        });

        appNextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // A callback indicating that an error has occurred.
            }
        });
    }

    /**
     * Starts loading an app-open ad through Dream_TeamAppMainOpenManager and keeps that manager in
     * appOpenManager for applySettings. Success and error are handled alike: both mark
     * openAdReady, and if applySettings has already asked for the ad through openAdPending, it is
     * shown straight away. Whatever showAd reports back, the pending callback is then run and
     * cleared.
     */
    public final void loadAppOpenAd(Activity activity, final AdCallback callback) {
        appOpenManager = new Dream_TeamAppMainOpenManager(activity);
        appOpenManager.loadAd(new Dream_TeamAppMainOpenManager.AppOpenAdListener() {
            @Override
            public void onComplete() {
                openAdReady = true;
                if (openAdPending) {
                    appOpenManager.showAd(new Dream_TeamAppMainOpenManager.AppOpenAdListener() {
                        @Override
                        public void onComplete() {
                            if (AdManager.this.callback != null) {
                                AdManager.this.callback.onFinished();
                                AdManager.this.callback = null;
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (AdManager.this.callback != null) {
                                AdManager.this.callback.onFinished();
                                AdManager.this.callback = null;
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String message) {
                // A failed load still counts as ready, so a pending startup flow is not left
                // waiting. showAd is asked anyway, and its own error path then finishes the
                // callback.
                openAdReady = true;
                if (openAdPending) {
                    appOpenManager.showAd(new Dream_TeamAppMainOpenManager.AppOpenAdListener() {
                        @Override
                        public void onComplete() {
                            if (AdManager.this.callback != null) {
                                AdManager.this.callback.onFinished();
                                AdManager.this.callback = null;
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (AdManager.this.callback != null) {
                                AdManager.this.callback.onFinished();
                                AdManager.this.callback = null;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Preloads the shared fbNativeAd used by the full-screen native mode; nothing is shown here,
     * and showFbNativeInterstitial later binds it. An empty id skips loading. Any exception,
     * including the one from a null id, is swallowed, which leaves fbNativeAd as it was or newly
     * created but unloaded.
     */
    public final void loadFbNativeAd(final Activity activity, String fbNativeId2) {
        try {
            if (!fbNativeId2.isEmpty()) {
                fbNativeAd = new NativeAd(activity, fbNativeId2);
                fbNativeAd.loadAd(
                        fbNativeAd
                                .buildLoadAdConfig()
                                .withAdListener(
                                        new NativeAdListener() {


                                            public void onMediaDownloaded(Ad ad) {
                                                // Native ad finished downloading all assets
                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                // Native ad failed to load
                                                Log.e("", "" + adError.getErrorMessage());
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                // Native ad is loaded and ready to be displayed
                                                if (fbNativeAd != null && fbNativeAd != ad) {
                                                }
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                                // Native ad clicked
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                                // Native ad impression
                                            }
                                        })
                                .build());

            }
        } catch (Exception e) {

        }
    }

    /**
     * Preloads interstitials for each enabled platform. On the first call in a process it opens
     * the shared preferences and applies the cached reply, so the switches are current before
     * anything loads. Nothing loads while offline or when adShowStatus is 0.
     */
    public void initAds(Activity activity, String admobInterstitialId, String fbInterstitialId) {
        this.activity = activity;
        // Lazy setup shared by all entry points: whichever runs first opens prefs and applies the
        // cached reply. Once prefs is set, later calls skip this block and rely on whatever values
        // the statics already hold.
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String result = prefs.getString("response", "");
            if (!result.isEmpty()) {
                applyCachedSettings();
            }
        }

        if (!isNetworkAvailable(activity)) {
            return;
        }

        if (adShowStatus == 0) {
            return;
        }

        if (admobShowStatus == 1) {
            if (!admobInterstitialId.isEmpty()) {
                loadAdmobInterstitial(activity, admobInterstitialId);
            }
        }

        if (fbShowStatus == 1) {
            if (!fbInterstitialId.isEmpty()) {
                loadFbInterstitial(activity, fbInterstitialId);
            }

            // The native ad for full-screen use is preloaded only when fullScreenType allows
            // native, that is "native", "alternate" or any other value except "interstitial".
            if (!fbNativeId.isEmpty() && !fullScreenType.equals("interstitial")) {
                loadFbNativeAd(activity, fbNativeId);
            }
        }

        // The AppNext id comes from the APPNEXT_I1 preference written by the settings parsers, not
        // from a parameter. It stays empty until a reply containing it has been applied.
        String appNextInterstitialId = prefs.getString("APPNEXT_I1", "");
        if (appNextShowStatus == 1) {
            if (!appNextInterstitialId.isEmpty()) {
                loadAppNextInterstitial(activity, appNextInterstitialId);
            }
        }
    }

    /**
     * Drops the platform that just failed or was skipped and tries the next one. When the queue
     * runs out, the placeholder is left as it is.
     */
    public final void advanceBannerChain(ViewGroup adPlaceHolder) {
        if (bannerQueue.size() != 0) {
            bannerQueue.remove(0);
            if (bannerQueue.size() != 0)
                loadBannerForPlatform(bannerQueue.get(0), adPlaceHolder);
        }
    }

    /**
     * Unlike the view-based chains, running out of interstitial platforms ends the flow through
     * clearCallback. The waiting caller therefore continues even when no platform could show an
     * ad.
     */
    public final void advanceInterstitialChain(Activity activity) {
        if (interstitialQueue.size() != 0) {
            interstitialQueue.remove(0);
            if (interstitialQueue.size() != 0)
                showInterstitialForPlatform(interstitialQueue.get(0), activity);
            else clearCallback();
        } else clearCallback();
    }

    public final void advanceNativeBannerChain(ViewGroup adPlaceHolder) {
        if (nativeBannerQueue.size() != 0) {
            nativeBannerQueue.remove(0);
            if (nativeBannerQueue.size() != 0)
                loadNativeBannerForPlatform(nativeBannerQueue.get(0), adPlaceHolder);
        }
    }

    public final void advanceNativeChain(ViewGroup adPlaceHolder) {
        if (nativeQueue.size() != 0) {
            nativeQueue.remove(0);
            if (nativeQueue.size() != 0) loadNativeForPlatform(nativeQueue.get(0), adPlaceHolder);
        }
    }

    public void openStoreListing(Activity activity, String link) {
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link));
            activity.startActivity(viewIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + link));
            activity.startActivity(viewIntent);
        }
    }

    /**
     * Needs loadBannerAds to have set activity and admobBannerId. The SMART_BANNER view is added
     * only after it loads, so the placeholder keeps any earlier content until then. A failure
     * clears the placeholder and moves down the queue.
     */
    public final void loadAdmobBanner(final ViewGroup adPlaceHolder) {
        if (!admobBannerId.isEmpty() && admobShowStatus != 0) {
            final AdView adView = new AdView(activity);
            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            adView.setAdUnitId(admobBannerId);
            adView.loadAd(new AdRequest.Builder().build());  // load ads to Banner
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adPlaceHolder.removeAllViews();
                    advanceBannerChain(adPlaceHolder);
                }

                @Override
                public void onAdLoaded() {
                    adPlaceHolder.removeAllViews();
                    adPlaceHolder.addView(adView);
                }
            });
        } else {
            advanceBannerChain(adPlaceHolder);
        }
    }

    /**
     * Needs activity and admobNativeId from loadNativeAds or loadNativeAdsByIndex. Video assets
     * start muted. A loaded ad is rendered by bindAdmobNativeAd, and a failure advances to the
     * next queued platform.
     */
    public final void loadAdmobNative(final ViewGroup adPlaceHolder) {
        if (!admobNativeId.isEmpty() && admobShowStatus != 0) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, admobNativeId);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    bindAdmobNativeAd(nativeAd, adPlaceHolder);
                }
            });
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            VideoOptions videoOptions = videoOptionsBuilder.build();
            NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
            adOptions.setVideoOptions(videoOptions);
            builder.withNativeAdOptions(adOptions.build());
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {

                    advanceNativeChain(adPlaceHolder);

                }
            });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build()); // load Native Ad into views
        } else {
            advanceNativeChain(adPlaceHolder);
        }

    }

    /**
     * Fills the AdMob slot of the native-banner queue with a standard banner using admobBannerId2.
     * On failure it advances the native-banner queue rather than the banner queue.
     */
    public final void loadAdmobBannerAlt(final ViewGroup adPlaceHolder) {
        if (!admobBannerId2.isEmpty() && admobShowStatus != 0) {
            final AdView adView = new AdView(activity);
            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            adView.setAdUnitId(admobBannerId2);
            adView.loadAd(new AdRequest.Builder().build());  // load ads to Banner
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adPlaceHolder.removeAllViews();
                    advanceNativeBannerChain(adPlaceHolder);

                }

                @Override
                public void onAdLoaded() {
                    adPlaceHolder.removeAllViews();
                    adPlaceHolder.addView(adView);

                }
            });
        } else {
            advanceNativeBannerChain(adPlaceHolder);
        }
    }

    /**
     * Maps a queue entry to its loader. An unknown name or a disabled platform falls through to
     * the advance call, so such entries are skipped instead of stopping the chain. Banners have no
     * Softag option.
     */
    public void loadBannerForPlatform(String adSeq, final ViewGroup adPlaceHolder) {
        if (adSeq.equals(PLATFORM_ADMOB) && admobShowStatus == 1) {
            loadAdmobBanner(adPlaceHolder);
        } else if (adSeq.equals("Facebookaudiencenetwork") && fbShowStatus == 1) {
            loadFbBanner(adPlaceHolder);
        } else {
            advanceBannerChain(adPlaceHolder);
        }
    }

    /**
     * Native dispatch. The Softag entry draws a large house ad from the MORE_APP list, which needs
     * softagShowStatus to be 1.
     */
    public final void loadNativeForPlatform(String adSeq, final ViewGroup adPlaceHolder) {
        if (adSeq.equals(PLATFORM_ADMOB) && admobShowStatus == 1) {
            loadAdmobNative(adPlaceHolder);
        } else if (adSeq.equals("Facebookaudiencenetwork") && fbShowStatus == 1) {
            loadFbNative(adPlaceHolder);
        } else if (adSeq.equals(PLATFORM_SOFTAG) && softagShowStatus == 1) {

            loadSoftagLargeNative(adPlaceHolder);
        } else {
            advanceNativeChain(adPlaceHolder);
        }
    }

    /**
     * Native-banner dispatch. AdMob is served as a plain banner here, and Softag as the small
     * house-ad layout.
     */
    public void loadNativeBannerForPlatform(String adSeq, final ViewGroup adPlaceHolder) {
        if (adSeq.equals(PLATFORM_ADMOB) && admobShowStatus == 1) {
            loadAdmobBannerAlt(adPlaceHolder);
        } else if (adSeq.equals("Facebookaudiencenetwork") && fbShowStatus == 1) {
            loadFbNativeBanner(adPlaceHolder);
        } else if (adSeq.equals(PLATFORM_SOFTAG) && softagShowStatus == 1) {

            loadSoftagSmallNative(adPlaceHolder);
        } else {
            advanceNativeBannerChain(adPlaceHolder);
        }
    }

    /**
     * Tries to show a full-screen ad from one platform. If that platform cannot show right now, it
     * starts a reload for later and advances the queue. An ad that is shown ends the flow from its
     * own close handler.
     */
    public final void showInterstitialForPlatform(String adSeq, final Activity activity) {

        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String result = prefs.getString("response", "");
            if (!result.isEmpty()) {
                applyCachedSettings();
            }
        }

        // When this is 1, a non-cancellable countdown dialog runs before an AdMob or Facebook
        // interstitial is shown. The dialog is built on every call, even when it is not used.
        int dialogBeforeAdShow = prefs.getInt("app_dialogBeforeAdShow", 0);
        progressDialog = new Dialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.ad_progress_dialog, null);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // In alternate mode the parity of alternateCounter decides the Facebook format for this
        // call: an even value gives interstitial and an odd value gives native.
        String adStatus = fullScreenType;
        if (fullScreenType.equals("alternate")) {
            if (alternateCounter % 2 == 0) {
                adStatus = "interstitial";
            } else {
                adStatus = "native";
            }
        }

        // The AdMob branch ignores adStatus and does not touch alternateCounter. It needs
        // loadAdmobInterstitial to have created the ad through initAds.
        if (adSeq.equals(PLATFORM_ADMOB) && admobShowStatus == 1 && admobInterstitial != null) {


            if (admobInterstitial.isLoaded()) {
                // The countdown is skipped for a finishing activity, whose window can no longer
                // host the dialog; the ad is shown directly instead.
                if (dialogBeforeAdShow == 1 && !activity.isFinishing()) {
                    progressDialog.show();
                    CircularProgressIndicator circularProgressIndicator = view.findViewById(R.id.circular_progress);
                    circularProgressIndicator.setProgress(0, 100);
                    // Ticks every 10 ms for countdownSeconds seconds. progress =
                    // millisUntilFinished / 10 / countdownSeconds maps the remaining time onto 100
                    // down to 0. With 2 seconds, 1500 ms left gives 150 / 2 = 75, so the ring
                    // empties just as the ad appears.
                    new CountDownTimer(countdownSeconds * 1000, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long progress = (millisUntilFinished / 10);
                            progress = progress / countdownSeconds;
                            circularProgressIndicator.setProgress(progress, 100);
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            admobInterstitial.show();
                        }
                    }.start();
                } else {
                    admobInterstitial.show();
                }
            } else {
                // Not ready: ask for a new load for a later request, and hand over to the next
                // platform now rather than waiting for this one.
                AdRequest adRequest = new AdRequest.Builder().build();  // Request for Ads
                admobInterstitial.loadAd(adRequest); // Load ads into Interstitial Ads
                advanceInterstitialChain(activity);
            }
        } else if (adSeq.equals("Facebookaudiencenetwork") && fbShowStatus == 1 && fbInterstitial != null && adStatus
                .equals("interstitial")) {
            // Counted before the load check, so alternate mode still flips on the next request
            // even if this ad was not ready.
            alternateCounter++;
            if (fbInterstitial.isAdLoaded()) {
                if (dialogBeforeAdShow == 1 && !activity.isFinishing()) {
                    progressDialog.show();
                    CircularProgressIndicator circularProgressIndicator = view.findViewById(R.id.circular_progress);
                    circularProgressIndicator.setProgress(0, 100);
                    new CountDownTimer(countdownSeconds * 1000, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long progress = (millisUntilFinished / 10);
                            progress = progress / countdownSeconds;
                            circularProgressIndicator.setProgress(progress, 100);
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            fbInterstitial.show();
                        }
                    }.start();
                } else {
                    fbInterstitial.show();
                }
            } else {
                fbInterstitial.loadAd();
                advanceInterstitialChain(activity);
            }
        } else if (adSeq.equals("Facebookaudiencenetwork") && fbShowStatus == 1 && fbNativeAd != null && adStatus.equals("native")) {
            // Native mode shows the preloaded native ad in a full-screen dialog. If it is not
            // ready, a loaded Facebook interstitial is shown instead; otherwise whichever of the
            // two is missing is reloaded and the chain moves on. This branch uses fbInterstitial
            // directly, so it expects loadFbInterstitial to have run.
            alternateCounter++;
            if (fbNativeAd.isAdLoaded() && !activity.isFinishing()) {
                showFbNativeInterstitial(activity);
            } else {
                if (fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                } else {
                    if (!fbInterstitial.isAdLoaded()) {
                        fbInterstitial.loadAd();
                    }
                    if (!fbNativeAd.isAdLoaded()) {

                        loadFbNativeAd(activity, fbNativeId);
                    }
                    advanceInterstitialChain(activity);
                }

            }
        } else if (adSeq.equals("AppNext") && appNextShowStatus == 1 && appNextInterstitial != null) {
            // AppNext shows only an ad that is already loaded; otherwise it reloads for next time
            // and advances the queue.
            if (appNextInterstitial.isAdLoaded()) {
                appNextInterstitial.showAd();
            } else {
                appNextInterstitial.loadAd();
                advanceInterstitialChain(activity);
            }
        } else if (adSeq.equals(PLATFORM_SOFTAG) && softagShowStatus == 1) {

            // House-ad dialog built from the MORE_APP list. It is skipped while the activity is
            // finishing so no dialog is attached to a closing window.
            if (!activity.isFinishing()) {
                showSoftagInterstitial(activity);
            } else {
                advanceInterstitialChain(activity);
            }
        } else if (adSeq.equals("StartApp") && startAppShowStatus == 1) {

            // A new StartAppAd is created for each call and asked to show directly. A hidden ad
            // ends the flow, and adNotDisplayed advances the queue.
            StartAppAd startAppAd = new StartAppAd(activity);
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    clearCallback();
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    advanceInterstitialChain(activity);
                }
            });

        } else {
            advanceInterstitialChain(activity);
        }
    }

    /**
     * Inflates the AdMob native layout into the placeholder, replacing its content, and registers
     * each asset view with the UnifiedNativeAdView. It then fills the views, hiding the optional
     * assets the ad lacks. setNativeAd comes after the views are filled.
     */
    public final void bindAdmobNativeAd(UnifiedNativeAd nativeAd, final ViewGroup adPlaceHolder) {
        adPlaceHolder.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View adView = inflater.inflate(R.layout.ads_native_admob_dark, null);
        adPlaceHolder.removeAllViews();
        adPlaceHolder.addView(adView);
        UnifiedNativeAdView unifiedNativeAdView = adView.findViewById(R.id.uadview);
        unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));

        // Set other ad assets.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        unifiedNativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Body, call-to-action, icon, rating and advertiser are optional. Each is hidden when null
        // and made visible again otherwise, so a reused layout never shows a stale hidden state.
        if (nativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        unifiedNativeAdView.setNativeAd(nativeAd);
        nativeAd.getVideoController();
    }

    /**
     * Needs activity and fbBannerId from loadBannerAds. The 50 dp banner replaces the placeholder
     * content only once it loads. An error advances the queue without clearing the placeholder.
     */
    public final void loadFbBanner(final ViewGroup fbPlaceHolder) {
        if (!fbBannerId.isEmpty() && fbShowStatus != 0) {
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, fbBannerId, AdSize.BANNER_HEIGHT_50);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    advanceBannerChain(fbPlaceHolder);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    fbPlaceHolder.removeAllViews();
                    fbPlaceHolder.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            // Load a new banner ad
            adView.loadAd(
                    adView
                            .buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());

        } else {
            advanceBannerChain(fbPlaceHolder);
        }

    }

    /**
     * Uses a fresh NativeAd for each call rather than the shared fbNativeAd, so the full-screen
     * native ad is not disturbed. The identity check makes sure the loaded callback belongs to
     * this request before binding.
     */
    public final void loadFbNative(final ViewGroup fbPlaceHolder) {
        if (!fbNativeId.isEmpty() && fbShowStatus != 0) {
            final NativeAd nativeAd = new NativeAd(activity, fbNativeId);

            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(new NativeAdListener() {
                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    advanceNativeChain(fbPlaceHolder);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    if (nativeAd != null && nativeAd == ad) {
                                        bindFbNativeAdView(nativeAd, fbPlaceHolder);
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }

                                @Override
                                public void onMediaDownloaded(Ad ad) {

                                }
                            }).build());
        } else {
            advanceNativeChain(fbPlaceHolder);
        }

    }

    /**
     * Rendering waits for onMediaDownloaded, which the downloadMedia call in onAdLoaded triggers.
     * The icon is therefore in place before the view appears. A callback for a different ad object
     * is ignored.
     */
    public final void loadFbNativeBanner(final ViewGroup adPlaceHolder) {
        if (!fbNativeBannerId.isEmpty() && fbShowStatus != 0) {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, fbNativeBannerId);
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                    .withAdListener(new NativeAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            advanceNativeBannerChain(adPlaceHolder);

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            if (nativeBannerAd == null || nativeBannerAd != ad) {
                                return;
                            }


                            nativeBannerAd.downloadMedia();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            adPlaceHolder.removeAllViews();
                            adPlaceHolder.setVisibility(View.VISIBLE);
                            bindFbNativeBannerView(nativeBannerAd, adPlaceHolder);
                        }
                    }).build());
        } else {
            advanceNativeBannerChain(adPlaceHolder);
        }

    }

    /**
     * unregisterView first releases any views the ad was registered on, so the same ad can be
     * bound again. The placeholder is emptied before the new layout is added. The listed views
     * become clickable, and the media and icon views are passed separately.
     */
    public final void bindFbNativeAdView(final NativeAd ad, final ViewGroup nativeAdLayout) {
        nativeAdLayout.setVisibility(View.VISIBLE);

        ad.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View adView = inflater.inflate(R.layout.ads_native_fb_dark, null);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
        NativeAdLayout nativeAdView = adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, nativeAdView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        final List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdSocialContext);

        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    /**
     * Binds the shared fbNativeAd into the full-screen dialog's layout; only the title and
     * call-to-action are registered as clickable. Any failure, including fbNativeAd being null, is
     * printed and leaves the layout partly built.
     */
    public void bindFbNativeLayout(Activity activity, NativeAdLayout nativeAdLayout) {
        try {
            nativeAdLayout.setVisibility(View.VISIBLE);
            if (fbNativeAd != null) {
                fbNativeAd.unregisterView();
            }
            LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.in_fb_netive_add_cusom, nativeAdLayout, false);
            nativeAdLayout.addView(adView);

            com.facebook.ads.MediaView nativeAdIcon = (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_media);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, fbNativeAd, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
            ((TextView) adView.findViewById(R.id.native_ad_body)).setText(fbNativeAd.getAdBodyText());
            ((TextView) adView.findViewById(R.id.native_ad_social_context)).setText(fbNativeAd.getAdSocialContext());
            nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
            sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            fbNativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for banners. It stores the activity and ids that loadAdmobBanner and
     * loadFbBanner read, builds bannerQueue from the cached settings, and starts loading at the
     * head of the queue.
     */
    public void loadBannerAds(final Activity activity, final ViewGroup adPlaceHolder, String admobBannerId, String fbBannerId) {

        this.activity = activity;

        this.admobBannerId = admobBannerId;
        this.fbBannerId = fbBannerId;
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String result = prefs.getString("response", "");
            if (!result.isEmpty()) {
                applyCachedSettings();
            }
        }
        if (!isNetworkAvailable(activity)) {
            return;
        }
        if (adShowStatus == 0) {
            return;
        }

        bannerRequestCount++;

        int howShowAd = prefs.getInt("app_howShowAd", 0);
        String adPlatformSequence = prefs.getString("app_adPlatformSequence", "");
        String alernateAdShow = prefs.getString("app_alernateAdShow", "");

        bannerQueue = new ArrayList<>();
        // Ordered mode (app_howShowAd 0) uses the sequence exactly as written. For example,
        // "Admob,Facebookaudiencenetwork" tries AdMob first and Facebook on failure.
        if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
            String[] adSequence = adPlatformSequence.split(",");

            for (int i = 0; i < adSequence.length; i++) {
                bannerQueue.add(adSequence[i]);
            }

        } else if (howShowAd == 1 && !alernateAdShow.isEmpty()) {
            // Rotating mode (app_howShowAd 1) puts app_alernateAdShow[bannerRequestCount % length]
            // at the head, then appends each app_adPlatformSequence entry that differs from it as
            // fallbacks. With the alternate list "Admob,Facebookaudiencenetwork,StartApp", count 4
            // and sequence "Admob,Facebookaudiencenetwork", 4 % 3 = 1 gives
            // [Facebookaudiencenetwork, Admob].
            String[] adSequence = alernateAdShow.split(",");

            for (int i = 0; i <= 10; i++) {
                if (bannerRequestCount % adSequence.length == i) {

                    bannerQueue.add(adSequence[i]);
                }
            }

            String[] adSequence2 = adPlatformSequence.split(",");
            for (int i = 0; i < adSequence2.length; i++) {
                if (bannerQueue.size() != 0)
                    if (!bannerQueue.get(0).equals(adSequence2[i])) {
                        bannerQueue.add(adSequence2[i]);
                    }
            }
        }
        // If neither mode matched, for example because both strings are empty, the queue stays
        // empty and no banner is requested.
        if (bannerQueue.size() != 0) {
            loadBannerForPlatform(bannerQueue.get(0), adPlaceHolder);
        }
    }

    /**
     * Every call is eligible to show an ad, and the default sequence settings are used.
     */
    public void showInterstitial(Activity activity, AdCallback adCallback) {
        showInterstitialInternal(activity, adCallback, 0, "");
    }

    /**
     * counter works as a frequency: an ad is shown only on calls where interstitialRequestCount is
     * a multiple of counter, and the other calls finish at once.
     */
    public void showInterstitialEvery(Activity activity, AdCallback adCallback, int counter) {
        showInterstitialInternal(activity, adCallback, counter, "");
    }

    /**
     * customSequence replaces the stored platform sequence and forces ordered mode for this call
     * only.
     */
    public void showInterstitialWithTag(Activity activity, AdCallback adCallback, int counter, String customSequence) {
        showInterstitialInternal(activity, adCallback, counter, customSequence);
    }

    /**
     * Entry point for native ads. It stores the ids read by loadAdmobNative and loadFbNative, then
     * builds nativeQueue using nativeRequestCount in the same way loadBannerAds builds its queue.
     */
    public void loadNativeAds(final Activity activity, final ViewGroup adPlaceHolder, String admobNativeId, String fbNativeId) {

        this.activity = activity;
        this.admobNativeId = admobNativeId;
        this.fbNativeId = fbNativeId;

        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String result = prefs.getString("response", "");
            if (!result.isEmpty()) {
                applyCachedSettings();
            }
        }

        if (!isNetworkAvailable(activity)) {
            return;
        }
        if (adShowStatus == 0) {
            return;
        }

        nativeRequestCount++;

        int howShowAd = prefs.getInt("app_howShowAd", 0);
        String adPlatformSequence = prefs.getString("app_adPlatformSequence", "");
        String alernateAdShow = prefs.getString("app_alernateAdShow", "");

        nativeQueue = new ArrayList<>();
        if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
            String[] adSequence = adPlatformSequence.split(",");

            for (int i = 0; i < adSequence.length; i++) {

                nativeQueue.add(adSequence[i]);

            }

        } else if (howShowAd == 1 && !alernateAdShow.isEmpty()) {
            String[] adSequence = alernateAdShow.split(",");

            for (int i = 0; i <= 10; i++) {
                if (nativeRequestCount % adSequence.length == i) {

                    nativeQueue.add(adSequence[i]);
                }
            }

            String[] adSequence2 = adPlatformSequence.split(",");
            for (int i = 0; i < adSequence2.length; i++) {
                if (nativeQueue.size() != 0)
                    if (!nativeQueue.get(0).equals(adSequence2[i])) {
                        nativeQueue.add(adSequence2[i]);
                    }
            }
        }
        if (nativeQueue.size() != 0) {
            loadNativeForPlatform(nativeQueue.get(0), adPlaceHolder);
        }

    }

    /**
     * Entry point for native banners. admobBannerId goes into admobBannerId2 for
     * loadAdmobBannerAlt, and the queue rotates by nativeBannerRequestCount.
     */
    public void loadNativeBannerAds(final Activity activity, final ViewGroup adPlaceHolder, String admobBannerId, String fbNativeBannerId) {

        this.activity = activity;
        this.admobBannerId2 = admobBannerId;
        this.fbNativeBannerId = fbNativeBannerId;

        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String result = prefs.getString("response", "");
            if (!result.isEmpty()) {
                applyCachedSettings();
            }
        }
        if (!isNetworkAvailable(activity)) {
            return;
        }
        if (adShowStatus == 0) {
            return;
        }

        nativeBannerRequestCount++;

        int howShowAd = prefs.getInt("app_howShowAd", 0);
        String adPlatformSequence = prefs.getString("app_adPlatformSequence", "");
        String alernateAdShow = prefs.getString("app_alernateAdShow", "");

        nativeBannerQueue = new ArrayList<>();
        if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
            String[] adSequence = adPlatformSequence.split(",");

            for (int i = 0; i < adSequence.length; i++) {
                nativeBannerQueue.add(adSequence[i]);
            }

        } else if (howShowAd == 1 && !alernateAdShow.isEmpty()) {
            String[] adSequence = alernateAdShow.split(",");

            for (int i = 0; i <= 10; i++) {
                if (nativeBannerRequestCount % adSequence.length == i) {

                    nativeBannerQueue.add(adSequence[i]);
                }
            }

            String[] adSequence2 = adPlatformSequence.split(",");
            for (int i = 0; i < adSequence2.length; i++) {
                if (nativeBannerQueue.size() != 0)
                    if (!nativeBannerQueue.get(0).equals(adSequence2[i])) {
                        nativeBannerQueue.add(adSequence2[i]);
                    }
            }
        }
        if (nativeBannerQueue.size() != 0) {
            loadNativeBannerForPlatform(nativeBannerQueue.get(0), adPlaceHolder);
        }
    }

    /**
     * index chooses the mode directly, 0 for ordered and 1 for rotating, instead of app_howShowAd;
     * other values leave the queue empty. It shares nativeRequestCount with loadNativeAds, so
     * calls to either one advance the same rotation.
     */
    public void loadNativeAdsByIndex(final Activity activity, final ViewGroup adPlaceHolder,
                                     String admobNativeId, String fbNativeId, int index) {

        this.activity = activity;
        this.admobNativeId = admobNativeId;
        this.fbNativeId = fbNativeId;

        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String result = prefs.getString("response", "");
            if (!result.isEmpty()) {
                applyCachedSettings();
            }
        }

        if (!isNetworkAvailable(activity)) {
            return;
        }
        if (adShowStatus == 0) {
            return;
        }

        nativeRequestCount++;

        String adPlatformSequence = prefs.getString("app_adPlatformSequence", "");
        String alernateAdShow = prefs.getString("app_alernateAdShow", "");

        nativeQueue = new ArrayList<>();
        if (index == 0 && !adPlatformSequence.isEmpty()) {
            String[] adSequence = adPlatformSequence.split(",");

            for (int i = 0; i < adSequence.length; i++) {

                nativeQueue.add(adSequence[i]);

            }

        } else if (index == 1 && !alernateAdShow.isEmpty()) {
            String[] adSequence = alernateAdShow.split(",");

            for (int i = 0; i <= 10; i++) {
                if (nativeRequestCount % adSequence.length == i) {

                    nativeQueue.add(adSequence[i]);
                }
            }

            String[] adSequence2 = adPlatformSequence.split(",");
            for (int i = 0; i < adSequence2.length; i++) {
                if (nativeQueue.size() != 0)
                    if (!nativeQueue.get(0).equals(adSequence2[i])) {
                        nativeQueue.add(adSequence2[i]);
                    }
            }
        }
        if (nativeQueue.size() != 0) {
            loadNativeForPlatform(nativeQueue.get(0), adPlaceHolder);
        }

    }

    /**
     * Needs prefs to be set. It returns false only when app_needInternet is 1 and there is no
     * connection, after showing the dialog whose OK button closes the activity.
     */
    public final boolean checkInternet(Activity activity) {
        int needInternet = prefs.getInt("app_needInternet", 0);

        if (needInternet == 1) {
            if (isNetworkAvailable(activity)) {
                return true;
            } else {
                showNoInternetDialog(activity);
                return false;
            }
        }

        return true;
    }

    /**
     * app_versionCode holds a comma-separated list of version codes that must update. For example,
     * "5,6" with an installed versionCode of 6 returns true. Matching is exact per element, so
     * spaces around commas prevent a match. It reads the stored activity, which fetchConfig sets.
     */
    public final boolean checkVersionUpdate() {
        int updateApp = prefs.getInt("app_updateAppDialogStatus", 0);
        if (updateApp == 1) {
            String str = prefs.getString("app_versionCode", "");
            String[] outdatedVersions = str.split(",");
            PackageManager manager = activity.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
                int versionCode = info.versionCode;
                if (Arrays.asList(outdatedVersions).contains("" + versionCode)) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Stores adCallback as the flow's listener, then decides whether to show. The request counter
     * advances before the offline and disabled checks, so skipped calls still count toward the
     * frequency. With index 3 and the counter starting at -1, the first call sees 0 and shows, the
     * next two finish at once, and the fourth (count 3) shows again.
     */
    public void showInterstitialInternal(Activity activity, AdCallback adCallback,
                                         int index, String customSequence) {

        callback = adCallback;

        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String result = prefs.getString("response", "");
            if (!result.isEmpty()) {
                applyCachedSettings();
            }
        }

        interstitialRequestCount++;
        if (!isNetworkAvailable(activity)) {
            if (callback != null) {
                callback.onFinished();
                callback = null;
            }
            return;
        }
        if (adShowStatus == 0) {
            if (callback != null) {
                callback.onFinished();
                callback = null;
            }
            return;
        }

        // index 0 means every call shows; any other value allows only the multiples of index.
        if (index == 0 || interstitialRequestCount % index == 0) {

            interstitialShowCount++;

            int howShowAd = prefs.getInt("app_howShowAd", 0);
            String adPlatformSequence = prefs.getString("app_adPlatformSequence", "");
            String alernateAdShow = prefs.getString("app_alernateAdShow", "");

            // A non-empty custom sequence overrides the stored one and forces ordered mode, so
            // app_alernateAdShow is ignored for this request.
            if (!customSequence.isEmpty()) {
                adPlatformSequence = customSequence;
                howShowAd = 0;
            }

            interstitialQueue = new ArrayList<>();
            if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
                String[] adSequence = adPlatformSequence.split(",");

                for (int i = 0; i < adSequence.length; i++) {
                    interstitialQueue.add(adSequence[i]);
                }

            } else if (howShowAd == 1 && !alernateAdShow.isEmpty()) {
                String[] adSequence = alernateAdShow.split(",");

                for (int i = 0; i <= 10; i++) {
                    if (interstitialShowCount % adSequence.length == i) {

                        interstitialQueue.add(adSequence[i]);
                    }
                }

                String[] adSequence2 = adPlatformSequence.split(",");
                for (int i = 0; i < adSequence2.length; i++) {
                    if (interstitialQueue.size() != 0)
                        if (!interstitialQueue.get(0).equals(adSequence2[i])) {
                            interstitialQueue.add(adSequence2[i]);
                        }
                }
            } else {
                // No usable sequence: the flow finishes immediately because there is nothing to
                // try.
                if (callback != null) {
                    callback.onFinished();
                    callback = null;
                }
            }

            // Only the head platform is tried here. Its handlers, or advanceInterstitialChain,
            // continue down the queue or finish the callback.
            if (interstitialQueue.size() != 0) {
                showInterstitialForPlatform(interstitialQueue.get(0), activity);
            }
        } else {
            if (callback != null) {
                callback.onFinished();
                callback = null;
            }
        }
    }

    /**
     * Startup step. It keeps the callback, starts an app-open preload if the previous run's cache
     * enabled it, records launch-day data, then posts to the configuration server. Both the
     * success and error listeners run applySettings, so a failed request falls back to the last
     * cached reply. If checkInternet fails, the callback is kept but not run here.
     */
    public void fetchConfig(Activity activity, AdCallback adCallback) {
        callback = adCallback;
        this.activity = activity;

        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        if (!checkInternet(activity)) {
            return;
        }

        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);

        boolean AppOpenAdStatus = prefs.getBoolean("app_AppOpenAdStatus", false);
        String AppOpenID = prefs.getString("AppOpenID", "");

        // This uses the values stored by the previous run's parse. Starting the load before the
        // server replies gives the ad time to be ready when applySettings asks for it.
        if (AppOpenAdStatus && !AppOpenID.isEmpty()) {
            if (isNetworkAvailable(activity)) {
                loadAppOpenAd(activity, adCallback);
            }
        }

        // appDownload tells the server the kind of launch: 1 on the very first launch, 2 on the
        // first launch of a new calendar day, and 3 on repeat launches within that day. The stored
        // date is a day-month-year string compared as text.
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat parser = new SimpleDateFormat("dd-MMM-yyyy");
        String currentDate = parser.format(now);
        String firstTime = prefs.getString("firsttime", "true");
        SharedPreferences.Editor editor = prefs.edit();
        int appDownloadVal = 3;
        if (firstTime.equals("true")) {
            editor.putString("date", currentDate);
            editor.putString("firsttime", "false");
            appDownloadVal = 1;
        } else {
            String branchDate = prefs.getString("date", "");
            if (currentDate.equals(branchDate)) {

            } else {
                appDownloadVal = 2;
                editor.putString("date", currentDate);
            }
        }
        editor.commit();

        // The base URL comes from ApiUrlProvider. If that throws, the query string is appended to
        // the previous value of openAdUrl.
        try {
            openAdUrl = ApiUrlProvider.getUrl(activity, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        openAdUrl += "?packageName=" + activity.getPackageName();
        // apikey carries the signing-certificate hash from getSignatureHash, so the server sees
        // which signing key built the installed app.
        openAdUrl += "&apikey=" + getSignatureHash(activity);
        openAdUrl += "&appDownload=" + appDownloadVal;
        openAdUrl += "&debug=false";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, openAdUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only a reply with STATUS true replaces the cache. A false status or a
                    // malformed reply keeps the previous cache, and applySettings still runs on
                    // it.
                    if (response.getBoolean("STATUS")) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("response", response.toString());
                        editor.commit();
                    } else {
                        Log.e("statuss", "Pass Wrong Data");
                    }

                } catch (Exception e) {
                    Log.e("", "" + e.getMessage());
                }

                applySettings();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                applySettings();
                Log.e("Volley Fail : ", "" + error.getMessage());
            }
        });

        Volley.newRequestQueue(activity).add(jsonObjReq);

    }

    /**
     * Hashes the first signing certificate of a hard-coded package with MessageDigest "SHA", which
     * is SHA-1. It Base64-encodes the digest without line breaks and replaces '+' with '*', so the
     * value survives in a query string where '+' would decode as a space. Returns null if the
     * package is not found or hashing fails.
     */
    public final String getSignatureHash(Context context) {
        Signature[] sigs = null;

        String signKey = null;
        try {

            sigs = context.getPackageManager().getPackageInfo("com.belnebex.dream.team.predition.ipl.scoresss", PackageManager.GET_SIGNATURES).signatures;
            if (sigs.length > 0) {
                Signature appSign = sigs[0];
                MessageDigest md = MessageDigest.getInstance("SHA");

                md.update(appSign.toByteArray());

                byte[] encoded = Base64.encode(md.digest(), Base64.NO_WRAP);
                signKey = new String(encoded);
                signKey = signKey.replace("+", "*");

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }

        return signKey;
    }

    /**
     * Parses the MORE_APP entries of the cached reply into MoreApp objects. All seven fields must
     * be present; a missing field throws, which ends the loop and returns the apps parsed before
     * it. With no cached reply the list is empty.
     */
    public List<MoreApp> loadMoreApps(Context context) {
        List<MoreApp> moreApps = new ArrayList<>();

        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }

        String res = prefs.getString("response", "");

        if (!res.isEmpty()) {
            try {
                JSONObject resObj = new JSONObject(res);
                JSONArray array = resObj.getJSONArray("MORE_APP");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);


                    String app_name = obj.getString("app_name");
                    String app_logo = obj.getString("app_logo");
                    String app_packageName = obj.getString("app_packageName");
                    String app_banner = obj.getString("app_banner");
                    String app_shortDecription = obj.getString("app_shortDecription");
                    String app_fullDecription = obj.getString("app_fullDecription");
                    int app_adMarketing = obj.getInt("app_adMarketing");

                    MoreApp moreApp = new MoreApp();

                    moreApp.setAppName(app_name);
                    moreApp.setAppLogo(app_logo);
                    moreApp.setAppPackageName(app_packageName);
                    moreApp.setAppBanner(app_banner);
                    moreApp.setShortDescription(app_shortDecription);
                    moreApp.setFullDescription(app_fullDecription);
                    moreApp.setAdMarketing(app_adMarketing);

                    moreApps.add(moreApp);

                }
            } catch (Exception e) {
                Log.e("moreapp", e.getMessage());
            }
        }
        return moreApps;
    }

    /**
     * Applies the cached server reply, then makes the startup decisions. Keys are read in order,
     * and a missing key throws. The static fields assigned before that point keep their new
     * values, but nothing is committed. prevOpenAdStatus and prevOpenID are read before the new
     * values are written, so they tell whether fetchConfig already started an app-open load from
     * the previous cache.
     */
    public final void applySettings() {
        boolean prevOpenAdStatus = prefs.getBoolean("app_AppOpenAdStatus", false);
        String prevOpenID = prefs.getString("AppOpenID", "");
        String res = prefs.getString("response", "");
        SharedPreferences.Editor editor = prefs.edit();
        if (!res.isEmpty()) {
            try {
                JSONObject resObj = new JSONObject(res);
                JSONObject appSettings = resObj.getJSONObject("APP_SETTINGS");

                privacyPolicyLink = appSettings.getString("app_privacyPolicyLink");
                adShowStatus = appSettings.getInt("app_adShowStatus");
                mainClickCount = appSettings.getInt("app_mainClickCntSwAd");
                innerClickCount = appSettings.getInt("app_innerClickCntSwAd");
                boolean AppOpenAdStatus = appSettings.getInt("app_AppOpenAdStatus") == 1;

                editor.putString("app_accountName", appSettings.getString("app_accountName"));
                editor.putString("app_privacyPolicyLink", privacyPolicyLink);

                editor.putInt("app_needInternet", appSettings.getInt("app_needInternet"));
                editor.putInt("app_updateAppDialogStatus", appSettings.getInt("app_updateAppDialogStatus"));
                editor.putString("app_versionCode", appSettings.getString("app_versionCode"));
                editor.putInt("app_redirectOtherAppStatus", appSettings.getInt("app_redirectOtherAppStatus"));
                editor.putString("app_newPackageName", appSettings.getString("app_newPackageName"));

                editor.putInt("app_dialogBeforeAdShow", appSettings.getInt("app_dialogBeforeAdShow"));
                editor.putInt("app_adShowStatus", adShowStatus);

                editor.putInt("app_howShowAd", appSettings.getInt("app_howShowAd"));
                editor.putString("app_adPlatformSequence", appSettings.getString("app_adPlatformSequence"));
                editor.putString("app_alernateAdShow", appSettings.getString("app_alernateAdShow"));
                editor.putInt("app_mainClickCntSwAd", mainClickCount);
                editor.putInt("app_innerClickCntSwAd", innerClickCount);
                editor.putBoolean("app_AppOpenAdStatus", AppOpenAdStatus);

                JSONObject admobObj = resObj.getJSONObject("PLACEMENT").getJSONObject("Admob");
                admobShowStatus = admobObj.getInt("ad_showAdStatus");
                admobAppId = admobObj.getString("AppID");
                admobBanner1 = admobObj.getString("Banner1");
                admobInterstitial1 = admobObj.getString("Interstitial1");
                admobInterstitial2 = admobObj.getString("Interstitial2");
                admobInterstitial3 = admobObj.getString("Interstitial3");
                admobInterstitial4 = admobObj.getString("Interstitial4");
                // Interstitial5 and RewardedVideo1 are read but not stored. The reads still
                // require these keys, because a missing one throws and stops the parse before the
                // later platforms.
                admobObj.getString("Interstitial5");
                admobNative1 = admobObj.getString("Native1");
                admobNative2 = admobObj.getString("Native2");
                admobObj.getString("RewardedVideo1");
                String AppOpen = admobObj.getString("AppOpen");
                editor.putString("AppOpenID", AppOpen);

                JSONObject fbObj = resObj.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
                fbShowStatus = fbObj.getInt("ad_showAdStatus");
                // The full-screen mode and the native id for the full-screen dialog come from the
                // Facebook placement, with Native1 reused as fbNativeId.
                fullScreenType = fbObj.getString("ad_fullScreen");
                fbBanner1 = fbObj.getString("Banner1");
                fbNativeBanner1 = fbObj.getString("NativeBanner1");
                fbInterstitial1 = fbObj.getString("Interstitial1");
                fbInterstitial2 = fbObj.getString("Interstitial2");
                fbInterstitial3 = fbObj.getString("Interstitial3");
                fbInterstitial4 = fbObj.getString("Interstitial4");
                fbObj.getString("Interstitial5");
                fbNative1 = fbObj.getString("Native1");
                fbNativeId = fbNative1;
                fbNative2 = fbObj.getString("Native2");
                fbObj.getString("RewardedVideo1");

                JSONObject startappObj = resObj.getJSONObject("PLACEMENT").getJSONObject("StartApp");
                startAppShowStatus = startappObj.getInt("ad_showAdStatus");
                String startAppID = startappObj.getString("AppID");
                // Persisted so that initSdks can initialize StartApp; initAds likewise reads
                // APPNEXT_I1 below.
                editor.putString("STARTAPP_ID", startAppID);

                JSONObject appnextObj = resObj.getJSONObject("PLACEMENT").getJSONObject("AppNext");
                appNextShowStatus = appnextObj.getInt("ad_showAdStatus");
                String appNextInterstitial = appnextObj.getString("Interstitial1");
                editor.putString("APPNEXT_I1", appNextInterstitial);

                JSONObject softagObj = resObj.getJSONObject("PLACEMENT").getJSONObject("Softag");
                softagShowStatus = softagObj.getInt("ad_showAdStatus");

                // All preference writes land in a single commit at the end, so a parse that fails
                // halfway leaves the stored keys as they were.
                editor.commit();
            } catch (Exception e) {
                Log.e("eeee", e.getMessage());
            }

        }

        // A redirect takes priority: the install dialog for app_newPackageName is shown, and
        // neither SDK setup nor the callback runs.
        int redirectOtherAppStatus = prefs.getInt("app_redirectOtherAppStatus", 0);

        if (redirectOtherAppStatus == 1) {
            showInstallDialog(prefs.getString("app_newPackageName", ""));
        } else {

            // Update check: when the installed version is listed, a non-cancellable update dialog
            // for this app is shown. Otherwise startup continues exactly as in the branch without
            // an update check.
            int isUpdateAppDialog = prefs.getInt("app_updateAppDialogStatus", 0);
            if (isUpdateAppDialog == 1) {
                if (checkVersionUpdate()) {
                    showInstallDialog(activity.getPackageName() + "");
                } else {

                    initSdks();

                    boolean AppOpenAdStatus = prefs.getBoolean("app_AppOpenAdStatus", false);
                    String AppOpenID = prefs.getString("AppOpenID", "");


                    // The previous cache enabled the app-open ad, so fetchConfig already started
                    // loading it. The ad is shown now if the load has finished; otherwise
                    // openAdPending makes loadAppOpenAd's listener show it on completion.
                    if (prevOpenAdStatus && !prevOpenID.isEmpty() && isNetworkAvailable(activity)) {
                        if (openAdReady) {
                            appOpenManager.showAd(new Dream_TeamAppMainOpenManager.AppOpenAdListener() {
                                @Override
                                public void onComplete() {
                                    if (callback != null) {
                                        callback.onFinished();
                                        callback = null;
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    if (callback != null) {
                                        callback.onFinished();
                                        callback = null;
                                    }
                                }
                            });
                        } else openAdPending = true;
                    } else if (AppOpenAdStatus && !AppOpenID.isEmpty() && isNetworkAvailable(activity)) {
                        // Enabled only by this reply, so nothing was preloaded. The flow marks the
                        // ad as pending and starts the load, which shows it as soon as the load
                        // completes.
                        openAdPending = true;
                        loadAppOpenAd(activity, callback);
                    } else {
                        // No app-open ad is configured, or there is no connection, so startup
                        // finishes immediately.
                        if (callback != null) {
                            callback.onFinished();
                            callback = null;
                        }
                    }


                }
            } else {

                // Same app-open handling as the branch above, for configurations that do not
                // enable the update check.
                initSdks();

                boolean AppOpenAdStatus = prefs.getBoolean("app_AppOpenAdStatus", false);
                String AppOpenID = prefs.getString("AppOpenID", "");

                if (prevOpenAdStatus && !prevOpenID.isEmpty() && isNetworkAvailable(activity)) {
                    if (openAdReady) {
                        appOpenManager.showAd(new Dream_TeamAppMainOpenManager.AppOpenAdListener() {
                            @Override
                            public void onComplete() {
                                if (callback != null) {
                                    callback.onFinished();
                                    callback = null;
                                }
                            }

                            @Override
                            public void onError(String message) {
                                if (callback != null) {
                                    callback.onFinished();
                                    callback = null;
                                }
                            }
                        });
                    } else openAdPending = true;
                } else if (AppOpenAdStatus && !AppOpenID.isEmpty() && isNetworkAvailable(activity)) {
                    openAdPending = true;
                    loadAppOpenAd(activity, callback);
                } else {
                    if (callback != null) {
                        callback.onFinished();
                        callback = null;
                    }
                }
            }
        }

    }

    /**
     * Same parse as applySettings, but with no dialogs and no app-open handling, and it
     * initializes the SDKs on success. Entry points call it when prefs is first opened, so the
     * switches reflect the last reply before any ad loads. It rewrites the derived preference keys
     * from that reply.
     */
    public final void applyCachedSettings() {

        String res = prefs.getString("response", "");

        SharedPreferences.Editor editor = prefs.edit();
        if (!res.isEmpty()) {
            try {
                JSONObject resObj = new JSONObject(res);
                JSONObject appSettings = resObj.getJSONObject("APP_SETTINGS");

                privacyPolicyLink = appSettings.getString("app_privacyPolicyLink");
                adShowStatus = appSettings.getInt("app_adShowStatus");
                mainClickCount = appSettings.getInt("app_mainClickCntSwAd");
                innerClickCount = appSettings.getInt("app_innerClickCntSwAd");
                boolean AppOpenAdStatus = appSettings.getInt("app_AppOpenAdStatus") == 1;

                editor.putString("app_accountName", appSettings.getString("app_accountName"));
                editor.putString("app_privacyPolicyLink", privacyPolicyLink);

                editor.putInt("app_needInternet", appSettings.getInt("app_needInternet"));
                editor.putInt("app_updateAppDialogStatus", appSettings.getInt("app_updateAppDialogStatus"));
                editor.putString("app_versionCode", appSettings.getString("app_versionCode"));
                editor.putInt("app_redirectOtherAppStatus", appSettings.getInt("app_redirectOtherAppStatus"));
                editor.putString("app_newPackageName", appSettings.getString("app_newPackageName"));

                editor.putInt("app_dialogBeforeAdShow", appSettings.getInt("app_dialogBeforeAdShow"));
                editor.putInt("app_adShowStatus", adShowStatus);

                editor.putInt("app_howShowAd", appSettings.getInt("app_howShowAd"));
                editor.putString("app_adPlatformSequence", appSettings.getString("app_adPlatformSequence"));
                editor.putString("app_alernateAdShow", appSettings.getString("app_alernateAdShow"));
                editor.putInt("app_mainClickCntSwAd", mainClickCount);
                editor.putInt("app_innerClickCntSwAd", innerClickCount);
                editor.putBoolean("app_AppOpenAdStatus", AppOpenAdStatus);

                JSONObject admobObj = resObj.getJSONObject("PLACEMENT").getJSONObject("Admob");
                admobShowStatus = admobObj.getInt("ad_showAdStatus");
                admobAppId = admobObj.getString("AppID");
                admobBanner1 = admobObj.getString("Banner1");
                admobInterstitial1 = admobObj.getString("Interstitial1");
                admobInterstitial2 = admobObj.getString("Interstitial2");
                admobInterstitial3 = admobObj.getString("Interstitial3");
                admobInterstitial4 = admobObj.getString("Interstitial4");
                admobObj.getString("Interstitial5");
                admobNative1 = admobObj.getString("Native1");
                admobNative2 = admobObj.getString("Native2");
                admobObj.getString("RewardedVideo1");
                String AppOpen = admobObj.getString("AppOpen");
                editor.putString("AppOpenID", AppOpen);

                JSONObject fbObj = resObj.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
                fbShowStatus = fbObj.getInt("ad_showAdStatus");
                fullScreenType = fbObj.getString("ad_fullScreen");
                fbBanner1 = fbObj.getString("Banner1");
                fbNativeBanner1 = fbObj.getString("NativeBanner1");
                fbInterstitial1 = fbObj.getString("Interstitial1");
                fbInterstitial2 = fbObj.getString("Interstitial2");
                fbInterstitial3 = fbObj.getString("Interstitial3");
                fbInterstitial4 = fbObj.getString("Interstitial4");
                fbObj.getString("Interstitial5");
                fbNative1 = fbObj.getString("Native1");
                fbNativeId = fbNative1;
                fbNative2 = fbObj.getString("Native2");
                fbObj.getString("RewardedVideo1");

                JSONObject startappObj = resObj.getJSONObject("PLACEMENT").getJSONObject("StartApp");
                startAppShowStatus = startappObj.getInt("ad_showAdStatus");
                String startAppID = startappObj.getString("AppID");
                editor.putString("STARTAPP_ID", startAppID);

                JSONObject appnextObj = resObj.getJSONObject("PLACEMENT").getJSONObject("AppNext");
                appNextShowStatus = appnextObj.getInt("ad_showAdStatus");
                String appNextInterstitial = appnextObj.getString("Interstitial1");
                editor.putString("APPNEXT_I1", appNextInterstitial);

                JSONObject softagObj = resObj.getJSONObject("PLACEMENT").getJSONObject("Softag");
                softagShowStatus = softagObj.getInt("ad_showAdStatus");

                editor.commit();

                initSdks();
            } catch (Exception e) {
                Log.e("eeee", e.getMessage());
            }

        }

    }

    /**
     * Initializes only the SDKs whose switch is 1, using the stored activity. AdMob is initialized
     * once with a completion listener and once with admobAppId. StartApp also needs the id saved
     * by the parser and is skipped while that id is empty.
     */
    public final void initSdks() {
        if (admobShowStatus == 1) {

            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            MobileAds.initialize(activity, admobAppId);
        }

        if (fbShowStatus == 1) {
            AudienceNetworkAds.initialize(activity);

            AdSettings.addTestDevice("");
        }

        if (appNextShowStatus == 1) {

            Appnext.init(activity);

        }

        String startAppId = prefs.getString("STARTAPP_ID", "");

        if (startAppShowStatus == 1 && !startAppId.isEmpty()) {
            StartAppSDK.init(activity, startAppId, false);
        }
    }

    /**
     * Builds the cache on first use, keeping only MORE_APP entries with adMarketing 1. It returns
     * the entry at shownAdCount % size, so with 3 apps and shownAdCount 4 it returns the second.
     * It returns null when the list is empty, and each Softag caller then advances its queue. Once
     * filled, the cache is not rebuilt here.
     */
    public final MoreApp pickMoreApp(Context context) {
        if (moreApps.size() == 0) {
            List<MoreApp> tempapps = loadMoreApps(context);

            for (int j = 0; j < tempapps.size(); j++) {
                int adStatus = tempapps.get(j).getAdMarketing();
                if (adStatus == 1) {
                    moreApps.add(tempapps.get(j));
                }
            }
        }

        MoreApp moreApp = null;
        if (moreApps.size() != 0) {
            for (int j = 0; j <= moreApps.size(); j++) {
                if (shownAdCount % moreApps.size() == j) {
                    moreApp = moreApps.get(j);

                }
            }
        }
        return moreApp;
    }

    /**
     * Full-screen dialog hosting fbNativeAd. Any dismissal, by the close image or otherwise,
     * destroys the ad, preloads a replacement for the next native show and ends the flow. An
     * exception while building the dialog moves on to the next platform instead.
     */
    public final void showFbNativeInterstitial(Activity activity) {
        try {
            Dialog dialog = new Dialog(activity, R.style.interstitial_full_screen_theme);
            dialog.setContentView(R.layout.interstitial_dialog);

            ImageView imgClose = dialog.findViewById(R.id.ImgClose);


            NativeAdLayout nativeAdLayout = dialog.findViewById(R.id.native_ad_container);
            bindFbNativeLayout(activity, nativeAdLayout);


            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    fbNativeAd.destroy();
                    loadFbNativeAd(activity, fbNativeId);
                    clearCallback();
                }
            });


            dialog.show();

        } catch (Exception e) {
            advanceInterstitialChain(activity);
        }

    }

    /**
     * House ad for the native queue, built from pickMoreApp. The view is attached right away. If
     * the banner image fails to load, the view is removed and the queue advances; an icon failure
     * leaves it in place. Both the icon and the call-to-action open the store listing.
     */
    public final void loadSoftagLargeNative(final ViewGroup adPlaceholder) {

        final MoreApp moreApp = pickMoreApp(activity);
        if (moreApp != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View adView = inflater.inflate(R.layout.cust_large, adPlaceholder, false);
            ImageView imgmedia = adView.findViewById(com.appnext.R.id.media_view);
            ImageView imgIcon = adView.findViewById(com.appnext.core.R.id.icon);

            TextView title = adView.findViewById(R.id.primary);
            TextView description = adView.findViewById(R.id.body);

            title.setText(moreApp.getAppName());
            description.setText(moreApp.getShortDescription());

            View clickView = adView.findViewById(R.id.cta);
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openStoreListing(activity, moreApp.getAppPackageName());

                }
            });

            RequestBuilder<Drawable> mediaRequest = Glide.with(activity).load(moreApp.getAppBanner()).diskCacheStrategy(DiskCacheStrategy.ALL);
            mediaRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    adPlaceholder.removeAllViews();

                    advanceNativeChain(adPlaceholder);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            mediaRequest.into(imgmedia);
            Glide.with(activity).load(moreApp.getAppLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgIcon);

            imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openStoreListing(activity, moreApp.getAppPackageName());

                }
            });

            adPlaceholder.removeAllViews();
            adPlaceholder.addView(adView);

            // Counted as soon as the view is attached, before the images finish, so the next
            // Softag pick rotates even if this one later fails.
            shownAdCount++;

        } else {
            advanceNativeChain(adPlaceholder);

        }

    }

    /**
     * Small house ad for the native-banner queue. Here the icon is the checked image: if it fails,
     * the view is removed and the native-banner queue advances.
     */
    public final void loadSoftagSmallNative(final ViewGroup adPlaceholder) {

        final MoreApp moreApp = pickMoreApp(activity);
        if (moreApp != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View adView = inflater.inflate(R.layout.cust_small, adPlaceholder, false);

            ImageView imgIcon = adView.findViewById(com.appnext.core.R.id.icon);

            TextView title = adView.findViewById(R.id.primary);
            TextView description = adView.findViewById(R.id.secondary);
            RequestBuilder<Drawable> iconRequest = Glide.with(activity).load(moreApp.getAppLogo()).diskCacheStrategy(DiskCacheStrategy.ALL);
            iconRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    adPlaceholder.removeAllViews();
                    advanceNativeBannerChain(adPlaceholder);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            iconRequest.into(imgIcon);
            title.setText(moreApp.getAppName());
            description.setText(moreApp.getShortDescription());

            View clickView = adView.findViewById(R.id.cta);
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStoreListing(activity, moreApp.getAppPackageName());

                }
            });

            adPlaceholder.removeAllViews();
            adPlaceholder.addView(adView);

            shownAdCount++;

        } else {
            advanceNativeBannerChain(adPlaceholder);

        }

    }

    /**
     * House-ad interstitial: a dialog with banner, icon, title and description. Any dismissal ends
     * the flow. Image failures are not tracked, so the dialog shows with whatever loads.
     */
    public final void showSoftagInterstitial(final Activity activity) {

        final MoreApp moreApp = pickMoreApp(activity);


        if (moreApp != null) {
            final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.cust_int);

            ImageView imgmedia = dialog.findViewById(R.id.native_ad_media);
            ImageView imgIcon = dialog.findViewById(R.id.native_ad_icon);

            TextView title = dialog.findViewById(R.id.native_ad_title);
            TextView description = dialog.findViewById(R.id.native_ad_social_context);

            title.setText(moreApp.getAppName());
            description.setText(moreApp.getShortDescription());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearCallback();
                }
            });
            Glide.with(activity).load(moreApp.getAppLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgIcon);
            Glide.with(activity).load(moreApp.getAppBanner()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgmedia);


            View clickView = dialog.findViewById(R.id.native_ad_call_to_action);
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openStoreListing(activity, moreApp.getAppPackageName());

                }
            });

            ImageView imgClose = dialog.findViewById(R.id.ImgClose);

            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Incremented before show(), so the next house ad rotates to the following app.
            shownAdCount++;
            dialog.show();
        } else {
            advanceInterstitialChain(activity);
        }

    }

    /**
     * setCancelable(false) stops back presses and outside taps from dismissing this dialog, and no
     * code here dismisses it. The same package as this app produces an update prompt with the
     * description hidden; any other package produces an install prompt. The button opens the Play
     * Store web listing, and a missing handler is ignored.
     */
    public void showInstallDialog(final String packageName) {


        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(view);

        TextView update = view.findViewById(R.id.update);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_decription = view.findViewById(R.id.txt_decription);
        if (activity.getPackageName().equals(packageName)) {
            update.setText("Update Now");
            txt_title.setText("Update our new app now and enjoy");
            txt_decription.setText("");
            txt_decription.setVisibility(View.GONE);
        } else {
            update.setText("Install Now");
            txt_title.setText("Install our new app now and enjoy");
            txt_decription.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        }
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        // Sizing is applied after show(), once the dialog window exists. The transparent
        // background lets the inflated layout define the visible shape.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }

    /**
     * True only when there is an active network and it reports itself connected. Every loader and
     * interstitial flow checks this before requesting anything.
     */
    public boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Appends to the placeholder without clearing it; loadFbNativeBanner clears it first in
     * onMediaDownloaded. The body text goes into the social-context view, and the icon view is
     * passed as the media argument of registerViewForInteraction.
     */
    public final void bindFbNativeBannerView(NativeBannerAd ad, ViewGroup placeholder) {
        ad.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View adView = inflater.inflate(R.layout.ads_nb_fb_dark, null);
        placeholder.addView(adView);

        NativeAdLayout nativeAdView = adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, nativeAdView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        com.facebook.ads.MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        TextView nativeAdCallToAction = adView.findViewById(R.id.b_name);

        // Setting the Text
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdBodyText());
        final List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);
        clickableViews.add(nativeAdSocialContext);

        ad.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Single completion hook for the interstitial and startup flows. onFinished signals the caller
     * to continue, whether or not an ad was shown.
     */
    public interface AdCallback {
        void onFinished();
    }

}
