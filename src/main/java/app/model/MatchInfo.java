/*
 * Describes one card-like item that Gson parses from JSON and that is reused for matches, sliders,
 * teams, the home dialog and match details, so an instance often fills only some fields and leaves
 * the rest null. Every value, including flags, colors, counts and dates, is kept as a String, and
 * each getter returns its field unchanged. In the shown fragments, startDate is parsed with the
 * pattern yyyy-MM-dd HH:mm:ss to split matches into upcoming and played. The data, team1Player and
 * team2Player fields are HTML fragments placed inside the match-detail page body.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchInfo {

    @Expose
    @SerializedName("btnName")
    public String btnName;
    @Expose
    @SerializedName("data")
    public String data;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("hideTitle")
    public String hideTitle;
    /**
     * The JSON key id lands in itemId, which is separate from matchId, so the two must not be
     * swapped when looking items up.
     */
    @Expose
    @SerializedName("id")
    public String itemId;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("imageBanner")
    public String imageBanner;
    /**
     * Flags such as isForce, isHideTeam, isShowDetails and isShowEverytime are plain text, so
     * their meaning depends only on the string the server sends.
     */
    @Expose
    @SerializedName("isForce")
    public String isForce;
    @Expose
    @SerializedName("isHideTeam")
    public String isHideTeam;
    @Expose
    @SerializedName("isShowDetails")
    public String isShowDetails;
    @Expose
    @SerializedName("isShowEverytime")
    public String isShowEverytime;
    @Expose
    @SerializedName("matchId")
    public String matchId;
    @Expose
    @SerializedName("note")
    public String note;
    @Expose
    @SerializedName("note2")
    public String note2;
    /**
     * note2BgColor, note2Color and noteColor hold color values as text, and nothing here validates
     * them.
     */
    @Expose
    @SerializedName("note2BgColor")
    public String note2BgColor;
    @Expose
    @SerializedName("note2Color")
    public String note2Color;
    @Expose
    @SerializedName("noteColor")
    public String noteColor;
    /**
     * The key packagename is all lower case while the field is packageName.
     */
    @Expose
    @SerializedName("packagename")
    public String packageName;
    @Expose
    @SerializedName("screenNo")
    public String screenNo;
    @Expose
    @SerializedName("seriesName")
    public String seriesName;
    /**
     * Must follow yyyy-MM-dd HH:mm:ss for CricketHomeFragment, which compares the parsed time
     * against the current clock to split upcoming items from played ones.
     */
    @Expose
    @SerializedName("startDate")
    public String startDate;
    @Expose
    @SerializedName("team1Image")
    public String team1Image;
    @Expose
    @SerializedName("team1Name")
    public String team1Name;
    /**
     * Holds an HTML fragment that MatchDetailFragment places between its styled head and closing
     * tags, as it does with data and team2Player.
     */
    @Expose
    @SerializedName("team1Player")
    public String team1Player;
    @Expose
    @SerializedName("team2Image")
    public String team2Image;
    @Expose
    @SerializedName("team2Name")
    public String team2Name;
    @Expose
    @SerializedName("team2Player")
    public String team2Player;
    @Expose
    @SerializedName("teamType")
    public String teamType;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("viewCount")
    public String viewCount;

    public String getTeam2Player() {
        return team2Player;
    }

    public String getTeamType() {
        return teamType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getHideTitle() {
        return hideTitle;
    }

    public String getItemId() {
        return itemId;
    }

    public String getImage() {
        return image;
    }

    public String getImageBanner() {
        return imageBanner;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getIsHideTeam() {
        return isHideTeam;
    }

    public String getIsShowDetails() {
        return isShowDetails;
    }

    public String getIsShowEverytime() {
        return isShowEverytime;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getNote() {
        return note;
    }

    public String getNote2() {
        return note2;
    }

    public String getNote2BgColor() {
        return note2BgColor;
    }

    public String getNote2Color() {
        return note2Color;
    }

    public String getNoteColor() {
        return noteColor;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTeam1Image() {
        return team1Image;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam1Player() {
        return team1Player;
    }

    public String getTeam2Image() {
        return team2Image;
    }

    public String getTeam2Name() {
        return team2Name;
    }
}
