package app.ui

import com.welvarel.appkwq.fragments.HomeFragment
import kotlinx.coroutines.delay

// Waits 3 s, then moves the home slider one page on, back to the first after the last.
suspend fun HomeFragment.runSlider() {
    // delay is cancellable, so a cancelled job never moves the page.
    delay(3000L)
    val viewPager2 = binding.pager
    val adapter = viewPager2.adapter
    if (adapter != null) {
        val itemCount = adapter.itemCount
        val currentItem = viewPager2.currentItem
        // With 4 items, 0 goes to 1, 2 goes to 3 and 3 goes to 0. An empty adapter gives a limit
        // of -1, so next is 0.
        val next = if (currentItem < itemCount - 1) currentItem + 1 else 0
        viewPager2.currentItem = next
    }
}
