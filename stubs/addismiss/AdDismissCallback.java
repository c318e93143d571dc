// Stand-in for a type this tree names addismiss.AdDismissCallback that cannot be identified (an
// R8-renamed library or SDK class). It holds only the member app.misc.DispatchRunnable (kind 19)
// calls.
package addismiss;

public interface AdDismissCallback {
    void complete(Object result);
}
