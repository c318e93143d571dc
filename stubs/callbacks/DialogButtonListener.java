// Stand-in for callbacks.DialogButtonListener, an R8-merged lambda class of the app that is not in
// this tree. callbacks.DispatchRunnable (kind 0) builds it as Firebase datatransport's
// DefaultScheduler critical section (persist the event, then schedule the upload); the stand-in
// only has that constructor, since the datatransport stand-ins have no event store or work
// scheduler.
package callbacks;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DialogButtonListener implements SynchronizationGuard.CriticalSection<Object> {
    public DialogButtonListener(int kind, DefaultScheduler scheduler, TransportContext context, EventInternal event) {
    }
}
