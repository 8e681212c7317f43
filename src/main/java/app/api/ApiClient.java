/*
 * Keeps one shared Retrofit instance, with a Gson converter, that the API interfaces are created
 * from.
 */
package app.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit retrofit;

    /**
     * One Retrofit on AppConstants.BASE_URL, made again only when that setting changes.
     */
    public static Retrofit getRetrofit() {
        // Comparing base url strings means that reassigning AppConstants.BASE_URL yields a new
        // client. Retrofit's Builder needs that url to end in "/".
        if (retrofit == null || !retrofit.baseUrl().toString().equals(AppConstants.BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
