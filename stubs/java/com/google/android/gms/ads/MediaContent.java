// Stand-in for the Google Mobile Ads SDK's MediaContent (a native ad's media): no ad service here.
package com.google.android.gms.ads;

public interface MediaContent {
}
