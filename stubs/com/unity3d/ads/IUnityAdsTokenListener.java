// Stand-in for com.unity3d.ads.IUnityAdsTokenListener (Unity Ads, not on Maven Central). The app
// only casts to it and passes it along, so it holds only the public callback.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
