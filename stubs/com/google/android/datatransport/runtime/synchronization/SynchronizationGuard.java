// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
// (Firebase datatransport, Google Maven only, not on Maven Central). It holds only the member the
// app uses: a is the name the app's R8 build gave runCriticalSection, which takes a
// CriticalSection (no member of it is called).
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    <T> T a(CriticalSection<T> criticalSection);

    interface CriticalSection<T> {
    }
}
