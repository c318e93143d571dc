// Copy of WorkManager internals; it reads members that library keeps to itself, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package worker

import androidx.work.CoroutineWorker

/**
 * Runs the work of [worker] and completes its future with the result,
 * or with the failure if the work or the completion throws.
 *
 * @param worker A [androidx.work.CoroutineWorker]
 **/
internal suspend fun doWorkCoroutine(
    worker: CoroutineWorker
) {
    // Catching Throwable also catches cancellation, so every outcome, including a throw from set,
    // is reported through the future.
    try {
        val result = worker.doWork()
        worker.future.set(result)
    } catch (e: Throwable) {
        worker.future.setException(e)
    }
}
