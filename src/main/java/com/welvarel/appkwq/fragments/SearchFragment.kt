/*
 * Shows a grid of channels in the shared channels layout, with the search error view made visible.
 * The adapter is lazy, so it is created on the first view and the same instance is reused for
 * later views.
 */
package com.welvarel.appkwq.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.FragmentChannelsBinding
import app.channels.ChannelAdapter
import app.ads.GridSpacingDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import lambdas.DeferredInitializer

class SearchFragment : Fragment(R.layout.fragment_channels) {

  val binding by viewBinding(FragmentChannelsBinding::class.java)
  val adapter: ChannelAdapter by lazy(DeferredInitializer(this, 13))

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      // The shared channels layout is also used by EpisodesFragment and MoviesFragment. Only this
      // screen makes `searchError` visible.
      searchError.isVisible = true
      // Spacing uses the space_6dp dimension, the same value as the other grid screens.
      recycler.addItemDecoration(GridSpacingDecoration(requireContext(), R.dimen.space_6dp))
      recycler.adapter = adapter
    }
  }
}
