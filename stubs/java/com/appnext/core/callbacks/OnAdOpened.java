// Stand-in for the AppNext SDK's OnAdOpened callback.
package com.appnext.core.callbacks;

public interface OnAdOpened {

    void adOpened();
}
