// Stand-in for a type this tree names threading.BackgroundThreads that cannot be identified (an
// R8-renamed library class). app.misc.DispatchRunnable (kind 12) only casts to it, so it has no
// members.
package threading;

public class BackgroundThreads {
}
