/*
 * Builds the home screen from four titled sections, each with its own recycler and adapter, plus a
 * swipe-to-refresh that asks the shared view model to load again. The adapters are lazy, so each
 * is built once per fragment and reused across views. onViewCreated assigns them, sets the section
 * titles and click listeners, then observes `homeResult` for the view's lifetime.
 */
package com.welvarel.appkwq.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.FragmentHomeBinding
import com.welvarel.appkwq.viewmodels.ViewModelHome
import dagger.hilt.android.AndroidEntryPoint
import app.channels.CategoryAdapter
import app.channels.ChannelBannerAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.HomeClickListener
import app.ui.HomeLambda
import app.ui.HomeSupplierLambda
import app.ui.HomeFragmentBase
import app.channels.ItemAdapter
import kotlinx.coroutines.Job

@AndroidEntryPoint
class HomeFragment : HomeFragmentBase() {


  val binding by viewBinding(FragmentHomeBinding::class.java)
  val viewModel: ViewModelHome by activityViewModels()

  /**
   * Each lazy uses a supplier with a different index. The casts in onViewCreated need these to
   * yield the adapter types named there, or a ClassCastException is thrown.
   */
  val popularAdapter = lazy(HomeSupplierLambda(this, 1))
  val latestAdapter = lazy(HomeSupplierLambda(this, 3))
  val categoryAdapter = lazy(HomeSupplierLambda(this, 4))
  val watchingAdapter = lazy(HomeSupplierLambda(this, 0))

  /** The home slider's adapter, built on the first success and kept for later views. */
  var sliderAdapter: ItemAdapter? = null
  /** The slider's auto-advance job; CallbackDispatcher restarts it whenever the pager scrolls. */
  var sliderJob: Job? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      // Refresh only calls load; the new data arrives through the homeResult observer below.
      swipeRefresh.setOnRefreshListener { viewModel.load() }
      // Reading `.value` builds the adapter on the first view and returns the same instance after
      // that.
      secondSection.nextRecycler.adapter = popularAdapter.value as ChannelBannerAdapter
      with(thirdSection) {
        nextEpisodes.setText(R.string.latest_added)
        nextRecycler.adapter = latestAdapter.value as ChannelBannerAdapter
      }
      firstSection.nextEpisodes.setText(R.string.categories)
      fourthSection.nextEpisodes.setText(R.string.live_tv)
      // The section titled categories gets watchingAdapter as a CategoryAdapter, while the lazy
      // named categoryAdapter feeds the live TV section.
      firstSection.nextRecycler.adapter = watchingAdapter.value as CategoryAdapter
      fourthSection.nextRecycler.adapter = categoryAdapter.value as ChannelBannerAdapter
      secondSection.container.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
      fourthSection.container.setOnClickListener(HomeClickListener(this@HomeFragment, 1))
      thirdSection.container.setOnClickListener(HomeClickListener(this@HomeFragment, 2))
      firstSection.container.setOnClickListener(HomeClickListener(this@HomeFragment, 3))
    }
    // Observed with viewLifecycleOwner, so the observer is removed with each view and a new one is
    // added for the next view.
    viewModel.homeResult.observe(viewLifecycleOwner, Observer(HomeLambda(this, 1)))
  }
}
