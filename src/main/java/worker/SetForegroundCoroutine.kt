package worker

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo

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
    source.future.set(worker.getForegroundInfo())
}
