// Stand-in for a type this tree names adshow.AdShowCallback that cannot be identified (an R8-renamed
// library or SDK class). It holds only the member app.misc.DispatchRunnable (kind 18) calls.
package adshow;

public interface AdShowCallback {
    void complete(Object result);
}
