// Stand-in for a type this tree names fragment.Holder that cannot be identified (an R8-renamed
// library class). It holds only the member app.misc.DispatchRunnable (kind 4) calls.
package fragment;

public interface Holder {
    void execute();
}
