// Stand-in for the StartApp (Start.io) SDK (not served on Maven Central): init does nothing but
// remember the app id; getInitializedAppId() is a stand-in-only read-back of the last init call.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    private static volatile String initializedAppId;

    public static void init(Context context, String appId, boolean returnAds) {
        initializedAppId = appId;
    }

    public static String getInitializedAppId() {
        return initializedAppId;
    }
}
