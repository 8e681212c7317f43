/*
 * Shows one match's details and both teams' playing elevens as HTML in three WebViews, with native
 * and native-banner ad slots in the same layout. onCreateView inflates the layout, asks AdManager
 * to fill the two ad containers and then binds the views, so showDetails can run only after the
 * view exists. showDetails wraps matchDetails.data, team1Player and team2Player in a shared styled
 * head, then labels each team with HomeResponse's teamName1 and teamName2.
 */
package app.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnebex.dream.team.predition.ipl.scoresss.R;

import app.ads.AdManager;
import app.model.HomeResponse;

public class MatchDetailFragment extends Fragment {

    public WebView webView, webViewTeam1, webViewTeam2;
    public TextView txtTeam2Plaing11, txtTeam1Plaing11, txtNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_detail, container, false);
        AdManager.getInstance().loadNativeAds(getActivity(), view.findViewById(R.id.native_adplaceholder), AdManager.admobNative1, AdManager.fbNative1);
        AdManager.getInstance().loadNativeBannerAds(getActivity(), view.findViewById(R.id.nativeBanner_container), AdManager.admobBanner1, AdManager.fbNativeBanner1);
        initViews(view);
        return view;
    }

    public final void initViews(View root) {
        webView = root.findViewById(R.id.webView);
        webViewTeam1 = root.findViewById(R.id.webViewTeam1);
        webViewTeam2 = root.findViewById(R.id.webViewTeam2);
        txtTeam2Plaing11 = root.findViewById(R.id.txtTeam2Plaing11);
        txtTeam1Plaing11 = root.findViewById(R.id.txtTeam1Plaing11);
        txtNoData = root.findViewById(R.id.txtNoData);
        // Returning true consumes the long press on the main WebView, so its default long-press
        // handling, such as text selection, does not start; the two team WebViews keep the default
        // behavior.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        webView.setLongClickable(false);
        webViewTeam1.getSettings().setJavaScriptEnabled(true);
        webViewTeam2.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Dereferences homeResponse without a check, so it must not be null.
     */
    public void showDetails(HomeResponse homeResponse) {
        if (homeResponse.getMatchDetails() != null) {
            webView.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            String htmlHead = "<html><head>"
                    + "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/font/Regular.ttf\")}"
                    + "body {font-family: MyFont;"
                    + "font-size: medium;" + "text-align: justify;" + "}"
                    + "</style></head>" + "<body>";
            String htmlTail = "</body></html>";
            String detailsHtml = homeResponse.getMatchDetails().getData();
            String team1Html = homeResponse.getMatchDetails().getTeam1Player();
            String team2Html = homeResponse.getMatchDetails().getTeam2Player();
            // A null base URL with text/html and UTF-8 loads the string directly instead of
            // fetching a page.
            webView.loadDataWithBaseURL(null, htmlHead + detailsHtml + htmlTail, "text/html", "UTF-8", null);
            webViewTeam1.loadDataWithBaseURL(null, htmlHead + team1Html + htmlTail, "text/html", "UTF-8", null);
            webViewTeam2.loadDataWithBaseURL(null, htmlHead + team2Html + htmlTail, "text/html", "UTF-8", null);
            txtTeam1Plaing11.setText(homeResponse.getTeamName1() + " Playing11");
            txtTeam2Plaing11.setText(homeResponse.getTeamName2() + " Playing11");
            // OR-ing keeps any paint flags already set and adds underlining, so repeating the call
            // changes nothing.
            txtTeam1Plaing11.setPaintFlags(txtTeam1Plaing11.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            txtTeam2Plaing11.setPaintFlags(txtTeam2Plaing11.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // Only the main WebView is hidden here; the team WebViews and their labels keep
            // whatever they showed before.
            webView.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            txtNoData.setText("No data found.");
        }
    }
}
