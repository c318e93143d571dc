// Stand-in for the Unity Ads SDK (not served on Maven Central): no ad network. initialize only
// remembers the game id (getInitializedGameId() is a stand-in-only read-back); load and show
// answer their listeners, on the main thread, as a network with no ad to fill would (load ->
// NO_FILL failure, show -> NOT_READY failure). Nothing is ever shown or paid.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum UnityAdsLoadError { NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { }

    public enum UnityAdsInitializationError { }

    private static volatile String initializedGameId;

    public static void initialize(Context context, String gameId) {
        initializedGameId = gameId;
    }

    public static String getInitializedGameId() {
        return initializedGameId;
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsFailedToLoad(
                placementId, UnityAdsLoadError.NO_FILL, "No fill for placement " + placementId));
    }

    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsShowFailure(
                placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not ready"));
    }
}
