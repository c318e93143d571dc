/*
 * Shows a banner list of channels built from the same shared ViewModelHome and the same layout
 * binding as CatsFragment. Pull-to-refresh reloads the home data. Every homeResult goes to
 * DispatchLambda kind 8 together with the navigation arguments this screen was opened with.
 */
package com.welvarel.appkwq.fragments

import app.ads.GridSpacingDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import app.channels.ChannelBannerAdapter
import app.ui.ChannelBannerFragmentArgs
import app.ui.ChannelBannerFragmentBase
import app.ui.ChannelBannerFragmentLambda
import app.ui.lambdas.DispatchLambda
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.welvarel.appkwq.databinding.FragmentCatsBinding
import com.welvarel.appkwq.viewmodels.ViewModelHome

class ChannelBannerFragment : ChannelBannerFragmentBase() {

    val binding by viewBinding(FragmentCatsBinding::class.java)

    /**
     * activityViewModels returns a Lazy here, so the model is read through value and is the one
     * instance the host activity holds.
     */
    val viewModel = activityViewModels<ViewModelHome>()

    /**
     * ChannelBannerFragmentLambda kind 0 is the initializer; the lazy runs it once, and its result
     * is cast to ChannelBannerAdapter where the adapter is set.
     */
    val adapterLazy = lazy(ChannelBannerFragmentLambda(this, 0))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh.setOnRefreshListener { viewModel.value.load() }
        binding.recycler.apply {
            // 2131166682 is the spacing dimension between the items
            addItemDecoration(GridSpacingDecoration(requireContext(), 2131166682))
            adapter = adapterLazy.value as ChannelBannerAdapter
        }
        // Args are read on the first result and handed to DispatchLambda kind 8 with every result.
        val args = navArgs<ChannelBannerFragmentArgs>()
        // With the view lifecycle as owner, observation ends when the view is destroyed, and the
        // latest result is delivered again to a recreated view.
        viewModel.value.homeResult.observe(viewLifecycleOwner) {
            DispatchLambda(this@ChannelBannerFragment, 8, args)(it)
        }
    }
}
