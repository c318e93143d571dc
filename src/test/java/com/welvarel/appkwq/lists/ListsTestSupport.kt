package com.welvarel.appkwq.lists

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorredor.statelayout.StateLayout
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.activites.PlayerActivity
import com.welvarel.appkwq.models.Channel
import com.welvarel.appkwq.player.waitUntil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** StateLayout's states (StateLayout.e). */
const val LOADING = 1
const val CONTENT = 2
const val ERROR = 3

fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** The fragment the nav host shows now. */
val MainActivity.shown: Fragment get() = navHostFragment.childFragmentManager.primaryNavigationFragment!!

/** Waits for the nav host to show a fragment of type [T] that has settled on [state]. */
inline fun <reified T : Fragment> MainActivity.awaitShown(crossinline layout: (T) -> StateLayout?, state: Int = CONTENT): T {
    waitUntil { (shown as? T)?.let { layout(it)?.e == state } == true }
    return shown as T
}

/** What a pull on the layout does: the refresh listener the screen set. */
fun SwipeRefreshLayout.pull() {
    isRefreshing = true
    ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(this, "mListener").onRefresh()
}

fun StateLayout.retry() {
    c!!.findViewById<Button>(R.id.btnRetry).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** A tap on the item at [position] (scrolled into view first). */
fun RecyclerView.tapItem(position: Int) {
    scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Waits until the list shows some items. */
fun RecyclerView.awaitItems(): RecyclerView = apply { waitUntil { (adapter?.itemCount ?: 0) > 0 } }

@Suppress("UNCHECKED_CAST")
val RecyclerView.slugs: List<String> get() = (adapter as ListAdapter<Channel, *>).currentList.map { it.slug }

/** Asserts that the last activity started is the player for this slug, type and format. */
fun MainActivity.assertPlayerOpened(slug: String, type: Int, format: Int) {
    val intent: Intent = shadowOf(this).nextStartedActivity
    assertEquals(PlayerActivity::class.java.name, intent.component?.className)
    assertEquals(listOf(slug, type, format), listOf(intent.getStringExtra("slug"), intent.getIntExtra("type", -1), intent.getIntExtra("format", -1)))
}
