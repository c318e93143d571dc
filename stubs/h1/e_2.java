// Stand-in for a Unity Ads internal (not on Maven Central): the SCAR ad currently loaded in
// ScarAdapterBase, R8-renamed; used only as a field type.
package h1;

public interface e_2 {
}
