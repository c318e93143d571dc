// Copy of WorkManager internals; it reads members that library keeps to itself, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package worker

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.JobListenableFuture as FutureWrapper

/**
 * Completes the future wrapped by [source] with the foreground info of [worker].
 *
 * @param source holder of the future to complete
 * @param worker A [androidx.work.CoroutineWorker]
 **/
internal suspend fun setForegroundCoroutine(
    source: FutureWrapper<ForegroundInfo>,
    worker: CoroutineWorker
) {
    // A throw from getForegroundInfo reaches the caller and leaves the future as it was.
    source.complete(worker.getForegroundInfo())
}
