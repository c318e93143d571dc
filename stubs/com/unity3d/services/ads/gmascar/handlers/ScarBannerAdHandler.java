// Stand-in for a Unity Ads internal (not on Maven Central): com.unity3d.services.ads.gmascar.handlers
// ScarBannerAdHandler; used only as a parameter type.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarBannerAdHandler {
}
