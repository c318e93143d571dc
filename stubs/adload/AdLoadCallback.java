// Stand-in for a type this tree names adload.AdLoadCallback that cannot be identified (an R8-renamed
// library or SDK class). It holds only the member app.misc.DispatchRunnable (kind 17) calls.
package adload;

public interface AdLoadCallback {
    void complete(Object result);
}
