package app.callbacks

import Q0.k_2
import androidx.lifecycle.lifecycleScope
import app.ui.HomeSliderCoroutine
import com.welvarel.appkwq.fragments.HomeFragment
import java.util.ConcurrentModificationException
import kotlinx.coroutines.launch

// Kind 0 forwards page events to a list of callbacks; kind 1 restarts the home slider job on scroll.
class CallbackDispatcher : k_2 {
    /**
     * 0 means target is the callback list made by the no-arg constructor; 1 means target is a
     * HomeFragment. Other values are never set.
     */
    val kind: Int
    val target: Any

    constructor() : super() {
        kind = 0
        // 3 is only the initial capacity; the list grows as callbacks are added.
        target = java.util.ArrayList<k_2>(3)
    }

    constructor(fragment: HomeFragment) : super() {
        kind = 1
        target = fragment
    }

    override fun a(position: Int) {
        if (kind != 0) return
        // Changing the list while iterating throws ConcurrentModificationException, which is
        // rethrown as IllegalStateException with the original as cause.
        try {
            for (callback in target as List<k_2>) {
                callback.a(position)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }

    override fun b(positionOffset: Float, position: Int, positionOffsetPixels: Int) {
        if (kind != 0) {
            val fragment = target as HomeFragment
            // Cancel the previous job first so repeated calls leave one slider job running. The
            // view lifecycle scope also cancels it when the view is destroyed.
            fragment.binding?.cancel(null)
            val scope = fragment.viewLifecycleOwner.lifecycleScope
            fragment.binding = scope.launch(block = HomeSliderCoroutine(fragment, null))
            return
        }
        try {
            for (callback in target as List<k_2>) {
                callback.b(positionOffset, position, positionOffsetPixels)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }

    override fun c(state: Int) {
        if (kind != 0) return
        try {
            for (callback in target as List<k_2>) {
                callback.c(state)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }
}
