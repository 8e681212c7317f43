// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
