/*
 * Tracks a Unity interstitial shown from a PlayerActivity. Every callback clears
 * AdManager.adLoaded, so the flag turns true again only after a new successful load. A failed show
 * also falls back to a StartApp interstitial when that config has enabled and ad2 set.
 */
package app.ads

import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.welvarel.appkwq.activites.PlayerActivity
import com.welvarel.appkwq.models.Ad

class UnityAdsShowListener(private val adManager: AdManager,
                           val ad: Ad,
                           val activity: PlayerActivity
): IUnityAdsShowListener {
    override fun onUnityAdsShowFailure(placementId: String, unityAdsShowError: UnityAds.UnityAdsShowError, message: String) {
        adManager.adLoaded = false

        if (ad.enabled && ad.ad2) StartAppAd.showAd(activity)
    }

    override fun onUnityAdsShowStart(placementId: String) {
        adManager.adLoaded = false
    }

    override fun onUnityAdsShowClick(placementId: String) {
        adManager.adLoaded = false
    }

    override fun onUnityAdsShowComplete(placementId: String, unityAdsShowCompletionState: UnityAds.UnityAdsShowCompletionState) {
        adManager.adLoaded = false
    }

}
