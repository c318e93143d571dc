package app.misc

import adload.AdLoadCallback
import addismiss.AdDismissCallback
import adshow.AdShowCallback
import android.app.Application
import android.os.Process
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.ListenableFuture
import com.welvarel.appkwq.R
import compat.ActivityCallbacks
import compat.ActivityRecreator
import deferred.DeferredTask
import dispatching.Queue
import app.download.DownloadInfo
import fragment.Holder
import hosting.Host
import looper.HandlerDispatcher
import model.WorkSpec
import observers.Item
import registry.DownloadRegistry
import scheduling.Scheduler
import sources.Source
import support.Helpers
import sync.Releasable
import tasks.ResumableTask
import tasks.TaskDispatcher
import threading.BackgroundThreads
import app.ui.UpdateFragment
import webhost.WebHost
import work.ConstraintObserver
import work.Logger
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted

/**
 * One Runnable serving many jobs: kind selects the job, and target and payload are cast for it, so
 * a mismatched pair throws ClassCastException in run().
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    var payload: Any?
) : Runnable {
    /**
     * Same fields, with payload passed first.
     */
    constructor(payload: Any?, target: Any?, kind: Int) : this(target, kind, payload)

    /**
     * The WebView is captured now; kind 14 destroys that instance even if the host later holds
     * another.
     */
    constructor(host: Host) : this(host, 14, host.webView)

    constructor(host: WebHost) : this(host, 15, host.webView)

    override fun run() {
        when (kind) {
            0 -> {
                // The dismiss listener is notified before the popup is kept or shown again.
                val info = (target as PopupState).popupInfo
                info?.listener?.onDismiss(info)

                val anchorView = target.anchorView as View?
                if (anchorView?.windowToken != null) {
                    if ((payload as PopupHelper).isShowing()) {
                        target.pendingPopup = payload as PopupHelper
                    } else {
                        if ((payload as PopupHelper).anchor != null) {
                            (payload as PopupHelper).show(0, 0, false, false)
                            target.pendingPopup = payload as PopupHelper
                        }
                    }
                }
                // Cleared on every path so the action does not run twice.
                target.pendingAction = null
            }

            1 -> (payload as ActivityCallbacks).activity = target
            2 -> (payload as Application).unregisterActivityLifecycleCallbacks(target as ActivityCallbacks)
            3 -> {
                try {
                    val method = ActivityRecreator.performStopWithReason
                    if (method != null) {
                        // Without the newer method, the older one is called without a reason
                        // string.
                        method.invoke(payload, target, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.performStop.invoke(payload, target, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; other runtime exceptions are dropped without logging.
                    if (e::class.java == RuntimeException::class.java && e.message?.startsWith("Unable to stop") == true) {
                        throw e
                    }
                } catch (e: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                }
            }

            4 -> (payload as Holder).execute()
            5 -> fail()
            6 -> {
                try {
                    (payload as Runnable).run()
                } finally {
                    Helpers.afterRun(target)
                    throw NullPointerException()
                }
            }

            7 -> {
                try {
                    (payload as ResumableTask<Any?>).resumeWith(Result.success((target as ListenableFuture<*>).get()))
                } catch (e: Throwable) {
                    // The cause is unwrapped when there is one; a cancellation cancels the task
                    // instead of failing it.
                    val cause = e.cause ?: e
                    if (e is CancellationException) {
                        (payload as ResumableTask<Any?>).cancel(cause)
                    } else {
                        (payload as ResumableTask<Any?>).resumeWith(Result.failure(cause))
                    }
                }
            }

            8 -> {
                Logger.get().log(Scheduler.TAG, "Scheduling work ${(payload as WorkSpec).id}")
                (target as Scheduler).runner.schedule(payload as WorkSpec)
            }

            9 -> {
                for (databaseUpdate in payload as List<Item>) {
                    // Each item reads the source's current value at the moment it is dispatched.
                    databaseUpdate.bytes = (target as Source).current
                    databaseUpdate.dispatch(databaseUpdate.listener, databaseUpdate.bytes)
                }
            }

            10 -> {
                try {
                    (target as Runnable).run()
                } finally {
                    (payload as Releasable).release()
                }
            }

            11 -> {
                // The check and the call share one lock, so they happen as a single step.
                synchronized((target as ConstraintTrackingWorker).b) {
                    if ((target as ConstraintTrackingWorker).c) {
                        (target as ConstraintTrackingWorker).d.i(ConstraintObserver())
                    } else {
                        (target as ConstraintTrackingWorker).d.k(payload as ListenableFuture<ListenableWorker.Result>)
                    }
                }
            }

            12 -> {
                try {
                    (target as BackgroundThreads).javaClass
                    // 10 is the background thread priority; if setting it fails, the payload still
                    // runs.
                    Process.setThreadPriority(10)
                } catch (ignored: Throwable) {}
                (payload as Runnable).run()
            }

            13 -> {
                val task = (target as DownloadInfo)
                task.resetListener?.apply {
                    (owner as UpdateFragment).binding.statusText.setText(R.string.download_failed)
                    Toast.makeText((owner as UpdateFragment).requireContext(), "Download Failed!", Toast.LENGTH_SHORT).show()
                    (owner as UpdateFragment).binding.downloadButton.setText(R.string.start_download)
                    (owner as UpdateFragment).binding.progressBar.progress = 0
                    (owner as UpdateFragment).binding.progressText.text = "0%"
                    (owner as UpdateFragment).binding.progressBar.isIndeterminate = false
                    (owner as UpdateFragment).binding.progressGroup.visibility = View.GONE
                }
                task.startListener = null
                task.resetListener = null
                task.showListener = null
                (DownloadRegistry.getInstance().tasks as MutableMap<Int, Any?>).remove(task.taskId)
            }

            14 -> (payload as WebView).destroy()
            15 -> (payload as WebView).destroy()
            16 -> (target as com.unity3d.scar.adapter.common.f_2).c.a()
            17 -> (payload as AdLoadCallback).complete(null)
            18 -> (payload as AdShowCallback).complete(null)
            19 -> (payload as AdDismissCallback).complete(null)
            20 -> (target as ResumableTask<*>).resumeOn(payload as TaskDispatcher)
            21 -> (payload as ResumableTask<*>).resumeOn(target as HandlerDispatcher)
            22 -> {
                // Runs queued tasks; after 16 in a row, hands back to the dispatcher if it asks for it
                var ci = 0
                do {
                    try {
                        (payload as Runnable).run()
                    } catch (e: Throwable) {
                        // A failing task is reported and the loop carries on with the next one.
                        kotlin.jvm.internal.k_2.G(EmptyCoroutineContext, e)
                    }
                    val runnable = (target as Queue).takeTask()
                    if (runnable == null) {
                        return
                    }
                    // The next task is stored in payload, so dispatching this object resumes with
                    // it.
                    payload = runnable
                    if (++ci >= 16 && (target as Queue).dispatcher.needsDispatch()) {
                        (target as Queue).dispatcher.dispatch(target as Queue, this)
                        return
                    }
                } while (true)
            }

            else -> (payload as Continuation<Any?>).intercepted().resumeWith(Result.failure(target as Exception))
        }
    }

    private fun fail(): Nothing {
        (target as DeferredTask).javaClass
        throw NullPointerException()
    }
}
