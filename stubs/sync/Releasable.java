// Stand-in for a type this tree names sync.Releasable that cannot be identified (an R8-renamed
// library class). It holds only the member app.misc.DispatchRunnable (kind 10) calls.
package sync;

public interface Releasable {
    void release();
}
