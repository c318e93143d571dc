/*
 * Handles three home screen payloads, chosen by kind: a Cat opens the category screen with its
 * title, a ChannelState<Home> updates the refresh indicator, slider and section lists, and a Slide
 * opens a link or a slug. The slider is set up once. Its adapter, page callback and autoscroll job
 * are created only while absent, so later successful loads only resubmit the section lists. On
 * error, HomeSupplierLambda kind 2 is given as the retry, which calls viewModel.load().
 */
package app.ui

import android.os.Bundle
import android.webkit.URLUtil
import app.callbacks.CallbackDispatcher
import app.channels.CategoryAdapter
import app.channels.ItemAdapter
import app.channels.ChannelBannerAdapter
import app.state.ChannelState
import app.state.ChannelStateError
import app.state.ChannelStateLoading
import app.state.ChannelStateSuccess
import app.ads.AppHelper.openUrl
import app.ads.AppHelper.showErrorState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.fragments.HomeFragment
import com.welvarel.appkwq.models.Cat
import com.welvarel.appkwq.models.Home
import com.welvarel.appkwq.models.Slide
import kotlinx.coroutines.launch

internal class HomeLambda(
    private val fragment: HomeFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val cat = p1 as Cat
                val findNavController = fragment.findNavController()
                val title = cat.title
                try {
                    val currentDestination = findNavController.currentDestination
                    // Nothing happens unless the current destination has an action with the
                    // categoryFragment id. Any navigation exception is printed rather than thrown.
                    if (currentDestination != null && currentDestination.getAction(R.id.categoryFragment) != null) {
                        val arguments = Bundle()
                        arguments.putString("cat", title)
                        findNavController.navigate(R.id.categoryFragment, arguments, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val state = p1 as ChannelState<Home>
                val isLoading = state is ChannelStateLoading
                // Any state other than loading, whether success or error, stops the swipe-refresh
                // spinner.
                if (!isLoading) {
                    fragment.binding.swipeRefresh.setRefreshing(false)
                }

                val stateLayout = fragment.binding.root
                if (isLoading) {
                    // The loading branch returns early after calling c, leaving all adapters
                    // untouched.
                    stateLayout.c()
                    return
                }

                if (state is ChannelStateSuccess) {
                    stateLayout.a()

                    val data = state.data
                    val sliders = data.slides
                    // sliderAdapter keeps the slides from the first successful load. Slides from
                    // later loads are not passed to it here.
                    if (fragment.sliderAdapter == null) {
                        fragment.sliderAdapter = ItemAdapter(sliders, HomeLambda(fragment, 2), 1)
                    }

                    val viewPager2 = fragment.binding.pager
                    // Checking the pager's adapter for null keeps the page-change callback and
                    // slider job from being registered again on reloads.
                    if (viewPager2.adapter == null) {
                        viewPager2.adapter = fragment.sliderAdapter
                        viewPager2.currentItem = 0
                        viewPager2.registerOnPageChangeCallback(CallbackDispatcher(fragment))
                        // runSlider waits 3 s and then advances one page, wrapping to 0 after the
                        // last one. It runs in the view lifecycle scope, so it is cancelled when
                        // the view is destroyed.
                        fragment.sliderJob =
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                fragment.runSlider()
                            }
                    }

                    // Each section shows at most 10 items.
                    val liveEvents = data.liveEvents
                    // Lists and adapters pair as follows: liveEvents go to popularAdapter, sports
                    // to latestAdapter, cats to watchingAdapter and trending to categoryAdapter.
                    // Each cast must match what that holder contains.
                    val watchingAdapter = fragment.popularAdapter.value as ChannelBannerAdapter
                    // For example, 14 live events submit only items 0 to 9, as a subList view of
                    // the original list. 7 events are submitted unchanged.
                    watchingAdapter.submitList(if (liveEvents.size > 10) {
                        liveEvents.subList(0, 10)
                    } else {
                        liveEvents
                    })

                    val sports = data.sports
                    val categoryAdapter = fragment.latestAdapter.value as ChannelBannerAdapter
                    categoryAdapter.submitList(if (sports.size > 10) {
                        sports.subList(0, 10)
                    } else {
                        sports
                    })

                    val cats = data.cats
                    val catsAdapter = fragment.watchingAdapter.value as CategoryAdapter
                    catsAdapter.submitList(if (cats.size > 10) {
                        cats.subList(0, 10)
                    } else {
                        cats
                    })

                    val trending = data.trending
                    val trendingAdapter = fragment.categoryAdapter.value as ChannelBannerAdapter
                    trendingAdapter.submitList(if (trending.size > 10) {
                        trending.subList(0, 10)
                    } else {
                        trending
                    })
                } else if (state is ChannelStateError) {
                    // state.error is passed through as the error code for showErrorState.
                    showErrorState(stateLayout, state.error, HomeSupplierLambda(fragment, 2))
                }
            }
            else -> {
                val slide = p1 as Slide
                // A type 1 slide with a valid URL opens in the browser helper. A type 1 slide with
                // an invalid link, like any other type, goes to slugInvoker with its own type.
                if (slide.type == 1 && URLUtil.isValidUrl(slide.link)) {
                    openUrl(fragment.requireActivity(), slide.link, false)
                } else {
                    (fragment.requireActivity() as MainActivity).slugInvoker(slide.slug, slide.type, 0)
                }
            }
        }
    }
}
