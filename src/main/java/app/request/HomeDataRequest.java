/*
 * Builds a JSON body from the device's Android ID and two fixed values, sends it asynchronously
 * through Retrofit, and dispatches the reply. The constructor enqueues the call and returns at
 * once. The callback passes a non-null body to handleHomeData, which first stores the whole reply
 * as JSON under "HomeData". For caller "Spls" it then waits for the ad configuration, starts the
 * dashboard and finishes the current activity; for any other caller it hands the reply to the
 * activity cast as Dream_Team_MainDashboadActivity. Network failures show an alert unless the call
 * was cancelled.
 */
package app.request;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_MainDashboadActivity;

import app.ads.AdManager;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.AppConstants;
import com.belnebex.dream.team.predition.ipl.score.util.DateUtils;
import app.model.HomeResponse;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the home request as soon as it is constructed and routes the reply according to the caller
 * value given here.
 */
public class HomeDataRequest
{
    /**
     * Serves as the context for the device ID, alerts and storage, and is cast in handleHomeData,
     * so its runtime type has to match the caller value.
     */
    public Activity activity;
    /**
     * Built in the constructor and sent in its string form, not as a JSON object.
     */
    public JSONObject params;
    /**
     * A null value throws on equals in handleHomeData, and that exception is only printed.
     */
    public String caller;

    public HomeDataRequest(Activity activity, String caller)
    {
        this.activity=activity;
        this.caller = caller;
        try {
            params = new JSONObject();
            params.put("device_id", Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            params.put("FCMID", "YOUR_FCM_TOKEN");
            params.put("App_V", "1.0.3");

            // A fresh ApiService proxy is created from the Retrofit instance for every request.
            ApiService api = ApiClient.getRetrofit().create(ApiService.class);
            Call<HomeResponse> call = api.getHomeData(params.toString());
            call.enqueue(new Callback<HomeResponse>() {
                @Override
                public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                    // An HTTP error reply has no body: it is shown as a failed request is.
                    if (response.body() == null) {
                        DateUtils.showAlert(activity, AppConstants.APP_NAME, AppConstants.DEFAULT_ERROR);
                        return;
                    }
                    handleHomeData(response.body());
                }

                @Override
                public void onFailure(Call<HomeResponse> call, Throwable t) {
                    // Cancelling the call therefore shows nothing to the user.
                    if (!call.isCanceled()) {
                        DateUtils.showAlert(activity, AppConstants.APP_NAME, AppConstants.DEFAULT_ERROR);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building the body, such as a JSONException, is printed only; no
            // request is sent and no alert appears.
            e.printStackTrace();
        }
    }

    /**
     * A null status throws here and is only printed, so the user sees nothing. A status matching
     * neither constant is ignored.
     */
    public void handleHomeData(HomeResponse response)
    {
        try
        {
            Log.v("AAAAA",""+new Gson().toJson(response));
            if(response.getStatus().equals(AppConstants.STATUS_SUCCESS))
            {
                // Stored before the branch, so the saved copy exists for both callers.
                DateUtils.saveString(activity, "HomeData", new Gson().toJson(response));

                if(caller.equals("Spls")) {
                    // Navigation waits for onFinished, so the dashboard opens only once the fetch
                    // reports completion; the reply itself is not passed to the new activity.
                    AdManager.getInstance().fetchConfig(activity, new AdManager.AdCallback() {
                        @Override
                        public void onFinished() {
                            activity.startActivity(new Intent(activity, Dream_Team_MainDashboadActivity.class));
                            // Finishing here removes this activity from the back stack once the
                            // dashboard has been started.
                            activity.finish();
                        }
                    });
                }
                else {
                    ((Dream_Team_MainDashboadActivity) activity).handleHomeData(activity, response);
                }
            }
            else if(response.getStatus().equals(AppConstants.STATUS_FAILURE))
            {
                // Server-side failures use a toast with the server's message, while transport
                // errors use an alert.
                DateUtils.showToast(activity, AppConstants.APP_NAME, response.getMessage());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
