// Stand-in for Google Play services Tasks (not served on Maven Central): factories for completed
// tasks, used by the other stand-ins (Remote Config, Messaging).
package com.google.android.gms.tasks;

public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        Task<TResult> task = new Task<>();
        task.complete();
        return task;
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        Task<TResult> task = new Task<>();
        task.complete();
        return task;
    }
}
