// Stand-in for the Unity Ads SDK (not served on Maven Central): initialization callbacks. The app
// only passes this type along (its copies of SDK internals); the stand-in never calls it.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
