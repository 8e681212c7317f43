package app.api;

/**
 * Values shared by the requests. BASE_URL is the app server's address: this machine unless the
 * start or a test points it at the server it started.
 */
public class AppConstants {

    public static final String APP_NAME = "Dream Team Prediction";
    public static final String DEFAULT_ERROR = "Something went wrong. Please check your internet connection and try again.";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAILURE = "failure";
    /**
     * Not final, because the start or a test reassigns it before the first request. It must keep
     * its trailing "/".
     */
    public static String BASE_URL = "http://localhost:8080/";
}
