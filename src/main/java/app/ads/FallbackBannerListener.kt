/*
 * Listens to a Unity banner. When the banner fails to load, it replaces the layout's contents with
 * a StartApp banner if the given StartApp config has both enabled and ad1 set. Load success, show,
 * click and leave events are ignored.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout

import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerBase
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.welvarel.appkwq.models.Ad

internal class FallbackBannerListener(
    private val activity: Activity,
    private val layout: LinearLayout,
    private val ad: Ad
) : BannerView.IListener {
    override fun onBannerLoaded(bannerView: BannerView) {}

    override fun onBannerFailedToLoad(bannerView: BannerView, bannerErrorInfo: BannerErrorInfo) {
        // Баннер Unity не загрузился, показываем баннер StartApp
        if (ad.enabled && ad.ad1) {
            // Clearing the container removes the failed Unity banner that showBanner had added to
            // this layout.
            val container: ViewGroup = layout
            container.removeAllViews()
            val mSplashBannerAd: BannerBase = Banner(activity)
            mSplashBannerAd.loadAd()
            container.addView(mSplashBannerAd)
        }
    }

    override fun onBannerShown(view: BannerView) {}

    override fun onBannerClick(bannerView: BannerView) {}

    override fun onBannerLeftApplication(bannerView: BannerView) {}
}
