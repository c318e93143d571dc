// Stand-in for Unity Ads' internal LoadOperationState (not on Maven Central). It holds only the
// member the app calls: b is the name the app's R8 build gave the static body of the runnable that
// reports a failed load (listener.onUnityAdsFailedToLoad(placementId, error, message)). The
// stand-in has no listener, so it does nothing.
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.UnityAds;

public class LoadOperationState {
    public static void b(LoadOperationState state, UnityAds.UnityAdsLoadError error, String message) {
    }
}
