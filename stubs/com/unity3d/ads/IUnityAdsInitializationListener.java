// Stand-in for the Unity Ads SDK (not served on Maven Central): the initialization listener. The
// app only passes this type along (its copies of SDK internals), so it has no members.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
}
