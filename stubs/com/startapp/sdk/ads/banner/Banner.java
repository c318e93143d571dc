// Stand-in for the StartApp (Start.io) SDK (not served on Maven Central): the standard banner;
// an empty view (see BannerBase).
package com.startapp.sdk.ads.banner;

import android.app.Activity;

public class Banner extends BannerBase {
    public Banner(Activity activity) {
        super(activity);
    }
}
