// Stand-in for com.google.android.datatransport.runtime.backends.BackendRegistry (Firebase
// datatransport, Google Maven only, not on Maven Central). It holds only the member the app calls.
package com.google.android.datatransport.runtime.backends;

public interface BackendRegistry {
    TransportBackend get(String backendName);
}
