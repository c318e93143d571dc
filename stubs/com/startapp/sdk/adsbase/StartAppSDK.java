// Stand-in for the StartApp (Start.io) SDK (not served on Maven Central): init does nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
