// Stand-in for the StartApp (Start.io) SDK (not served on Maven Central): a banner view base.
// loadAd() loads nothing, so the view stays empty.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BannerBase extends FrameLayout {
    protected BannerBase(Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
