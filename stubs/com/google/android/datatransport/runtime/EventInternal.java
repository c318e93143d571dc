// Stand-in for com.google.android.datatransport.runtime.EventInternal (Firebase datatransport,
// Google Maven only, not on Maven Central). The app only passes instances along, so it has no
// members.
package com.google.android.datatransport.runtime;

public abstract class EventInternal {
}
