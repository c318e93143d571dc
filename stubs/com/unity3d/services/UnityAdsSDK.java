// Stand-in for Unity Ads' internal com.unity3d.services.UnityAdsSDK (not on Maven Central). It
// holds only the member the app calls: a is the name the app's R8 build gave the static body of
// the runnable that hands a token to an IUnityAdsTokenListener. The stand-in does nothing.
package com.unity3d.services;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsSDK {
    public static void a(IUnityAdsTokenListener listener, String token) {
    }
}
