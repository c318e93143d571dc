// Stand-in for the Unity Ads SDK (not served on Maven Central): why a banner did not load.
package com.unity3d.services.banners;

public final class BannerErrorInfo {
    public BannerErrorInfo(String errorMessage, BannerErrorCode errorCode) {
    }
}
