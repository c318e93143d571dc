// Stand-in for an interface this tree names support.Provider that cannot be identified: only
// devicecheck.DeviceStatusChecker implements it, and no member of it is called, so it is empty.
package support;

public interface Provider {
}
