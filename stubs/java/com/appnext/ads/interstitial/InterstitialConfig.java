// Stand-in for the AppNext SDK's InterstitialConfig: the settings the app sets; the stand-in reads none.
package com.appnext.ads.interstitial;

public class InterstitialConfig {

    public Boolean backButtonCanClose;
    public String creativeType;
    public String orientation;
}
