/*
 * Shows a grid of banners from the shared view model's home result. The adapter is built lazily by
 * a supplier and cast to ChannelBannerAdapter. Each view sets that adapter on the recycler and
 * observes homeResult for as long as the view lives.
 */
package com.welvarel.appkwq.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.FragmentCatsBinding
import com.welvarel.appkwq.viewmodels.ViewModelHome
import dagger.hilt.android.AndroidEntryPoint
import app.channels.ChannelBannerAdapter
import app.ads.GridSpacingDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import app.datastore.flow.ActionCallback
import app.ui.TrendingFragmentLambda

@AndroidEntryPoint
class TrendingFragment : Fragment(R.layout.fragment_cats) {

  val binding by viewBinding(FragmentCatsBinding::class.java)

  /**
   * This holds the Lazy itself rather than delegating with `by`, so callers go through `.value`,
   * which resolves the activity-scoped view model on first use.
   */
  val viewModel = activityViewModels<ViewModelHome>()
  /**
   * Built once per fragment; the cast throws ClassCastException if the supplier returns any other
   * type.
   */
  val adapter by lazy { TrendingFragmentLambda(this, 0)() as ChannelBannerAdapter }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding.recycler) {
      setHasFixedSize(true)
      addItemDecoration(GridSpacingDecoration(requireContext(), R.dimen.space_6dp))
      this.adapter = this@TrendingFragment.adapter
    }
    // `.value` is first read here, after the fragment is attached, so the activity needed by
    // activityViewModels is available.
    viewModel.value.homeResult.observe(viewLifecycleOwner, Observer<Any?>(ActionCallback(this, 15)::invoke))
  }
}
