// Stand-in for Unity Ads' internal ShowOperationState (not on Maven Central). It holds only the
// members the app calls: b and d are the names the app's R8 build gave the static bodies of two of
// its show-listener runnables. The stand-in does nothing.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public static void b(ShowOperationState state, String message) {
    }

    public static void d(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completionState) {
    }
}
