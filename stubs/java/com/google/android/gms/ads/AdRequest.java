// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty request; no ad service here.
package com.google.android.gms.ads;

public final class AdRequest {

    /** The error code that every load of the stand-ins reports: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
