// Stand-in for a type this tree names deferred.DeferredTask that cannot be identified (an R8-renamed
// library class). app.misc.DispatchRunnable (kind 5) only casts to it, so it has no members.
package deferred;

public class DeferredTask {
}
