package app.ads;

import android.content.Context;

import app.api.AppConstants;

/**
 * The address of the ad settings on the app server.
 */
public class ApiUrlProvider {

    public static String getUrl(Context context, String path) {
        return AppConstants.BASE_URL + "adSettings" + path;
    }
}
