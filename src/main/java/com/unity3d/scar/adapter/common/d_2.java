/*
 * Declares three operations, one per handler kind (banner, interstitial, rewarded), each taking a
 * Context, x2.c_2 data and the handler; only the banner one also takes a RelativeLayout and a
 * width and height.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public interface d_2 {
    void a(Context context, RelativeLayout bannerView, x2.c_2 data, int width, int height, ScarBannerAdHandler handler);

    void b(Context context, x2.c_2 data, ScarInterstitialAdHandler handler);

    void c(Context context, x2.c_2 data, ScarRewardedAdHandler handler);
}
