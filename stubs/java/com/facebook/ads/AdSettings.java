// Stand-in for the Audience Network SDK's AdSettings: no ad service here, settings do nothing.
package com.facebook.ads;

public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
