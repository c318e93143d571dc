/*
 * Reads a stored ad configuration from preferences, starts the StartApp and Unity ad SDKs that it
 * enables, and fills a given layout with at most one banner. The constructor sets ads, which
 * showBanner reads afterwards. adLoaded is shared with the Unity load and show listeners, which
 * set and clear it as an interstitial loads and is shown.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.widget.ImageView
import android.widget.LinearLayout

import coil.load
import com.google.gson.Gson
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerBase
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import app.channels.ClickHandler
import com.welvarel.appkwq.models.Ads

class AdManager(gson: Gson, private val context: Context, pref: SharedPreferences) {
    /**
     * Null when no "ads" preference is stored, and showBanner then does nothing; it is assigned
     * once, at the end of init.
     */
    val ads: Ads?
    var adLoaded = false

    init {

        // Получаем информацию о рекламе
        val adsString = pref.getString("ads", null)
        var temp: Ads? = null

        if (adsString != null) {
            // The stored value is Base64 text, decoded with AppHelper.decodeBase64 before Gson
            // parses it.
            val radsString =  AppHelper.decodeBase64(adsString)
            temp = gson.fromJson(radsString, Ads::class.java)
            // The stored JSON null (the backend sent no ads) parses to null: ads stay off.

            // Инициализируем их
            if (temp != null && temp.start.enabled) StartAppSDK.init(context, temp.start.unit, false)
            if (temp != null && temp.unity.enabled) {
                // The interstitial is requested right after initialisation. Its listener gets the
                // StartApp config, so a failed load can fall back to a StartApp interstitial.
                UnityAds.initialize(context, temp.unity.unit)

                if (temp.unity.enabled) UnityAds.load("Interstitial_Android", UnityAdsLoadListener(this, temp.start, context))
            }
        }
        ads = temp
    }

    fun showBanner(activity: Activity, layout: LinearLayout) {
        ads?.let {
            // Sources are tried in a fixed order: StartApp, then the image banner, then Unity.
            // Only the first enabled one is shown, and it replaces the layout's current views.
            if (it.start.enabled && it.start.ad1) {
                val mSplashBannerAd: BannerBase = Banner(activity)
                layout.removeAllViews()
                layout.addView(mSplashBannerAd)
                mSplashBannerAd.loadAd()
            } else if (it.banner.enabled) {
                val image = ImageView(activity)
                image.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                image.adjustViewBounds = true

                image.load(it.banner.image)

                image.setOnClickListener(ClickHandler(activity, 8, it))

                layout.removeAllViews()
                layout.addView(image)
            } else if (it.unity.enabled && it.unity.ad1) {
                val mSplashBannerAd = BannerView(activity, "Banner_Android", UnityBannerSize(320, 50))
                mSplashBannerAd.setListener(FallbackBannerListener(activity, layout, it.start))
                layout.removeAllViews()
                layout.addView(mSplashBannerAd)
                mSplashBannerAd.load()
            }
        }
    }
}
