// Stand-in for the StartApp (Start.io) SDK (not served on Maven Central): no ads. showAd shows
// nothing and returns false; disableSplash has no splash to disable.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppAd {
    public static boolean showAd(Context context) {
        return false;
    }

    public static void disableSplash() {
    }
}
