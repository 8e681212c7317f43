/*
 * Requests one page of the news list for this device and hands the reply to the news screen. The
 * constructor builds the body from the Android ID and the page number, enqueues it and returns. A
 * non-null reply goes to handleNewsList, which calls showNewsList or showError on the activity
 * cast as Dream_Team_NewsListsActivity, so the request works only from that screen. Transport
 * errors show the default alert unless the call was cancelled.
 */
package app.request;

import android.app.Activity;
import android.provider.Settings;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_NewsListsActivity;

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

public class NewsListRequest
{
    /**
     * Kept as a field, though only its string form is sent.
     */
    public JSONObject params;
    /**
     * Used for the device ID lookup and as the target of both casts in handleNewsList.
     */
    public Activity activity;

    public NewsListRequest(Activity activity, MatchPageRequest matchPageRequest)
    {
        this.activity=activity;

        try {
            params = new JSONObject();
            params.put("device_id", Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            // The page number is the only value read from matchPageRequest.
            params.put("PAGE_NO", matchPageRequest.getPageNo());

            ApiService api = ApiClient.getRetrofit().create(ApiService.class);
            // The news reply is parsed into the HomeResponse model as well.
            Call<HomeResponse> call = api.getNewsList(params.toString());
            call.enqueue(new Callback<HomeResponse>() {
                @Override
                public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                    // An HTTP error reply has no body: it is shown as a failed request is.
                    if (response.body() == null) {
                        DateUtils.showAlert(activity, AppConstants.APP_NAME, AppConstants.DEFAULT_ERROR);
                        return;
                    }
                    handleNewsList(response.body());
                }

                @Override
                public void onFailure(Call<HomeResponse> call, Throwable t) {
                    // Cancelled calls show nothing.
                    if (!call.isCanceled()) {
                        DateUtils.showAlert(activity, AppConstants.APP_NAME, AppConstants.DEFAULT_ERROR);
                    }
                }
            });
        } catch (Exception e) {
            // If building the body fails, no request goes out and the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * A null status throws and is only printed. Statuses other than success or failure are
     * ignored.
     */
    public void handleNewsList(HomeResponse response)
    {
        try
        {
            // Both branches cast the activity, so a different activity type throws
            // ClassCastException, which is only printed.
            if(response.getStatus().equals(AppConstants.STATUS_SUCCESS))
            {
                ((Dream_Team_NewsListsActivity)activity).showNewsList(activity, response);
            }
            else if(response.getStatus().equals(AppConstants.STATUS_FAILURE))
            {
                ((Dream_Team_NewsListsActivity)activity).showError(activity, response);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
