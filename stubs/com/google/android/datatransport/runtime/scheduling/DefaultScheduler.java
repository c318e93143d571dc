// Stand-in for com.google.android.datatransport.runtime.scheduling.DefaultScheduler (Firebase
// datatransport, Google Maven only, not on Maven Central). It holds only the fields the app reads,
// under the names the app's R8 build gave them: f = LOGGER, c = backendRegistry, e = guard.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import java.util.logging.Logger;

public class DefaultScheduler {
    public static final Logger f = Logger.getLogger("TransportRuntime.DefaultScheduler");
    public BackendRegistry c;
    public SynchronizationGuard e;
}
