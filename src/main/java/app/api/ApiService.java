package app.api;

import app.model.HomeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's calls. Each posts the JSON string that its request class builds.
 */
public interface ApiService {

    @POST("home")
    Call<HomeResponse> getHomeData(@Body String params);

    @POST("matchDetails")
    Call<HomeResponse> getMatchDetails(@Body String params);

    @POST("newsList")
    Call<HomeResponse> getNewsList(@Body String params);
}
