/*
 * Lists categories in a spaced RecyclerView fed by ViewModelHome, which is shared with the host
 * activity, so its other fragments see the same home result. A swipe to refresh calls load, and
 * each new homeResult is handed to CatsStateHandler kind 1 along with the fragment.
 */
package com.welvarel.appkwq.fragments

import app.ads.GridSpacingDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import app.channels.CategoryAdapter
import app.ui.CatsFragmentBase
import app.ui.CatsFragmentLambda
import app.ui.CatsStateHandler
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.welvarel.appkwq.databinding.FragmentCatsBinding
import com.welvarel.appkwq.viewmodels.ViewModelHome

class CatsFragment : CatsFragmentBase() {

    val binding by viewBinding(FragmentCatsBinding::class.java)

    val viewModel = activityViewModels<ViewModelHome>()

    /**
     * The adapter is created on first access in onViewCreated and kept by the fragment, so a
     * recreated view gets the same adapter instance.
     */
    val adapter = lazy { CatsFragmentLambda(this, 0)() as CategoryAdapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        binding.swipeRefresh.setOnRefreshListener { viewModel.value.load() }
        // 2131166682 is the spacing dimension between the items
        val spacing = GridSpacingDecoration(requireContext(), 2131166682)
        binding.recycler.apply {
            addItemDecoration(spacing)
            adapter = this@CatsFragment.adapter.value
        }
        // Observing with the view lifecycle stops updates when the view is destroyed and delivers
        // the latest result again to a new view.
        viewModel.value.homeResult.observe(viewLifecycleOwner) {
            CatsStateHandler(this@CatsFragment, 1)(it)
        }
    }
}
