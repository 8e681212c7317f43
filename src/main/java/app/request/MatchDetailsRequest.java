/*
 * Asks the server for one match's details by device ID and match ID, and hands the reply, parsed
 * into the same HomeResponse model the home request uses, to the match details screen. The
 * constructor enqueues the call and returns. The callback passes a non-null body to
 * handleMatchDetails, which on success calls onMatchDataLoaded on the activity cast as
 * Dream_Team_MatchSingalDetailsActivity and on failure shows the server's message in an alert.
 * Transport errors show the default alert unless the call was cancelled.
 */
package app.request;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_MatchSingalDetailsActivity;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.AppConstants;
import com.belnebex.dream.team.predition.ipl.score.util.DateUtils;
import app.model.HomeResponse;
import app.model.MatchPageRequest;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchDetailsRequest
{
    /**
     * Must be a Dream_Team_MatchSingalDetailsActivity for the success path; any other type throws
     * ClassCastException, which the catch in handleMatchDetails turns into an alert.
     */
    public Activity activity;

    public MatchDetailsRequest(Activity activity, MatchPageRequest matchPageRequest)
    {
        this.activity=activity;
        try {
            JSONObject params = new JSONObject();
            params.put("device_id", Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            // Only the match ID is read from matchPageRequest; a null matchPageRequest throws
            // here, the exception is printed and no call is made.
            params.put("matchId", matchPageRequest.getMatchId());

            // Logs the full body, including the device ID, at verbose level.
            Log.v("BBBBBB",""+params.toString());
            ApiService api = ApiClient.getRetrofit().create(ApiService.class);
            Call<HomeResponse> call = api.getMatchDetails(params.toString());
            call.enqueue(new Callback<HomeResponse>() {
                @Override
                public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                    // An HTTP error reply has no body: it is shown as a failed request is.
                    if (response.body() == null) {
                        DateUtils.showAlert(activity, AppConstants.APP_NAME, AppConstants.DEFAULT_ERROR);
                        return;
                    }
                    handleMatchDetails(response.body());
                }

                @Override
                public void onFailure(Call<HomeResponse> call, Throwable t) {
                    // A cancelled call shows no alert.
                    if (!call.isCanceled()) {
                        DateUtils.showAlert(activity, AppConstants.APP_NAME, AppConstants.DEFAULT_ERROR);
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures before enqueue only: nothing is sent and nothing is shown.
            e.printStackTrace();
        }
    }

    public void handleMatchDetails(HomeResponse response)
    {
        try
        {
            if(response.getStatus().equals(AppConstants.STATUS_SUCCESS))
            {
                ((Dream_Team_MatchSingalDetailsActivity)activity).onMatchDataLoaded(activity, response);
            }
            else if(response.getStatus().equals(AppConstants.STATUS_FAILURE))
            {
                // Failures appear as an alert here, not as a toast as on the home request.
                DateUtils.showAlert(activity, AppConstants.APP_NAME, response.getMessage());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Unlike the other requests, an exception here, such as one from a null status, is
            // shown to the user with the exception's message, which may be null.
            DateUtils.showAlert(activity, AppConstants.APP_NAME, e.getMessage());
        }
    }
}
