// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
// (Firebase datatransport, Google Maven only, not on Maven Central). It holds only the members the
// app uses: a is the name the app's R8 build gave runCriticalSection, and CriticalSection's a is
// its execute().
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    <T> T a(CriticalSection<T> criticalSection);

    interface CriticalSection<T> {
        T a();
    }
}
