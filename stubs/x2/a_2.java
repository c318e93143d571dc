// Stand-in for a Unity Ads internal (not on Maven Central): the SCAR signal collector of
// ScarAdapterBase, R8-renamed; used only as a field type.
package x2;

public interface a_2 {
}
