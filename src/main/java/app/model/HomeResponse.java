/*
 * Holds the body of a home-screen JSON response that Gson fills in: a status and message, the app
 * version and share text, per-sport match lists with String flags, slider and dialog items, match
 * details with two team names, news items and paging values. Every list element except the news
 * entries is a MatchInfo, so one item type carries matches, sliders, teams and the dialog. Fields
 * are public and each getter returns the field itself, so a caller that changes a returned list
 * changes this object's own list, and a key missing from the JSON leaves its field null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeResponse {

    @Expose
    @SerializedName("allList")
    public ArrayList<MatchInfo> allMatches;
    @Expose
    @SerializedName("appVersion")
    public String appVersion;
    @Expose
    @SerializedName("cricketList")
    public ArrayList<MatchInfo> cricketMatches;
    @Expose
    @SerializedName("currentPage")
    public String currentPage;
    @Expose
    @SerializedName("footballList")
    public ArrayList<MatchInfo> footballMatches;
    /**
     * Read from the key homeDiloage, so searching the JSON for homeDialog finds nothing.
     */
    @Expose
    @SerializedName("homeDiloage")
    public MatchInfo homeDialog;
    @Expose
    @SerializedName("homeSlider")
    public ArrayList<MatchInfo> homeSliders;
    /**
     * The sport flags are kept as the raw text received, not as booleans.
     */
    @Expose
    @SerializedName("isCricket")
    public String isCricket;
    @Expose
    @SerializedName("isFootbal")
    public String isFootball;
    @Expose
    @SerializedName("isKabaddi")
    public String isKabaddi;
    @Expose
    @SerializedName("kabaddiList")
    public ArrayList<MatchInfo> kabaddiMatches;
    @Expose
    @SerializedName("matchDetails")
    public MatchInfo matchDetails;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("newsList")
    public ArrayList<NewsItem> newsItems;
    @Expose
    @SerializedName("shareMessage")
    public String shareMessage;
    @Expose
    @SerializedName("shareUrl")
    public String shareUrl;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("teamList")
    public ArrayList<MatchInfo> teams;
    @Expose
    @SerializedName("teamName1")
    public String teamName1;
    @Expose
    @SerializedName("teamName2")
    public String teamName2;
    @Expose
    @SerializedName("teamNote")
    public String teamNote;
    /**
     * Paging values such as totalItems and currentPage arrive as text and need parsing before any
     * arithmetic.
     */
    @Expose
    @SerializedName("totalIteam")
    public String totalItems;

    public ArrayList<MatchInfo> getAllMatches() {
        return allMatches;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public ArrayList<MatchInfo> getCricketMatches() {
        return cricketMatches;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public ArrayList<MatchInfo> getFootballMatches() {
        return footballMatches;
    }

    public MatchInfo getHomeDialog() {
        return homeDialog;
    }

    public ArrayList<MatchInfo> getHomeSliders() {
        return homeSliders;
    }

    public String getIsCricket() {
        return isCricket;
    }

    public String getIsFootball() {
        return isFootball;
    }

    public String getIsKabaddi() {
        return isKabaddi;
    }

    public ArrayList<MatchInfo> getKabaddiMatches() {
        return kabaddiMatches;
    }

    public MatchInfo getMatchDetails() {
        return matchDetails;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<NewsItem> getNewsItems() {
        return newsItems;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<MatchInfo> getTeams() {
        return teams;
    }

    public String getTeamName1() {
        return teamName1;
    }

    public String getTeamName2() {
        return teamName2;
    }

    public String getTeamNote() {
        return teamNote;
    }

    public String getTotalItems() {
        return totalItems;
    }
}
