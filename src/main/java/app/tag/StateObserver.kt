// Copy of core's MenuHostHelper internals; it reads members that library keeps to itself, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tag

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.core.view.MenuHostHelper as MenuHostRegistry
import androidx.core.view.MenuProvider as MenuEntryProvider

/**
 * Adds or removes one menu provider on the host as the lifecycle passes targetState.
 */
class StateObserver(
    val host: MenuHostRegistry,
    val targetState: Lifecycle.State,
    val observer: MenuEntryProvider
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // For targetState RESUMED, upTo gives ON_RESUME and downFrom gives ON_PAUSE, so the
        // provider is present only while resumed. The invalidate callback runs after each add or
        // remove.
        val downFromState = Lifecycle.Event.downFrom(targetState)
        val upToState = Lifecycle.Event.upTo(targetState)
        val invalidateCallback = host.mOnInvalidateMenuCallback
        val providers = host.mMenuProviders
        if (event == upToState) {
            providers.add(observer)
            invalidateCallback.run()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // On ON_DESTROY, the host's own removeMenuProvider is used rather than editing the
            // list directly.
            host.removeMenuProvider(observer)
        } else if (event == downFromState) {
            providers.remove(observer)
            invalidateCallback.run()
        }
    }
}
