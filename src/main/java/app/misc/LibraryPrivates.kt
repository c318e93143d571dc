// The overflow-menu kind reads a Java field that MenuPopupHelper keeps private; Kotlin cannot reach
// a private field of a class compiled elsewhere, so it is read reflectively under the same name.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
package app.misc

import android.view.View
import androidx.appcompat.view.menu.MenuPopupHelper
import app.datastore.flow.privateField
import app.datastore.flow.setPrivateField

internal val MenuPopupHelper.mAnchorView: View?
    get() = privateField(MenuPopupHelper::class.java, "mAnchorView")

internal fun MenuPopupHelper.showPopup(xOffset: Int, yOffset: Int, useOffsets: Boolean, showTitle: Boolean) {
    MenuPopupHelper::class.java.getDeclaredMethod("showPopup", Int::class.java, Int::class.java, Boolean::class.java, Boolean::class.java)
        .apply { isAccessible = true }.invoke(this, xOffset, yOffset, useOffsets, showTitle)
}

internal var androidx.appcompat.widget.ActionMenuPresenter.mOverflowPopup: Any?
    get() = privateField(androidx.appcompat.widget.ActionMenuPresenter::class.java, "mOverflowPopup")
    set(value) = setPrivateField(androidx.appcompat.widget.ActionMenuPresenter::class.java, "mOverflowPopup", value)

internal var androidx.appcompat.widget.ActionMenuPresenter.mPostedOpenRunnable: Any?
    get() = privateField(androidx.appcompat.widget.ActionMenuPresenter::class.java, "mPostedOpenRunnable")
    set(value) = setPrivateField(androidx.appcompat.widget.ActionMenuPresenter::class.java, "mPostedOpenRunnable", value)

internal val androidx.work.impl.background.greedy.DelayedWorkTracker.mImmediateScheduler: androidx.work.impl.Scheduler
    get() = privateField(androidx.work.impl.background.greedy.DelayedWorkTracker::class.java, "mImmediateScheduler")
