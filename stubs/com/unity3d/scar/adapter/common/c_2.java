// Stand-in for a Unity Ads internal (not on Maven Central): com.unity3d.scar.adapter.common
// IAdsErrorHandler, R8-renamed; used only as a field type.
package com.unity3d.scar.adapter.common;

public interface c_2 {
}
