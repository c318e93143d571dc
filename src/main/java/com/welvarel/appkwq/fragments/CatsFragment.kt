package com.welvarel.appkwq.fragments

import app.ads.GridSpacingDecoration
import app.binding.fragmentBinding
import app.channels.CategoryAdapter
import app.ui.CatsFragmentBase
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.welvarel.appkwq.databinding.FragmentCatsBinding
import com.welvarel.appkwq.viewmodels.ViewModelHome

class CatsFragment : CatsFragmentBase() {

    private val binding by fragmentBinding(FragmentCatsBinding::class.java)

    private val viewModel by activityViewModels<ViewModelHome>()

    private val adapter by lazy { CategoryAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Local copy is what the observer below captures for this view.
        val binding = binding
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        // 2131166682 is the spacing dimension between the items
        val spacing = GridSpacingDecoration(requireContext(), 2131166682)
        binding.recyclerView.apply {
            addItemDecoration(spacing)
            adapter = this@CatsFragment.adapter
        }
        // Observed on the view lifecycle, so updates stop with the view; each result ends the
        // refresh spinner and replaces the items.
        viewModel.homeResult.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
            adapter.setItems(it)
        }
    }
}
