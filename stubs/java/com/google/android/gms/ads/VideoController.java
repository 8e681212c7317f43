// Stand-in for the Google Mobile Ads SDK's VideoController (a native ad's video): no ad service here.
package com.google.android.gms.ads;

public final class VideoController {

    private VideoController() {
    }
}
