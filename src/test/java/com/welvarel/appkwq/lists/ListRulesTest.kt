/*
 * Checks the rules behind the list screens under Robolectric. The channel test taps rows of a
 * ChannelAdapter in a bare activity and reads any chooser dialog. The paging test calls
 * MoviesSource.load by hand against an ApiClient whose other calls all throw. The home test starts
 * the local test backend, sets HomeFragment's view-model result directly and polls until each
 * section has been diffed. The load-state test binds a MediaLoadStateAdapter holder by hand for
 * each state.
 */
package com.welvarel.appkwq.lists

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.paging.LoadState
import androidx.paging.PagingSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MediaLoadStateAdapter
import app.channels.CategoryAdapter
import app.channels.ChannelAdapter
import app.source.MoviesSource
import app.state.ChannelStateSuccess
import backend.Backend
import com.welvarel.appkwq.R
import com.welvarel.appkwq.api.ApiClient
import com.welvarel.appkwq.fragments.HomeFragment
import com.welvarel.appkwq.models.AppData
import com.welvarel.appkwq.models.Cat
import com.welvarel.appkwq.models.CatData
import com.welvarel.appkwq.models.Channel
import com.welvarel.appkwq.models.Home
import com.welvarel.appkwq.models.SeriesData
import com.welvarel.appkwq.player.TestBackend
import com.welvarel.appkwq.player.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The rules the list screens rest on: the format chooser, the paging keys, the 10-item cap, the load-state row. */
@RunWith(RobolectricTestRunner::class)
class ListRulesTest {
    /**
     * Slug is "channel-n" and title "Channel n", so the later list assertions can name rows by
     * number alone.
     */
    private fun channel(n: Int, formats: String? = null, formatsNew: List<String>? = null) =
        Channel(n, "Channel $n", "", "channel-$n", formats, formatsNew)

    @Test
    fun `one format plays at once, a colon list asks which, no format plays the first`() {
        // setup() takes the activity through create, start and resume, so the RecyclerView added
        // below gets attached and laid out.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val clicks = mutableListOf<Triple<String, Int, Int>>()
        // Records every callback in order, so the second assertion checks both what each tap sent
        // and that each row fired exactly once.
        val adapter = ChannelAdapter { slug, type, format -> clicks += Triple(slug, type, format) }
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        host.setContentView(FrameLayout(host).apply { addView(list) })
        // The four rows cover one format, a colon list with no formatsNew, a colon list whose
        // formatsNew holds only one entry, and no formats at all.
        adapter.submitList(listOf(channel(1, "HD", listOf("HD")), channel(2, "A:B"), channel(3, "HD:SD", listOf("HD")), channel(4)))
        // submitList diffs and posts its result; idling the main looper lets the rows bind before
        // they are tapped.
        shadowOf(Looper.getMainLooper()).idle()

        // Resetting first keeps a dialog from an earlier row from being read as this row's. When a
        // dialog shows, its second item (index 1) is clicked and its labels are returned;
        // otherwise the entry is null.
        val asked = (0..3).map { position ->
            ShadowAlertDialog.reset()
            list.tapItem(position)
            (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { dialog ->
                shadowOf(dialog).clickOnItem(1)
                shadowOf(dialog).items.map { it.toString() }
            }
        }
        // Row 3 lists both HD and SD, so the chooser is built from the colon-separated string and
        // not from the one-entry formatsNew.
        assertEquals(listOf(null, listOf("A", "B"), listOf("HD", "SD"), null), asked)
        // The dialog pick at index 1 becomes format 1, rows without a chooser send format 0, and
        // the type is 0 for every tap.
        assertEquals(listOf(Triple("channel-1", 0, 0), Triple("channel-2", 0, 1), Triple("channel-3", 0, 1), Triple("channel-4", 0, 0)), clicks)
    }

    @Test
    fun `movies pages run from 1 and stop where the backend says there is no next page`() = runBlocking {
        val asked = mutableListOf<Int>()
        // Delegating to FailingApi means any call other than fetchMovies throws.
        val api = object : ApiClient by FailingApi() {
            override suspend fun fetchMovies(cat: String, page: Int): CatData {
                asked += page
                // Page 3 fails, to check that load wraps the exception instead of throwing it.
                if (page == 3) throw java.io.IOException("down")
                // The flag is true only for page 1, which gives page 1 a next key and page 2 none.
                return CatData(listOf(channel(page)), page == 1)
            }
        }
        val source = MoviesSource(api, "Action Movies")
        // A Refresh with a null key starts at page 1, so prevKey is null and nextKey is 1 + 1 = 2.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(null, 2), listOf(first.prevKey, first.nextKey))
        // For key 2, prevKey is 2 − 1 = 1, and nextKey is null because the flag was false.
        val second = source.load(PagingSource.LoadParams.Append(2, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(1, null), listOf(second.prevKey, second.nextKey))
        // The IOException from page 3 comes back as LoadResult.Error.
        assertTrue(source.load(PagingSource.LoadParams.Append(3, 20, false)) is PagingSource.LoadResult.Error)
        // Each load made exactly one fetch, with keys 1, 2 and 3 in order.
        assertEquals(listOf(1, 2, 3), asked)
    }

    @Test
    fun `each home section shows its first ten items`() {
        TestBackend.start()
        try {
            val main = launchMain()
            // awaitShown blocks until HomeFragment's root StateLayout has reached CONTENT.
            val home = main.awaitShown<HomeFragment>({ it.binding.root })
            val many = (1..12).map { channel(it) }
            // The value is set straight on the LiveData, so the sections bind this Home and not
            // the backend's. It has twelve categories and three channel lists, each two over the
            // cap.
            home.viewModel.homeResult.value = ChannelStateSuccess(
                Home(emptyList(), (1..12).map { Cat("Cat $it", "") }, many, many.reversed(), many.drop(1), null),
            )
            with(home.binding) {
                // A list that replaces another is diffed off the main thread first.
                waitUntil { listOf(secondSection, thirdSection, fourthSection).all { it.nextRecycler.slugs.size == 10 } &&
                    (firstSection.nextRecycler.adapter as CategoryAdapter).currentList.size == 10 }
                assertEquals((1..10).map { "channel-$it" }, secondSection.nextRecycler.slugs)
                assertEquals((2..11).map { "channel-$it" }, thirdSection.nextRecycler.slugs)
                // Reversed, the list runs 12 down to 1, and the first ten are 12 down to 3. The
                // third section's drop(1) gives 2..12, cut to 2..11.
                assertEquals((12 downTo 3).map { "channel-$it" }, fourthSection.nextRecycler.slugs)
                assertEquals((1..10).map { "Cat $it" },
                    (firstSection.nextRecycler.adapter as CategoryAdapter).currentList.map { (it as Cat).title })
            }
        } finally {
            // Sits in finally so the backend stops even when an assertion or a wait fails.
            Backend.stop()
        }
    }

    @Test
    fun `the load-state row shows progress while loading and a retry on error`() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var retries = 0
        // The lambda counts retries, so the click below can be checked as exactly one call.
        val adapter = MediaLoadStateAdapter({ retries++ }, 0)
        // Creating the holder with a throwaway FrameLayout parent gives it layout params without
        // adding it to any list.
        val holder = adapter.onCreateViewHolder(FrameLayout(host), LoadState.Loading)
        adapter.onBindViewHolder(holder, LoadState.Loading)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(holder.progressBar.visibility, holder.errorLayout.visibility))
        adapter.onBindViewHolder(holder, LoadState.Error(java.io.IOException("down")))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(holder.progressBar.visibility, holder.errorLayout.visibility))
        // Clicking the movie_title view inside the row is what fires the retry callback.
        holder.itemView.findViewById<View>(R.id.movie_title).performClick()
        assertEquals(1, retries)
    }
}

/** An ApiClient whose calls all fail; tests override the call they need. */
private class FailingApi : ApiClient {
    /**
     * error() throws IllegalStateException, so an unexpected call fails the test loudly.
     */
    override suspend fun fetchData(): Home = error("unused")
    override suspend fun fetchDefault(): AppData = error("unused")
    override suspend fun fetchText(fileName: String): List<Channel> = error("unused")
    override suspend fun fetchMovies(cat: String, page: Int): CatData = error("unused")
    override suspend fun fetchEpisodes(id: Int, page: Int): SeriesData = error("unused")
}
