/*
 * Shows a paged grid of items for the category in the navigation argument `cat`. The adapter is
 * created in onCreate and outlives views. Each view adds the load-state listener, wraps the
 * adapter with header and footer load states when the recycler has none, and launches a loading
 * block. onDestroyView removes the listener that was added for that view.
 */
package com.welvarel.appkwq.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.FragmentChannelsBinding
import com.welvarel.appkwq.viewmodels.ViewModelHome
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.channels.MediaListAdapter
import adapters.MediaLoadStateAdapter
import app.ads.GridSpacingDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.MoviesAdapterRefresher
import app.ui.MoviesChannelHandler
import app.ui.MoviesFragmentArgs
import screens.MoviesLoadBlock
import app.ui.MoviesFragmentBase

@AndroidEntryPoint
class MoviesFragment : MoviesFragmentBase() {

  /**
   * Assigned in onCreate; onViewCreated and onDestroyView depend on it already being set.
   */
  lateinit var moviesAdapter: MediaListAdapter
  val binding by viewBinding(FragmentChannelsBinding::class.java)
  private val viewModel: ViewModelHome by activityViewModels()
  private val args by navArgs<MoviesFragmentArgs>()
  /**
   * The same instance is used for add and remove, so the pair always matches.
   */
  private val loadStateListener = MoviesChannelHandler(this, 1)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Added for each view, before the early return below, and removed when that view is destroyed.
    moviesAdapter.addLoadStateListener(loadStateListener)
    with(binding.recycler) {
      // When the recycler already has an adapter, the method returns, skipping the decoration, the
      // wrapping and the load block below.
      if (adapter != null) return
      addItemDecoration(GridSpacingDecoration(requireContext(), R.dimen.space_6dp))
      setHasFixedSize(true)
      adapter = moviesAdapter.withLoadStateHeaderAndFooter(
        header = MediaLoadStateAdapter(MoviesAdapterRefresher(this@MoviesFragment, 1), 0),
        footer = MediaLoadStateAdapter(MoviesAdapterRefresher(this@MoviesFragment, 2), 0)
      )
    }
    // lifecycleScope here is the fragment's scope, not the view's, so the block keeps running
    // across view recreation until the fragment is destroyed.
    lifecycleScope.launch { MoviesLoadBlock(moviesAdapter, viewModel, args.cat)() }
  }

  override fun onDestroyView() {
    moviesAdapter.removeLoadStateListener(loadStateListener)
    super.onDestroyView()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Built once per fragment, so every view of this fragment shows the same adapter instance.
    moviesAdapter = MediaListAdapter(1, MoviesChannelHandler(this, 0))
  }
}
