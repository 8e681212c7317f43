/*
 * Runs the home dashboard: it starts ads, builds the custom action bar, the drawer menu, the
 * banner slider and the tab pager, then renders home data cached as JSON in preferences.
 * handleHomeData is the shared render step; setupViews calls it with the cached copy, and
 * pull-to-refresh starts a HomeDataRequest guarded by isRefreshing, a flag that handleHomeData
 * clears. setupActionBar must run before handleHomeData, because the latter sets a listener on
 * telegramIcon, which only the former assigns. Sharing goes from shareApp, through a storage
 * permission request and a retry in onRequestPermissionsResult when needed, to shareImage.
 * shareImage then sends a cached image, starts a download task, or shares plain text.
 */
package com.belnebex.dream.team.predition.ipl.score.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import com.belnebex.dream.team.predition.ipl.score.RateActivity;
import app.ui.fragment.CricketHomeFragment;
import app.ui.fragment.CricketMatchesFragment;
import app.ui.fragment.LiveMatchesFragment;
import app.ui.fragment.TeamMatchesFragment;
import app.model.HomeResponse;
import app.model.MatchInfo;
import app.request.HomeDataRequest;
import app.request.ShareImageTask;
import app.api.AppConstants;
import com.belnebex.dream.team.predition.ipl.score.util.DateUtils;
import com.belnebex.dream.team.predition.ipl.score.util.font.CustomTabLayout;
import com.belnebex.dream.team.predition.ipl.score.util.font.RegularTextView;
import com.belnebex.dream.team.predition.ipl.score.util.recyclerviewpager.RecyclerViewPager;
import com.belnebex.dream.team.predition.ipl.score.util.slider.SliderPage;
import com.belnebex.dream.team.predition.ipl.score.util.slider.SliderView;
import com.belnebex.dream.team.predition.ipl.scoresss.R;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Dream_Team_MainDashboadActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity instance; setupViews replaces it with the freshly
     * parsed cached response each time it runs.
     */
    public static HomeResponse homeData;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public CustomTabLayout tabLayout;
    public RecyclerViewPager bannerPager;
    public ViewPager viewPager;

    public CricketHomeFragment basketballFragment;
    public CricketMatchesFragment cricketFragment;
    public TeamMatchesFragment footballFragment;
    public LiveMatchesFragment allFragment;

    public LinearLayout shareAppMenu, privacyPolicyMenu, latestNewsMenu;
    public RegularTextView versionText;
    public ImageView telegramIcon;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Set when a refresh request starts and cleared at the top of handleHomeData, so further pulls
     * while a request is pending start no second request.
     */
    public boolean isRefreshing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Ads are initialised before setupViews, because the latest-news menu item shows this
        // interstitial before it navigates.
        AdManager.getInstance().initAds(this, AdManager.admobInterstitial1, AdManager.fbInterstitial1);
        AdManager.getInstance().loadNativeBannerAds(this, findViewById(R.id.banner_container), AdManager.admobBanner1, AdManager.fbNativeBanner1);
        setupViews();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * The order of steps matters: setSupportActionBar must come before the getSupportActionBar
     * calls, and every view, including swipeRefresh and telegramIcon, must be assigned before
     * handleHomeData touches them.
     */
    public final void setupViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupActionBar(getResources().getString(R.string.app_name));
        tabLayout = findViewById(R.id.tabs);
        bannerPager = findViewById(R.id.pager);
        viewPager = findViewById(R.id.viewpager);
        // The tab strip is tied to the pager before any adapter exists; it builds its tabs from
        // the adapter's page titles once setupTabs sets the adapter.
        tabLayout.setupWithViewPager(viewPager);


        shareAppMenu = findViewById(R.id.MenuShareApp);
        privacyPolicyMenu = findViewById(R.id.menuPrivacyPolicy);
        latestNewsMenu = findViewById(R.id.MenuLatestNews);
        versionText = findViewById(R.id.txtAppVersion);
        swipeRefresh = findViewById(R.id.swipetoRefresh);
        LinearLayout menuRateUs = findViewById(R.id.menuRateUs);

        menuRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance().openStoreListing(Dream_Team_MainDashboadActivity.this, getPackageName());
            }
        });

        privacyPolicyMenu.setOnClickListener(this::clickPrivacyPolicy);
        // Navigation waits for the interstitial's onFinished callback, so the news list opens only
        // after the ad flow ends.
        latestNewsMenu.setOnClickListener(view -> {
            AdManager.getInstance().showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onFinished() {
                    clickLatestNews(view);
                }
            });
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull made while a request is pending is ignored. The flag is cleared only in
                // handleHomeData.
                if (!isRefreshing) {
                    isRefreshing = true;
                    new HomeDataRequest(Dream_Team_MainDashboadActivity.this, "Main");
                }
            }
        });

        // Both the rendered content and the set of tabs come from this cached preference value
        // under "HomeData", not from a live response.
        String jsonData = DateUtils.getPrefString(this, "HomeData");
        homeData = new Gson().fromJson(jsonData, HomeResponse.class);
        handleHomeData(this, homeData);
        setupTabs(viewPager, homeData);

    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it; otherwise back opens RateActivity instead of
        // finishing this screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else {
            Intent intent = new Intent(this, RateActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Walks the tab layout's first child, the strip that holds one view group per tab, and sets
     * the asset font on every TextView inside each tab. Tabs exist only once the pager has an
     * adapter, so setupTabs calls this last. A Typeface is created from the asset for each text
     * view found.
     */
    public void applyTabFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getAssets(), "font/Medium.ttf"));
                }
            }
        }
    }

    /**
     * Inflates a fresh custom bar view, sets its title and stores its telegramIcon in the field
     * that handleHomeData later wires. The menu icon opens the drawer, and the news icon opens the
     * news list directly, with no ad.
     */
    public void setupActionBar(String title) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View v = mInflater.inflate(R.layout.actionbar_home, null);
        TextView action_bar_title = v.findViewById(R.id.action_bar_title);
        action_bar_title.setText(title);
        ImageView imgNavigation = v.findViewById(R.id.imgNavigation);
        telegramIcon = v.findViewById(R.id.imgACTTele);
        imgNavigation.setImageResource(R.drawable.icon_menu);


        getSupportActionBar().setCustomView(v);

        imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from opening the drawer is caught and printed, so a tap can
                    // never crash the screen.
                    drawerLayout.openDrawer(Gravity.LEFT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ImageView newsMenu = v.findViewById(R.id.imgNews);
        newsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dream_Team_MainDashboadActivity.this, Dream_Team_NewsListsActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Stops the refresh spinner and clears the guard flag first. It then rebuilds the slider, sets
     * the version label, opens any pending match, rewires the share and telegramIcon listeners,
     * and saves the popup item when the rules below allow it.
     */
    public void handleHomeData(Activity context, HomeResponse homeData) {
        isRefreshing = false;
        swipeRefresh.setRefreshing(false);

        if (homeData.getHomeSliders() != null && homeData.getHomeSliders().size() > 0) {
            bannerPager.setVisibility(View.VISIBLE);
            // Old pages are cleared before new ones are added, so repeated refreshes do not pile
            // up duplicate slides.
            bannerPager.setClear();
            ArrayList<MatchInfo> banList = homeData.getHomeSliders();
            for (int i = 0; i < banList.size(); i++) {
                bannerPager.addPage(new SliderPage(banList.get(i).getImage(), "", getApplicationContext()));
            }

            bannerPager.refreshPages();

            bannerPager.setOnItemClickListener(new SliderView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The slide position indexes the response's slider list at click time; pages
                    // were added in that same order.
                    DateUtils.openMatch(context, homeData.getHomeSliders().get(position));
                }
            });
        } else {
            bannerPager.setVisibility(View.GONE);
        }


        // The label shows the installed package's versionName, and only when the response carries
        // an appVersion. The response value itself is never displayed.
        if (homeData.getAppVersion() != null) {
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = pInfo.versionName;
                versionText.setText("Version: " + version);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
        }


        try {
            if (DateUtils.hasPendingMatch(this)) {
                // The flag is cleared before the match is opened, so a pending match opens only
                // once even if a later step throws.
                DateUtils.setHasPendingMatch(this, false);
                MatchInfo m = DateUtils.getPendingMatch(this);
                DateUtils.openMatch(Dream_Team_MainDashboadActivity.this, m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rewired on every call, so sharing always uses the homeData passed most recently.
        shareAppMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp(homeData, v);
            }
        });

        // store the popup item when it is forced, or new and its app package is not already saved
        if (homeData.getHomeDialog() != null && !DateUtils.isEmpty(homeData.getHomeDialog().getItemId())) {
            MatchInfo matchInfo = homeData.getHomeDialog();
            if (!DateUtils.isEmpty(homeData.getHomeDialog().getIsForce()) && homeData.getHomeDialog().getIsForce().equals("1")) {
                DateUtils.saveLastMatchId(context, homeData.getHomeDialog().getItemId());
                DateUtils.saveMatchInfo(context, matchInfo);
            } else {
                // Example: saved last ID "12" and incoming non-forced item "12" means nothing is
                // saved. Incoming "13" with an empty package name is saved. "13" whose package is
                // already saved is skipped.
                if (!DateUtils.getLastMatchId(context).equals(homeData.getHomeDialog().getItemId())) {
                    if (DateUtils.isEmpty(matchInfo.getPackageName())) {
                        DateUtils.saveLastMatchId(context, homeData.getHomeDialog().getItemId());
                        DateUtils.saveMatchInfo(context, matchInfo);
                    } else if (!DateUtils.isPackageSaved(context, matchInfo.getPackageName())) {
                        DateUtils.saveLastMatchId(context, homeData.getHomeDialog().getItemId());
                        DateUtils.saveMatchInfo(context, matchInfo);
                    }
                }
            }
        }

        telegramIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                String url = getString(R.string.telegram_link);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // The link opens in its own document task and is kept out of history. If no app
                // can handle the URL, the ActivityNotFoundException is caught and printed.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * "All" is always the first tab. Each of the cricket, football and kabaddi flags adds one tab
     * only when it equals "1"; the kabaddi flag adds the fragment titled " BasketBall ". The tab
     * mode stays fixed unless the football or kabaddi tab is added, which switches it to
     * scrollable. Example: isCricket "1" with the other two flags null gives two fixed tabs, " All
     * " and " Cricket ".
     */
    public final void setupTabs(ViewPager viewPager, HomeResponse homeData) {
        cricketFragment = new CricketMatchesFragment();
        footballFragment = new TeamMatchesFragment();
        basketballFragment = new CricketHomeFragment();
        allFragment = new LiveMatchesFragment();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(allFragment, " All ");
        if (homeData.getIsCricket() != null && homeData.getIsCricket().equals("1")) {
            adapter.addFragment(cricketFragment, " Cricket ");
        }
        if (homeData.getIsFootball() != null && homeData.getIsFootball().equals("1")) {
            adapter.addFragment(footballFragment, " football ");
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        if (homeData.getIsKabaddi() != null && homeData.getIsKabaddi().equals("1")) {
            adapter.addFragment(basketballFragment, " BasketBall ");
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        viewPager.setAdapter(adapter);
        applyTabFont();
    }

    /**
     * When a share URL exists, API levels below 23 share at once. On 23 and above, the URL is
     * shared only if write-storage permission is granted; otherwise the permission is requested
     * with code 74 and this call ends. An empty or null URL falls through to a text-only share.
     * The drawer closes after one second on every path.
     */
    public void shareApp(HomeResponse homeData, View v) {
        if (homeData.getShareUrl() != null && !homeData.getShareUrl().isEmpty()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                shareImage(Dream_Team_MainDashboadActivity.this, homeData.getShareUrl(), "", homeData.getShareMessage());
            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 74);
            } else {
                shareImage(Dream_Team_MainDashboadActivity.this, homeData.getShareUrl(), "", homeData.getShareMessage());
            }
        } else {
            shareImage(Dream_Team_MainDashboadActivity.this, "", "", homeData.getShareMessage());
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawers();
            }
        }, 1000);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 74 matches the request made in shareApp. If permission is granted, performClick
        // runs the share listener again, and shareApp now finds the permission in place.
        switch (requestCode) {
            case 74:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareAppMenu.performClick();
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * For a non-blank url, the image is cached in the FantasyTeam11 folder under external storage
     * and named after the URL's last path segment. A blank url sends shareText alone as plain
     * text.
     */
    @SuppressLint("WrongConstant")
    public void shareImage(Activity context, String url, String filename, String shareText) {

        if (url.trim().length() > 0) {
            File mediaFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "FantasyTeam11" + "/");

            if (!mediaFile.exists()) {
                mediaFile.mkdirs();
            }

            // Example: ".../img/banner.jpg" has the last segment "banner.jpg" and the extension
            // ".jpg", so no suffix is added. ".../share.webp" becomes "share.webp.png".
            // ".../share" has no dot, so it becomes "share.png". The comparison is case-sensitive,
            // so ".JPG" also gets ".png" appended.
            String extension = "";
            String[] urlExt = url.trim().split("/");
            if (urlExt[urlExt.length - 1].contains(".")) {
                extension = urlExt[urlExt.length - 1].substring(urlExt[urlExt.length - 1].lastIndexOf("."));
            }

            // names without a known image extension get ".png" appended
            String suffix = "";
            if (!extension.equals(".png") && !extension.equals(".jpg") && !extension.equals(".gif"))
                suffix = ".png";

            File file = new File(mediaFile, urlExt[urlExt.length - 1] + suffix);

            // A file already cached is shared without a download. Otherwise the download task is
            // started only when the device is online; offline and uncached, nothing happens.
            if (file.exists()) {
                try {
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    Uri uri;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName(), file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    waIntent.setType("image/*");
                    if (url.contains(".gif")) {
                        waIntent.setType("image/gif");
                    } else {
                        waIntent.setType("image/*");
                    }
                    waIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    waIntent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.APP_NAME);
                    waIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    context.startActivity(Intent.createChooser(waIntent, "Share"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (DateUtils.isOnline(context)) {
                ShareImageTask shareTask = new ShareImageTask(context, file, url, "", shareText);
                shareTask.execute();
            }
        } else {
            try {
                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                waIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                waIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(waIntent, "Share"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so position i
     * always pairs fragments[i] with titles[i]. Every page must be added before the adapter is set
     * on the pager.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public MainPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    /**
     * Starts the news list and closes the drawer one second later, so the drawer does not visibly
     * close before the new screen covers it.
     */
    public void clickLatestNews(View view) {
        Intent intent = new Intent(Dream_Team_MainDashboadActivity.this, Dream_Team_NewsListsActivity.class);
        startActivity(intent);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawers();
            }
        }, 1000);
    }

    /**
     * Passes the page title and the privacy link as the "title" and "url" extras, then closes the
     * drawer after one second, as clickLatestNews does.
     */
    public void clickPrivacyPolicy(View view) {
        Intent intent = new Intent(Dream_Team_MainDashboadActivity.this, Dream_Team_WebBrowsePrivacyActivity.class);
        intent.putExtra("title", "Privacy Policy");
        intent.putExtra("url", AdManager.privacyPolicyLink);
        startActivity(intent);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawers();
            }
        }, 1000);

    }
}
