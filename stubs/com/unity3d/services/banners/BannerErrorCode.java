// Stand-in for the Unity Ads SDK (not served on Maven Central): banner error kinds (only no fill).
package com.unity3d.services.banners;

public enum BannerErrorCode { NO_FILL }
