// Stand-in for a Unity Ads internal (not on Maven Central): com.unity3d.scar.adapter.common
// GMAEvent, R8-renamed; only the constants used here.
package com.unity3d.scar.adapter.common;

public enum b_2 {
    AD_NOT_LOADED_ERROR,
    QUERY_NOT_FOUND_ERROR
}
