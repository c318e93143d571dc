package com.welvarel.appkwq.main

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Robolectric's WebView has no WebView APK behind it; this records the darkening the pages ask for. */
@Implements(WebSettingsCompat::class)
class ShadowWebSettingsCompat {
    companion object {
        val darkeningAllowed = mutableSetOf<WebSettings>()

        @JvmStatic
        @Implementation
        fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) {
            if (allow) darkeningAllowed += settings else darkeningAllowed -= settings
        }
    }
}
