// Stand-in for com.unity3d.ads.IUnityAdsTokenListener (Unity Ads, not on Maven Central). The app
// only casts to it and passes it along, so it has no members.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
}
