// Stand-in for the Audience Network SDK's Ad: what every ad of the stand-ins is; no ad service here.
package com.facebook.ads;

public interface Ad {
}
