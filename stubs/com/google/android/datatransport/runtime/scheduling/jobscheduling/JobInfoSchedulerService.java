// Stand-in for Firebase datatransport's JobInfoSchedulerService (Google Maven only, not on Maven
// Central). app.fragment.DeferredCall (kind 6) casts to it, calls JobService.jobFinished and reads
// one static field that the app's R8 build named a (its type is not known; only the read remains).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
    public static Object a;
}
