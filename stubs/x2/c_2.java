// Stand-in for a Unity Ads internal (not on Maven Central): com.unity3d.scar.adapter.common.scarads
// ScarAdMetadata, R8-renamed: a = placement id, b = query id.
package x2;

public class c_2 {
    public String a;
    public String b;
}
