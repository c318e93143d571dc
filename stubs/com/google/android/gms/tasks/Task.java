// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks, not served on
// Maven Central): a one-shot completion. Completion listeners always run on the main thread
// (posted to Looper.getMainLooper()), including listeners added after the task has completed.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final List<OnCompleteListener<? super TResult>> listeners = new ArrayList<>();
    private boolean complete;

    Task() {
    }

    /** Accepts a listener of any supertype of the result (e.g. an OnCompleteListener<Any>). */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<? super TResult> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    void complete() {
        List<OnCompleteListener<? super TResult>> pending;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<? super TResult> listener : pending) post(listener);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void post(OnCompleteListener<? super TResult> listener) {
        // Raw call: the listener may be typed on a supertype of TResult.
        final OnCompleteListener raw = listener;
        new Handler(Looper.getMainLooper()).post(() -> raw.onComplete(this));
    }
}
