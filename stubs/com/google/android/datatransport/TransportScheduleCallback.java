// Stand-in for com.google.android.datatransport.TransportScheduleCallback (Firebase datatransport,
// Google Maven only, not on Maven Central). It holds only the member callbacks.DispatchRunnable
// (kind 0) calls: onSchedule gets null once the event is scheduled, else the error.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
