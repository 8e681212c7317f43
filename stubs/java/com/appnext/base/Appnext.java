// Stand-in for the AppNext SDK's Appnext: no ad service here, initializing does nothing.
package com.appnext.base;

import android.content.Context;

public final class Appnext {

    private Appnext() {
    }

    public static void init(Context context) {
    }
}
