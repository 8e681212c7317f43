// Stand-in for the StartApp SDK's Ad: what the display listener hears about; no ad service here.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
