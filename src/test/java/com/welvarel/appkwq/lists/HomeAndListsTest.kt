/*
 * Robolectric tests that open MainActivity on TestBackend's data and check its screens: home's
 * slider and four sections, where each header and tap leads, category channels with pull and
 * retry, the empty state, the format chooser, the banner and trending lists, and paged movies and
 * episodes. Backend is started before each test and stopped after it. Several tests stop and
 * restart it mid-test to force an ERROR root state and then return to CONTENT.
 */
package com.welvarel.appkwq.lists

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.channels.CategoryAdapter
import app.ui.MoviesChannelHandler
import backend.Backend
import com.welvarel.appkwq.R
import com.welvarel.appkwq.fragments.CatsFragment
import com.welvarel.appkwq.fragments.ChannelBannerFragment
import com.welvarel.appkwq.fragments.ChannelsFragment
import com.welvarel.appkwq.fragments.EpisodesFragment
import com.welvarel.appkwq.fragments.HomeFragment
import com.welvarel.appkwq.fragments.MovCatFragment
import com.welvarel.appkwq.fragments.MoviesFragment
import com.welvarel.appkwq.fragments.TrendingFragment
import com.welvarel.appkwq.models.Cat
import com.welvarel.appkwq.models.Channel
import com.welvarel.appkwq.models.Episode
import com.welvarel.appkwq.player.TestBackend
import com.welvarel.appkwq.player.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Issue 6's jobs, each through MainActivity and its screens, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeAndListsTest {
    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = Backend.stop()

    /**
     * Launches MainActivity and waits until HomeFragment's binding root is shown.
     */
    private fun openHome(): Pair<com.welvarel.appkwq.activites.MainActivity, HomeFragment> {
        val main = launchMain()
        return main to main.awaitShown<HomeFragment>({ it.binding.root })
    }

    @Test
    fun `home shows the slider and four sections, and a pull or a retry loads it again`() {
        val (_, home) = openHome()
        with(home.binding) {
            assertEquals(3, pager.adapter!!.itemCount)
            // The section headers appear in this order. Each list below is checked through its
            // adapter's items or slugs.
            assertEquals(listOf("Categories", "Live Events", "Latest Added", "Live TV"),
                listOf(firstSection, secondSection, thirdSection, fourthSection).map { it.nextEpisodes.text.toString() })
            assertEquals(listOf("Sports", "News", "Kids TV", "Action Movies", "Drama Series"),
                (firstSection.nextRecycler.adapter as CategoryAdapter).currentList.map { (it as Cat).title })
            assertEquals(listOf("cup-final-live", "open-match-live"), secondSection.nextRecycler.slugs)
            assertEquals(listOf("sport-one", "sport-two", "sport-three"), thirdSection.nextRecycler.slugs)
            assertEquals(listOf("news-24", "sport-one", "cartoon-time", "world-report"), fourthSection.nextRecycler.slugs)

            // With the backend stopped, a pull puts the root into LOADING at once and then into
            // ERROR, and the refresh spinner is cleared.
            Backend.stop()
            swipeRefresh.pull()
            assertEquals(LOADING, root.e)
            waitUntil { root.e == ERROR }
            assertFalse(swipeRefresh.isRefreshing)
            TestBackend.start()
            // After the backend restarts, the root's retry loads the home again.
            root.retry()
            waitUntil { root.e == CONTENT }
        }
    }

    @Test
    fun `the slider moves on every 3 s and wraps, and a slide opens its link or the player`() {
        val (main, home) = openHome()
        val pager = home.binding.pager
        val looper = shadowOf(Looper.getMainLooper())
        // Three times, the main looper is idled in 100 ms steps, for up to 5000 ms, until the
        // slide changes. Each step records the new slide and whether the wait fell within 3000 to
        // 4000 ms.
        val moves = (1..3).map {
            val from = pager.currentItem
            var waited = 0L
            while (pager.currentItem == from && waited < 5000) { looper.idleFor(Duration.ofMillis(100)); waited += 100 }
            pager.currentItem to (waited in 3000..4000)
        }
        // With three slides, the slider moves 0→1→2 and then wraps back to 0.
        assertEquals(listOf(1 to true, 2 to true, 0 to true), moves)

        val slides = pager.getChildAt(0) as RecyclerView
        // The pager's first child is its RecyclerView, so slides are tapped through it.
        slides.tapItem(0)
        main.assertPlayerOpened("cup-final-live", 0, 0)
        // false jumps to the slide without animation. The second slide carries a link, so the tap
        // starts an ACTION_VIEW of that page.
        pager.setCurrentItem(1, false)
        slides.tapItem(1)
        val view: Intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("${TestBackend.base}/web/welcome.html", view.dataString)
    }

    @Test
    fun `each section's see all opens the tab or the screen HomeClickListener names`() {
        val (main, home) = openHome()
        // The headers are clicked in this order, and each click is paired with the destination at
        // the same index of the expected list.
        val headers = with(home.binding) { listOf(secondSection, fourthSection, thirdSection, firstSection) }
        val reached = headers.map { section ->
            section.container.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The test pops back to home after each header, so the next header is clicked from the
            // home screen.
            main.navController.currentDestination!!.id.also { main.navController.popBackStack(R.id.navigation_home, false) }
        }
        assertEquals(listOf(R.id.channels, R.id.trendingFragment, R.id.channels, R.id.channels), reached)
    }

    @Test
    fun `a category tap opens its channels or its movies with cat = its title`() {
        val main = launchMain()
        main.binding.bottomNavigation.selectedItemId = R.id.channels
        // Index 1 of the categories is "News", so the channels screen opens with cat set to
        // "News".
        main.awaitShown<CatsFragment>({ it.binding.root }).binding.recycler.awaitItems().tapItem(1)
        assertEquals(R.id.channelsFragment, main.navController.currentDestination!!.id)
        assertEquals("News", main.shown.requireArguments().getString("cat"))

        main.binding.bottomNavigation.selectedItemId = R.id.navigation_movie
        // The movie categories are tapped at index 3, which the expected cat names "Action
        // Movies".
        main.awaitShown<MovCatFragment>({ it.binding.root }).binding.recycler.awaitItems().tapItem(3)
        assertEquals(R.id.moviesFragment, main.navController.currentDestination!!.id)
        assertEquals("Action Movies", main.shown.requireArguments().getString("cat"))
    }

    @Test
    fun `a category's channels load in a grid, again on a pull, and again on retry after an error`() {
        val (main, home) = openHome()
        // Home's categories at index 2 is "Kids TV", whose channels are cartoon-time and
        // little-stars.
        home.binding.firstSection.nextRecycler.tapItem(2)
        val channels = main.awaitShown<ChannelsFragment>({ it.binding.root })
        with(channels.binding) {
            recycler.awaitItems()
            assertEquals(listOf("cartoon-time", "little-stars"), recycler.slugs)
            Backend.stop()
            swipeRefresh.pull()
            waitUntil { root.e == ERROR }
            assertFalse(swipeRefresh.isRefreshing)
            TestBackend.start()
            root.retry()
            waitUntil { root.e == CONTENT }
            // The same two channels load again after the retry.
            assertEquals(listOf("cartoon-time", "little-stars"), recycler.slugs)
        }
    }

    @Test
    fun `a listed category with no channels shows the empty state`() {
        // "Documentaries" is appended after the five categories, so it sits at index 5 and has no
        // channels.
        TestBackend.start { it["categories"].asJsonArray.add("Documentaries") }
        val main = launchMain()
        main.binding.bottomNavigation.selectedItemId = R.id.channels
        main.awaitShown<CatsFragment>({ it.binding.root }).binding.recycler.awaitItems().tapItem(5)
        // The empty list is shown through the ERROR root state, with ic_empty_list under the
        // root's c.
        val channels = main.awaitShown<ChannelsFragment>({ it.binding.root }, ERROR)
        assertEquals(0, channels.binding.recycler.adapter!!.itemCount)
        val image = channels.binding.root.c!!.findViewById<ImageView>(R.id.ivEmpty)
        assertEquals(R.drawable.ic_empty_list, shadowOf(image.drawable).createdFromResId)
    }

    @Test
    fun `a channel with several formats asks which one, a banner plays with its list's type`() {
        val (main, home) = openHome()
        // The first category's first channel, sport-one, has two formats, so a tap opens a chooser
        // instead of the player.
        home.binding.firstSection.nextRecycler.tapItem(0)
        main.awaitShown<ChannelsFragment>({ it.binding.root }).binding.recycler.awaitItems().tapItem(0)
        val chooser = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val shadow = shadowOf(chooser)
        assertEquals("Multiple links available", shadow.title)
        assertEquals(listOf("HD", "SD"), shadow.items.map { it.toString() })
        // Choosing the second entry, SD, opens the player with 1 as its last argument.
        shadow.clickOnItem(1)
        main.assertPlayerOpened("sport-one", 0, 1)

        main.navController.popBackStack()
        // The Live TV section's first item, news-24, opens the player with 1 as its second
        // argument.
        main.awaitShown<HomeFragment>({ it.binding.root }).binding.fourthSection.nextRecycler.tapItem(0)
        main.assertPlayerOpened("news-24", 1, 0)
    }

    @Test
    fun `the banner screen lists sports or live events by its argument, trending lists trending`() {
        val main = launchMain()
        // Without an argument the banner screen lists the sports channels. With cat "Live Events"
        // it lists the two live events.
        main.navController.navigate(R.id.channelBannerFragment)
        assertEquals(listOf("sport-one", "sport-two", "sport-three"),
            main.awaitShown<ChannelBannerFragment>({ it.binding.root }).binding.recycler.awaitItems().slugs)
        main.navController.navigate(R.id.channelBannerFragment, Bundle().apply { putString("cat", "Live Events") })
        // This waits until the new banner screen's adapter holds the two live events.
        waitUntil { (main.shown as ChannelBannerFragment).binding.recycler.adapter?.itemCount == 2 }
        assertEquals(listOf("cup-final-live", "open-match-live"), (main.shown as ChannelBannerFragment).binding.recycler.slugs)

        main.navController.navigate(R.id.trendingFragment)
        assertEquals(listOf("news-24", "sport-one", "cartoon-time", "world-report"),
            main.awaitShown<TrendingFragment>({ it.binding.root }).binding.recycler.awaitItems().slugs)
    }

    @Test
    fun `movies and episodes load page by page, retry after an error, and open the player`() {
        val main = launchMain()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_movie
        main.awaitShown<MovCatFragment>({ it.binding.root }).binding.recycler.awaitItems().tapItem(3)
        val movies = main.awaitShown<MoviesFragment>({ it.binding.root })
        val titles = Backend.catalog.data.movies.titles
        // Later pages load as the list nears its end.
        waitUntil { movies.binding.recycler.scrollToPosition(movies.moviesAdapter.itemCount - 1); movies.moviesAdapter.itemCount == titles.size }
        assertEquals(titles, movies.moviesAdapter.snapshot().items.map { (it as Channel).title })
        movies.binding.recycler.scrollToPosition(0)
        // The list is scrolled back to the top, and the fifth movie, red-canyon, is tapped.
        movies.binding.recycler.awaitItems().tapItem(4)
        main.assertPlayerOpened("red-canyon", 1, 0)
        // Back from another screen, the list's new view has the one load-state handler.
        main.navController.navigate(R.id.trendingFragment)
        main.awaitShown<TrendingFragment>({ it.binding.root })
        main.navController.popBackStack()
        main.awaitShown<MoviesFragment>({ it.binding.root })
        // The adapter's differ and its childLoadStateListeners are read through reflection. The
        // count shows that recreating the view did not add a second MoviesChannelHandler.
        val differ = ReflectionHelpers.getField<Any>(movies.moviesAdapter, "differ")
        assertEquals(1, ReflectionHelpers.getField<List<*>>(differ, "childLoadStateListeners").count { it is MoviesChannelHandler })

        Backend.stop()
        // The backend is stopped before the navigation, so the episodes for id 2001 first show
        // ERROR.
        main.navController.navigate(R.id.episodesFragment, Bundle().apply { putInt("id", 2001); putString("series", "The Long Road") })
        val episodes = main.awaitShown<EpisodesFragment>({ it.binding?.root }, ERROR)
        TestBackend.start()
        episodes.binding!!.root.retry()
        val adapter = episodes.channelAdapter!!
        // After the retry, all 27 episodes load, titled "Episode 1" to "Episode 27".
        waitUntil { adapter.itemCount == 27 }
        assertEquals((1..27).map { "Episode $it" }, adapter.snapshot().items.map { (it as Episode).title })
        // Tapping the last item, at index 26, opens the player with the slug of episode 27.
        episodes.binding!!.recycler.tapItem(26)
        main.assertPlayerOpened("the-long-road-episode-27", 2, 0)
    }
}
