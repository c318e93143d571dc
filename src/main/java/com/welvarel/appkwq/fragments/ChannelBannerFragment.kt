package com.welvarel.appkwq.fragments

import app.ads.GridSpacingDecoration
import app.binding.fragmentBinding
import app.channels.ChannelBannerAdapter
import app.ui.ChannelBannerFragmentArgs
import app.ui.ChannelBannerFragmentBase
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.welvarel.appkwq.databinding.FragmentCatsBinding
import com.welvarel.appkwq.viewmodels.ViewModelHome

class ChannelBannerFragment : ChannelBannerFragmentBase() {

    /**
     * Reuses the categories layout binding.
     */
    private val binding by fragmentBinding(FragmentCatsBinding::class.java)

    /**
     * Shared with the activity, so this screen receives the same home results as CatsFragment.
     */
    private val viewModel by activityViewModels<ViewModelHome>()

    private val adapter by lazy { ChannelBannerAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.recyclerView.apply {
            // 2131166682 is the spacing dimension between the items
            addItemDecoration(GridSpacingDecoration(requireContext(), 2131166682))
            adapter = this@ChannelBannerFragment.adapter
        }
        // Args are read on the first result and passed to setItems with every result.
        val args by navArgs<ChannelBannerFragmentArgs>()
        viewModel.homeResult.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
            adapter.setItems(it, args)
        }
    }
}
