/*
 * Carries a page number and a match id to Gson under the JSON keys PAGE_NO and matchId; unlike the
 * response models it has setters, so callers fill it in before serializing.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchPageRequest {

    @Expose
    @SerializedName("PAGE_NO")
    public String pageNo;
    @Expose
    @SerializedName("matchId")
    public String matchId;

    public String getMatchId() {
        return matchId;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
