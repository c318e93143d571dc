// Copy of AndroidX appcompat/core/WorkManager and kotlinx.coroutines internals; it reads members those libraries keep to themselves, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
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
import androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks as ActivityCallbacks
import app.misc.RecreatorStatics as ActivityRecreator
import deferred.DeferredTask
import kotlinx.coroutines.internal.LimitedDispatcher as Queue
import app.download.DownloadInfo
import fragment.Holder
import com.iab.omid.library.unity3d.publisher.AdSessionStatePublisher as Host
import kotlinx.coroutines.android.HandlerDispatcher
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.ConstraintListener
import com.downloader.internal.DownloadRequestQueue
import androidx.work.impl.background.greedy.DelayedWorkTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import support.Helpers
import sync.Releasable
import kotlinx.coroutines.CancellableContinuation as ResumableTask
import kotlinx.coroutines.CoroutineDispatcher
import threading.BackgroundThreads
import app.ui.UpdateFragment
import com.iab.omid.library.startapp.publisher.AdSessionStatePublisher as WebHost
import androidx.work.ListenableWorker.Result.Retry
import androidx.work.Logger
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.handleCoroutineException
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.ActionMenuPresenter.OverflowPopup as PopupHelper

/**
 * Runs one of many small tasks, chosen by kind. run() casts target and payload to the types that
 * kind needs, so a mismatched pair fails with ClassCastException at run time. payload is a var
 * because kind 22 replaces it with each next task.
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    var payload: Any?
) : Runnable {
    /**
     * Takes the same fields in another argument order, payload first. It only reorders them and
     * makes no checks.
     */
    constructor(payload: Any?, target: Any?, kind: Int) : this(target, kind, payload)

    /**
     * Kind 14 destroys this WebView. The view is read from the host when this object is built, so
     * a later change to host.webView does not change which view is destroyed.
     */
    constructor(host: Host) : this(host, 14, host.webView)

    /**
     * Works like the constructor above, but with kind 15 and the other host type.
     */
    constructor(host: WebHost) : this(host, 15, host.webView)

    /**
     * Runs on the calling thread. Kinds with no branch, 16 included, resume payload as a
     * Continuation with target as the failure, going through its interceptor.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The menu's mode is switched first. The popup is then kept only if the menu view
                // is attached to a window.
                val menu = protectedField(target as ActionMenuPresenter, "mMenu") as MenuBuilder?
                menu?.changeMenuMode()

                // A null view, or one with no window token, is not attached, so nothing is shown
                // or stored.
                val anchorView = protectedField(target, "mMenuView") as View?
                if (anchorView?.windowToken != null) {
                    if ((payload as PopupHelper).isShowing()) {
                        target.mOverflowPopup = payload as PopupHelper
                    } else {
                        // A popup with no anchor view is neither shown nor stored, and
                        // mOverflowPopup keeps its old value.
                        if ((payload as PopupHelper).mAnchorView != null) {
                            (payload as PopupHelper).showPopup(0, 0, false, false)
                            target.mOverflowPopup = payload as PopupHelper
                        }
                    }
                }
                // Cleared on every path, whether or not a popup was shown or stored.
                target.mPostedOpenRunnable = null
            }

            // Stores target as the token whatever its type, since target is not cast here.
            1 -> (payload as ActivityCallbacks).currentlyRecreatingToken = target
            2 -> (payload as Application).unregisterActivityLifecycleCallbacks(target as ActivityCallbacks)
            3 -> {
                try {
                    val method = ActivityRecreator.performStopActivity3ParamsMethod
                    if (method != null) {
                        // The 3-parameter method is used when the lookup found one. The
                        // 2-parameter form gets the same arguments without the reason string.
                        method.invoke(payload, target, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(payload, target, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop"
                    // escapes. Subclasses and other messages are swallowed, and other Throwables
                    // are logged below.
                    if (e::class.java == RuntimeException::class.java && e.message?.startsWith("Unable to stop") == true) {
                        throw e
                    }
                } catch (e: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                }
            }

            4 -> (payload as Holder).execute()
            // fail() never returns, so this kind always ends with an exception.
            5 -> fail()
            6 -> {
                try {
                    (payload as Runnable).run()
                } finally {
                    // afterRun gets target even when the payload throws, and the exception still
                    // propagates afterwards.
                    Helpers.afterRun(target)
                }
            }

            7 -> {
                try {
                    (payload as ResumableTask<Any?>).resumeWith(Result.success((target as ListenableFuture<*>).get()))
                } catch (e: Throwable) {
                    // Future.get wraps a task failure in ExecutionException, so the cause is
                    // passed on. With no cause, the caught exception itself is used.
                    val cause = e.cause ?: e
                    // A cancelled future cancels the continuation instead of resuming it with a
                    // failure.
                    if (e is CancellationException) {
                        (payload as ResumableTask<Any?>).cancel(cause)
                    } else {
                        (payload as ResumableTask<Any?>).resumeWith(Result.failure(cause))
                    }
                }
            }

            8 -> {
                // The log line comes first, so it appears even if scheduling throws.
                Logger.get().debug(delayedWorkTrackerTag, "Scheduling work ${(payload as WorkSpec).id}")
                (target as DelayedWorkTracker).mImmediateScheduler.schedule(payload as WorkSpec)
            }

            9 -> {
                for (databaseUpdate in payload as List<Item>) {
                    // currentState is read again for each listener, and listeners are called in
                    // list order. An empty list does nothing.
                    databaseUpdate.onConstraintChanged((target as Source).currentState)
                }
            }

            10 -> {
                // payload is released even when target throws, and the exception propagates after
                // the release.
                try {
                    (target as Runnable).run()
                } finally {
                    (payload as Releasable).release()
                }
            }

            11 -> {
                // The unmet check and the future update both run under the worker's lock, so other
                // code holding that lock sees them as one step.
                synchronized((target as ConstraintTrackingWorker).lock) {
                    // Unmet constraints set the outer future to Retry. Otherwise it follows the
                    // payload future and completes with that future's result.
                    if ((target as ConstraintTrackingWorker).areConstraintsUnmet) {
                        (target as ConstraintTrackingWorker).future.set(Retry())
                    } else {
                        (target as ConstraintTrackingWorker).future.setFuture(payload as ListenableFuture<ListenableWorker.Result>)
                    }
                }
            }

            12 -> {
                try {
                    (target as BackgroundThreads).javaClass
                    // Sets the current thread's priority to 10. Any failure here, the cast of
                    // target included, is swallowed so that payload still runs.
                    Process.setThreadPriority(10)
                } catch (ignored: Throwable) {}
                (payload as Runnable).run()
            }

            13 -> {
                val task = (target as DownloadInfo)
                // The UI is reset only when the reset listener has a target. That target is cast
                // to UpdateFragment, so any other type throws.
                task.resetListener?.target?.let { owner ->
                    (owner as UpdateFragment).binding.statusText.setText(R.string.download_failed)
                    Toast.makeText((owner as UpdateFragment).requireContext(), "Download Failed!", Toast.LENGTH_SHORT).show()
                    (owner as UpdateFragment).binding.updateButton.setText(R.string.start_download)
                    (owner as UpdateFragment).binding.progressBar.progress = 0
                    (owner as UpdateFragment).binding.progressText.text = "0%"
                    (owner as UpdateFragment).binding.progressBar.isIndeterminate = false
                    (owner as UpdateFragment).binding.progressLayout.visibility = View.GONE
                }
                // The three listeners are cleared and the task id is removed whether or not a UI
                // was reset.
                task.startListener = null
                task.resetListener = null
                task.showListener = null
                DownloadRequestQueue.getInstance().b.remove(task.taskId)
            }

            14 -> (payload as WebView).destroy()
            15 -> (payload as WebView).destroy()
            // Kinds 17 to 19 complete their callback with null and never read target.
            17 -> (payload as AdLoadCallback).complete(null)
            18 -> (payload as AdShowCallback).complete(null)
            19 -> (payload as AdDismissCallback).complete(null)
            // resumeUndispatched resumes the continuation with Unit on the current thread when the
            // given dispatcher is the continuation's own, without dispatching again.
            20 -> with(target as ResumableTask<Unit>) { (payload as CoroutineDispatcher).resumeUndispatched(Unit) }
            // Works like kind 20 with the roles swapped: payload is the continuation and target is
            // the dispatcher.
            21 -> with(payload as ResumableTask<Unit>) { (target as HandlerDispatcher).resumeUndispatched(Unit) }
            22 -> {
                // Runs queued tasks; after 16 in a row, hands back to the dispatcher if it asks for it
                var ci = 0
                do {
                    try {
                        (payload as Runnable).run()
                    } catch (e: Throwable) {
                        // A failing task is reported to the global handler, and the loop goes on
                        // to the next task.
                        handleCoroutineException(EmptyCoroutineContext, e)
                    }
                    // Null means no task is left, so the loop ends and this run returns.
                    val runnable = (target as Queue).obtainTaskOrDeallocateWorker()
                    if (runnable == null) {
                        return
                    }
                    // payload is replaced before the check below, so a re-dispatched run starts
                    // with this task.
                    payload = runnable
                    // Worked case: with 20 tasks queued, the 16th pass fetches task 17 into
                    // payload and ci reaches 16. If the dispatcher asks for dispatch, this
                    // runnable is dispatched again and returns, and the new run starts ci at 0.
                    // Otherwise the loop simply continues.
                    if (++ci >= 16 && (target as Queue).dispatcher.isDispatchNeeded(target as Queue)) {
                        (target as Queue).dispatcher.dispatch(target as Queue, this)
                        return
                    }
                } while (true)
            }

            else -> (payload as Continuation<Any?>).intercepted().resumeWith(Result.failure(target as Exception))
        }
    }

    /**
     * Never returns normally: it throws NullPointerException after the cast of target.
     */
    private fun fail(): Nothing {
        (target as DeferredTask).javaClass
        throw NullPointerException()
    }
}

// WorkManager's ConstraintListener and ConstraintTracker as kind 9 uses them (their type argument is
// the tracked state, not known here).
private typealias Item = ConstraintListener<Any?>
private typealias Source = ConstraintTracker<Any?>

// BaseMenuPresenter's mMenu and mMenuView (kind 0) are protected members of another package, so
// they are not read directly on the presenter from here; reflection reads the same fields.
private fun protectedField(presenter: BaseMenuPresenter, name: String): Any? =
    BaseMenuPresenter::class.java.getDeclaredField(name).apply { isAccessible = true }.get(presenter)
