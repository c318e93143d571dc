package com.welvarel.appkwq.fragments

import app.ads.GridSpacingDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import app.channels.ChannelAdapter
import app.ui.ChannelsFragmentBase
import app.datastore.flow.ActionCallback
import app.ui.ChannelsFragmentLambda
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.welvarel.appkwq.databinding.FragmentChannelsBinding
import com.welvarel.appkwq.viewmodels.ViewModelChannels

class ChannelsFragment : ChannelsFragmentBase() {

    val binding by viewBinding(FragmentChannelsBinding::class.java)

    /**
     * Scoped to this fragment, unlike the home screens that share the activity's view model.
     */
    val viewModel = viewModels<ViewModelChannels>()

    val adapter by lazy { ChannelsFragmentLambda(this, 0)() as ChannelAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner in onCreate, so it survives view recreation; a
        // result goes to ActionCallback kind 14, which renders it into the view.
        viewModel.value.state.observe(this) {
            ActionCallback(this@ChannelsFragment, 14)(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh.setOnRefreshListener { viewModel.value.load() }
        binding.recycler.apply {
            // 2131166682 is the spacing dimension between the items
            addItemDecoration(GridSpacingDecoration(requireContext(), 2131166682))
            // Tells the RecyclerView that adapter changes never alter its own size.
            setHasFixedSize(true)
            adapter = this@ChannelsFragment.adapter
        }
    }
}
