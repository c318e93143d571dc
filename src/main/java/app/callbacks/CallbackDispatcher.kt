/*
 * Relays ViewPager2 page-change events in one of two modes fixed at construction. Kind 0 passes
 * each event on to every callback in a list, and kind 1 reacts only to scrolling, by restarting
 * the home fragment's slider coroutine. Every override checks kind first and then casts target to
 * match, so the two fields must always be set as a pair. Dispatch walks a plain ArrayList, so
 * changing that list while an event is being delivered surfaces as an IllegalStateException.
 */
package app.callbacks

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.lifecycle.lifecycleScope
import app.ui.runSlider
import com.welvarel.appkwq.fragments.HomeFragment
import java.util.ConcurrentModificationException
import kotlinx.coroutines.launch

// Kind 0 forwards page events to a list of callbacks; kind 1 restarts the home slider job on scroll.
class CallbackDispatcher : OnPageChangeCallback {
    val kind: Int
    /**
     * Holds the callback list for kind 0 and the HomeFragment for kind 1. Each constructor sets it
     * together with kind.
     */
    val target: Any

    constructor() : super() {
        kind = 0
        target = java.util.ArrayList<OnPageChangeCallback>(3)
    }

    constructor(fragment: HomeFragment) : super() {
        kind = 1
        target = fragment
    }

    override fun onPageSelected(position: Int) {
        if (kind != 0) return
        try {
            for (callback in target as List<OnPageChangeCallback>) {
                callback.onPageSelected(position)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (kind != 0) {
            val fragment = target as HomeFragment
            // This runs on every scroll frame. Each call cancels the previously stored job before
            // launching a new one, so at most one job started here stays live. Reading
            // viewLifecycleOwner requires the fragment's view to exist, and the new job ends with
            // that view's lifecycle.
            fragment.sliderJob?.cancel(null)
            val scope = fragment.viewLifecycleOwner.lifecycleScope
            fragment.sliderJob = scope.launch { fragment.runSlider() }
            return
        }
        try {
            for (callback in target as List<OnPageChangeCallback>) {
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (kind != 0) return
        try {
            for (callback in target as List<OnPageChangeCallback>) {
                callback.onPageScrollStateChanged(state)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }
}
