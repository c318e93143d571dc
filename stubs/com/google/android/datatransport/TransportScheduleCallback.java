// Stand-in for com.google.android.datatransport.TransportScheduleCallback (Firebase datatransport,
// Google Maven only, not on Maven Central). callbacks.DispatchRunnable (kind 0) only casts to it,
// so it has no members.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
}
