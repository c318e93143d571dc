// Stand-in for a type this tree names support.Helpers that cannot be identified (an R8-renamed
// library class). It holds only the member app.misc.DispatchRunnable (kind 6) calls; the stand-in
// does nothing.
package support;

public final class Helpers {
    public static void afterRun(Object owner) {
    }
}
