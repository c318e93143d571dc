// Stand-in for a Unity Ads internal (not on Maven Central): com.unity3d.scar.adapter.common
// WebViewAdsError, R8-renamed, the base of the SCAR error types.
package com.unity3d.scar.adapter.common;

public abstract class g_2 {
    public g_2(Enum<?> code, String message, Object... data) {
    }

    public abstract String getDomain();
}
