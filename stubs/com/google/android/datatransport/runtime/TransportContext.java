// Stand-in for com.google.android.datatransport.runtime.TransportContext (Firebase datatransport,
// Google Maven only, not on Maven Central). It holds only the member the app calls: b is the name
// the app's R8 build gave getBackendName().
package com.google.android.datatransport.runtime;

public abstract class TransportContext {
    public abstract String b();
}
