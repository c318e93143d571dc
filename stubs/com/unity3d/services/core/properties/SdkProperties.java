// Stand-in for Unity Ads' internal SdkProperties (not on Maven Central). It holds only the member
// the app calls: a is the name the app's R8 build gave the static body of the runnable that tells
// an initialization listener that initialization failed. The stand-in does nothing.
package com.unity3d.services.core.properties;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class SdkProperties {
    public static void a(IUnityAdsInitializationListener listener,
            UnityAds.UnityAdsInitializationError error, String message) {
    }
}
