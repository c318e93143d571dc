// Stand-in for com.google.android.datatransport.runtime.backends.TransportBackend (Firebase
// datatransport, Google Maven only, not on Maven Central). It holds only the member the app calls:
// a is the name the app's R8 build gave decorate(EventInternal).
package com.google.android.datatransport.runtime.backends;

import com.google.android.datatransport.runtime.EventInternal;

public interface TransportBackend {
    EventInternal a(EventInternal event);
}
