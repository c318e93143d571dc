/*
 * Stores the outcome of the Unity interstitial load in AdManager's shared adLoaded flag. On
 * failure it clears the flag and, if the StartApp config enables ad2, shows a StartApp
 * interstitial instead.
 */
package app.ads

import android.content.Context

import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.welvarel.appkwq.models.Ad

internal class UnityAdsLoadListener(private val adManager: AdManager, 
                                    private val ad: Ad,
                                    private val context: Context
) : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String) {
        adManager.adLoaded = true
    }

    override fun onUnityAdsFailedToLoad(placementId: String, unityAdsLoadError: UnityAds.UnityAdsLoadError, message: String) {
        adManager.adLoaded = false

        if (ad.enabled && ad.ad2) StartAppAd.showAd(context)
    }
}
