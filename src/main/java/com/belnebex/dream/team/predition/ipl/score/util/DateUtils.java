/*
 * Static helpers around one private preferences file. It stores strings, the kept home data, a
 * pending match held as JSON plus a separate flag, a set of saved package names and the last match
 * id. It also checks connectivity, shows alerts and toasts, parses dates and starts the match
 * details screen. saveBundle or saveMatchInfo writes the pending match and getPendingMatch reads
 * it back, while hasPendingMatch says whether to use it. Because the flag and the JSON are
 * separate keys, clearing the flag leaves the JSON in place.
 */
package com.belnebex.dream.team.predition.ipl.score.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_MatchSingalDetailsActivity;
import com.google.gson.Gson;

import app.model.MatchInfo;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stored values, dialogs, dates and the pending match. Everything is kept in one preferences
 * file, and a missing string reads as "".
 */
public class DateUtils {

    public static final String PREFS_NAME = "DreamTeamPrefs";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        // apply returns at once and writes to disk in the background. A read right after still
        // sees the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * The last home response the splash kept, as JSON.
     */
    public static String getStoredData(Context context) {
        return getPrefString(context, "HomeData");
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, so "  " and null give the same result.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showAlert(Activity activity, String title, String message) {
        // A finishing activity can no longer host a dialog, and showing one there can fail with a
        // bad window token, so the alert is dropped.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static void showToast(Activity activity, String title, String message) {
        // The title parameter is ignored; only the message is shown.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns 0 when the text is missing or does not match the pattern.
     */
    public static long parseToMillis(String pattern, String text) {
        try {
            // A new formatter is made on each call, so callers on different threads never share
            // one. Locale.US keeps month and day names in English whatever the device language. A
            // null text also throws inside parse and so ends in 0.
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Keeps a match given as JSON (a notification's "bundle") as the pending one.
     */
    public static void saveBundle(Context context, String json) {
        saveString(context, "PendingMatch", json);
    }

    public static void setOpenedFromBundle(Context context, boolean opened) {
        // Only sets the pending flag; the stored JSON is left unchanged.
        setHasPendingMatch(context, opened);
    }

    public static void setHasPendingMatch(Context context, boolean pending) {
        getPrefs(context).edit().putBoolean("HasPendingMatch", pending).apply();
    }

    public static boolean hasPendingMatch(Context context) {
        return getPrefs(context).getBoolean("HasPendingMatch", false);
    }

    public static MatchInfo getPendingMatch(Context context) {
        // Before anything is saved, the stored text is blank and Gson returns null for it, so
        // callers should check hasPendingMatch or null first.
        return new Gson().fromJson(getPrefString(context, "PendingMatch"), MatchInfo.class);
    }

    /**
     * Keeps the home popup item as the pending match and records its app package as saved.
     */
    public static void saveMatchInfo(Context context, MatchInfo item) {
        saveBundle(context, new Gson().toJson(item));
        setHasPendingMatch(context, true);
        if (!isEmpty(item.getPackageName())) {
            // The set returned by getStringSet must not be modified, so a copy is changed and
            // written back.
            Set<String> packages = new HashSet<>(getPrefs(context).getStringSet("SavedPackages", new HashSet<String>()));
            packages.add(item.getPackageName());
            getPrefs(context).edit().putStringSet("SavedPackages", packages).apply();
        }
    }

    public static boolean isPackageSaved(Context context, String packageName) {
        return getPrefs(context).getStringSet("SavedPackages", new HashSet<String>()).contains(packageName);
    }

    public static void saveLastMatchId(Context context, String id) {
        saveString(context, "LastMatchId", id);
    }

    public static String getLastMatchId(Context context) {
        return getPrefString(context, "LastMatchId");
    }

    /**
     * Passes only the two team names and the match id, under "team1Name", "team2Name" and
     * "matchID". The details screen must read these exact keys.
     */
    public static void openMatch(Activity activity, MatchInfo item) {
        Intent intent = new Intent(activity, Dream_Team_MatchSingalDetailsActivity.class);
        intent.putExtra("team1Name", item.getTeam1Name());
        intent.putExtra("team2Name", item.getTeam2Name());
        intent.putExtra("matchID", item.getMatchId());
        activity.startActivity(intent);
    }
}
