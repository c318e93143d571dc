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
import javax.inject.Inject
import B3.f0_2
import app.channels.CategoryAdapter
import app.channels.ChannelBannerAdapter
import adapters.HomeListAdapter
import delegates.viewBinding
import listeners.RefreshCallback
import app.ui.HomeClickListener
import app.ui.HomeLambda
import app.ui.HomeSupplierLambda

@AndroidEntryPoint
class HomeFragment : Fragment(R.layout.fragment_home) {

  @Inject
  lateinit var coroutineDependency: f0_2

  @Inject
  lateinit var homeListAdapter: HomeListAdapter

  private val binding by viewBinding(FragmentHomeBinding::class.java)
  /**
   * Shared with the activity and its other fragments, so `g` here is the same LiveData
   * MovCatFragment and TrendingFragment observe.
   */
  private val viewModel: ViewModelHome by activityViewModels()

  /**
   * Lazy adapters belong to the fragment, so they outlive each view and are reattached when the
   * view is recreated.
   */
  private val popularAdapter: ChannelBannerAdapter by lazy(HomeSupplierLambda(this, 1))
  private val latestAdapter: ChannelBannerAdapter by lazy(HomeSupplierLambda(this, 3))
  private val categoryAdapter: ChannelBannerAdapter by lazy(HomeSupplierLambda(this, 4))
  private val watchingAdapter: CategoryAdapter by lazy(HomeSupplierLambda(this, 0))

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      // Each section binding here uses `b` for its list, `c` for its title and `d` as its click
      // target.
      f.setOnRefreshListener(RefreshCallback(this@HomeFragment, 18))
      d.b.adapter = popularAdapter
      with(e) {
        c.setText(R.string.latest_added)
        b.adapter = latestAdapter
      }
      b.c.setText(R.string.categories)
      c.c.setText(R.string.live_tv)
      b.b.adapter = watchingAdapter
      c.b.adapter = categoryAdapter
      d.d.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
      c.d.setOnClickListener(HomeClickListener(this@HomeFragment, 1))
      e.d.setOnClickListener(HomeClickListener(this@HomeFragment, 2))
      b.d.setOnClickListener(HomeClickListener(this@HomeFragment, 3))
    }
    // Bound to viewLifecycleOwner, so the observer is removed with the view and is not duplicated
    // when the view is recreated.
    viewModel.g.observe(viewLifecycleOwner, Observer(HomeLambda(this, 1)))
  }
}
