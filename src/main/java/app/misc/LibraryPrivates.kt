// The overflow-menu kind reads a Java field that MenuPopupHelper keeps private; Kotlin cannot reach
// a private field of a class compiled elsewhere, so it is read reflectively under the same name.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
package app.misc

import app.datastore.flow.privateMethod
import android.view.View
import androidx.appcompat.view.menu.MenuPopupHelper
import app.datastore.flow.privateField
import app.datastore.flow.setPrivateField

/**
 * Like the rest of this file, this reads through privateField against the declaring class. The
 * result is null when the field holds no view.
 */
internal val MenuPopupHelper.mAnchorView: View?
    get() = privateField(MenuPopupHelper::class.java, "mAnchorView")

internal fun MenuPopupHelper.showPopup(xOffset: Int, yOffset: Int, useOffsets: Boolean, showTitle: Boolean) {
    // Int::class.java and Boolean::class.java are the primitive int and boolean classes, so the
    // lookup matches a Java signature of (int, int, boolean, boolean). invoke boxes the four
    // arguments and unboxes them for the call.
    privateMethod(MenuPopupHelper::class.java, "showPopup", Int::class.java, Int::class.java, Boolean::class.java, Boolean::class.java)
        .invoke(this, xOffset, yOffset, useOffsets, showTitle)
}

/**
 * Typed Any?, so callers cast the value to the field's real type themselves. The setter accepts
 * null.
 */
internal var androidx.appcompat.widget.ActionMenuPresenter.mOverflowPopup: Any?
    get() = privateField(androidx.appcompat.widget.ActionMenuPresenter::class.java, "mOverflowPopup")
    set(value) = setPrivateField(androidx.appcompat.widget.ActionMenuPresenter::class.java, "mOverflowPopup", value)

internal var androidx.appcompat.widget.ActionMenuPresenter.mPostedOpenRunnable: Any?
    get() = privateField(androidx.appcompat.widget.ActionMenuPresenter::class.java, "mPostedOpenRunnable")
    set(value) = setPrivateField(androidx.appcompat.widget.ActionMenuPresenter::class.java, "mPostedOpenRunnable", value)

internal val androidx.work.impl.background.greedy.DelayedWorkTracker.mImmediateScheduler: androidx.work.impl.Scheduler
    get() = privateField(androidx.work.impl.background.greedy.DelayedWorkTracker::class.java, "mImmediateScheduler")

/** ActivityRecreator's protected static methods, which the recreation kind calls. */
internal object RecreatorStatics {
    // Reads static fields that hold Method objects rather than looking the methods up by name. A
    // null receiver reads the static field, and a field left null comes back as null.
    private fun method(name: String) = androidx.core.app.ActivityRecreator::class.java.getDeclaredField(name)
        .apply { isAccessible = true }.get(null) as java.lang.reflect.Method?

    val performStopActivity3ParamsMethod: java.lang.reflect.Method?
        get() = method("performStopActivity3ParamsMethod")

    // Made non-null by the !!, which throws NullPointerException if the field holds null. The
    // three-parameter method above stays nullable.
    val performStopActivity2ParamsMethod: java.lang.reflect.Method
        get() = method("performStopActivity2ParamsMethod")!!
}

internal var androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks.currentlyRecreatingToken: Any?
    get() = privateField(androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks::class.java, "currentlyRecreatingToken")
    set(value) = setPrivateField(androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks::class.java, "currentlyRecreatingToken", value)

/** DelayedWorkTracker's log tag. */
internal val delayedWorkTrackerTag: String
    get() = androidx.work.impl.background.greedy.DelayedWorkTracker::class.java.getDeclaredField("TAG")
        .apply { isAccessible = true }.get(null) as String

/**
 * T is erased, so the cast is unchecked, and a mismatch fails only where the caller uses the
 * value.
 */
internal val <T> androidx.work.impl.constraints.trackers.ConstraintTracker<T>.currentState: T?
    get() = privateField(androidx.work.impl.constraints.trackers.ConstraintTracker::class.java, "currentState")

private val trackingWorker = androidx.work.impl.workers.ConstraintTrackingWorker::class.java

/**
 * trackingWorker names the class once for this property and the two below.
 */
internal val androidx.work.impl.workers.ConstraintTrackingWorker.lock: Any
    get() = privateField(trackingWorker, "lock")

/**
 * get returns the boolean field boxed, and the cast to Boolean unboxes it.
 */
internal val androidx.work.impl.workers.ConstraintTrackingWorker.areConstraintsUnmet: Boolean
    get() = privateField(trackingWorker, "areConstraintsUnmet")

internal val androidx.work.impl.workers.ConstraintTrackingWorker.future: androidx.work.impl.utils.futures.SettableFuture<androidx.work.ListenableWorker.Result>
    get() = privateField(trackingWorker, "future")

internal val kotlinx.coroutines.internal.LimitedDispatcher.dispatcher: kotlinx.coroutines.CoroutineDispatcher
    get() = privateField(kotlinx.coroutines.internal.LimitedDispatcher::class.java, "dispatcher")

/**
 * Invoked with no arguments. A null return passes through the nullable cast as null, and an
 * exception inside the method arrives wrapped in InvocationTargetException.
 */
internal fun kotlinx.coroutines.internal.LimitedDispatcher.obtainTaskOrDeallocateWorker(): Runnable? =
    privateMethod(kotlinx.coroutines.internal.LimitedDispatcher::class.java, "obtainTaskOrDeallocateWorker").invoke(this) as Runnable?
