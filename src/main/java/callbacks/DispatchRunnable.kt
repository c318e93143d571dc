/*
 * Performs one of three deferred tasks on four untyped arguments, casting each argument to the
 * types its branch expects, so a mismatched argument throws ClassCastException when run is called.
 * Kind 0 passes an event through the backend registered for a transport context and queues a
 * follow-up task on the scheduler, always reporting the outcome to the callback. Kind 1 forwards
 * an upstream-discarded notification to a media listener. Every other kind hands an intercepted
 * web request to the player activity, then tears down the WebView and prepares playback.
 */
package callbacks

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.welvarel.appkwq.activites.PlayerActivity

/**
 * Runs one of several deferred tasks, selected by [kind], on the given arguments.
 */
class DispatchRunnable(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        // Any value other than 0 or 1, including negative ones, falls through to the player
        // branch.
        when (kind) {
            0 -> {
                val scheduler = first as DefaultScheduler
                val context = second as TransportContext
                val callback = third as TransportScheduleCallback
                val event = fourth as EventInternal
                val warningLogger = DefaultScheduler.f
                // Exceptions from the lookup or scheduling are logged and handed to the callback, not
                // rethrown.
                try {
                    // The lookup is keyed by the context's b() value, so two contexts that share
                    // that value reach the same backend.
                    val backend = scheduler.c.get(context.b())
                    // For an unregistered backend, a warning is logged, nothing is scheduled and the
                    // callback gets the error.
                    if (backend == null) {
                        val message = "Transport backend '" + context.b() + "' is not registered"
                        warningLogger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The task queued on the next line receives the event returned by the
                        // backend's a, not the original event.
                        val transformedEvent = backend.a(event)
                        scheduler.e.a(DialogButtonListener(0, scheduler, context, transformedEvent))
                        // A null argument reports success; the callback does not wait for the
                        // queued task to finish.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    warningLogger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
                return
            }

            1 -> {
                val dispatcher = first as MediaSourceEventListener.EventDispatcher
                val listener = second as MediaSourceEventListener
                val id = third as MediaSource.MediaPeriodId
                val data = fourth as MediaLoadData
                // The window index comes from the dispatcher, not from the period id.
                listener.onUpstreamDiscarded(dispatcher.windowIndex, id, data)
                return
            }

            else -> {
                val activity = first as PlayerActivity
                val request = second as WebResourceRequest
                val url = third as String
                val webView = fourth as WebView
                // These headers build the new data source factory, so playback requests carry the
                // same headers as the intercepted request.
                val requestHeaders = request.requestHeaders
                activity.dataSourceFactory = (activity.createHttpDataSourceFactory(requestHeaders))
                activity.viewModel.updateUrl(url)
                // The WebView is stopped and destroyed before playback is prepared, so it must not
                // be used after this point.
                webView.stopLoading()
                webView.destroy()
                // The data source factory and URL are both set before this call.
                activity.preparePlayer()
                return
            }
        }
    }
}
