/*
 * Shows a paged vertical list for the parent item given by the navigation argument `id`.
 * onViewCreated binds the shared channels layout, reuses or creates the list adapter and attaches
 * a load-state listener. It sets up the recycler only if it has no adapter yet, then builds a
 * Pager whose PagingData goes to an observer tied to the view lifecycle. onDestroyView removes the
 * listener and drops the binding, so the binding is non-null only between these two calls.
 */
package com.welvarel.appkwq.fragments

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.FragmentChannelsBinding
import com.welvarel.appkwq.viewmodels.ViewModelHome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.channels.MediaListAdapter
import adapters.MediaLoadStateAdapter
import app.playback.SourceFactory as EpisodesSourceFactory
import app.ui.EpisodesFragmentArgs
import app.ui.EpisodesFragmentLambda
import app.ui.EpisodesRefreshLambda

class EpisodesFragment : Fragment(R.layout.fragment_channels) {

  /**
   * Set in onViewCreated and cleared in onDestroyView; the `binding!!` below relies on that order.
   */
  var binding: FragmentChannelsBinding? = null
  /**
   * Kept across view recreation, so a returning fragment attaches the same adapter instance
   * instead of building a new one.
   */
  var channelAdapter: MediaListAdapter? = null
  private val viewModel: ViewModelHome by activityViewModels()
  /**
   * The same instance is added in onViewCreated and removed in onDestroyView, so each remove
   * matches its add.
   */
  private val loadStateListener = EpisodesFragmentLambda(this, 1)

  override fun onDestroyView() {
    // Removed before the view goes because the adapter outlives the view; without this, one
    // listener would pile up per past view.
    channelAdapter?.removeLoadStateListener(loadStateListener)
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = FragmentChannelsBinding.bind(view)
    val args by navArgs<EpisodesFragmentArgs>()
    // Created only when none exists yet; every later view takes the stored adapter.
    val adapter = channelAdapter ?: MediaListAdapter(0, EpisodesFragmentLambda(this, 0)).also { channelAdapter = it }
    adapter.addLoadStateListener(loadStateListener)
    with(binding!!.recycler) {
      // If the recycler already has an adapter, the method returns here, and neither the layout
      // setup nor the Pager below runs.
      if (this.adapter != null) return
      setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark))
      (layoutParams as RelativeLayout.LayoutParams).setMargins(0, 0, 0, 0)
      layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
      setHasFixedSize(true)
      // Wrapping adds load-state rows above and below the items, each with its own refresh
      // callback.
      this.adapter = adapter.withLoadStateHeaderAndFooter(
        header = MediaLoadStateAdapter(EpisodesRefreshLambda(this@EpisodesFragment, 1), 1),
        footer = MediaLoadStateAdapter(EpisodesRefreshLambda(this@EpisodesFragment, 2), 1)
      )
    }
    // pages of the selected parent, loaded off the main thread and cached in the view model's scope
    Pager(
      config = PagingConfig(pageSize = 20),
      pagingSourceFactory = EpisodesSourceFactory(viewModel.streamService, args.id)
    ).flow
      .flowOn(Dispatchers.IO)
      .cachedIn(viewModel.viewModelScope)
      .asLiveData()
      .observe(viewLifecycleOwner, Observer(EpisodesFragmentLambda(this, 2)))
  }
}
