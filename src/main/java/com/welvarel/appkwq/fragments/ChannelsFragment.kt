package com.welvarel.appkwq.fragments

import app.ads.GridSpacingDecoration
import app.binding.fragmentBinding
import app.channels.ChannelAdapter
import app.ui.ChannelsFragmentBase
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.welvarel.appkwq.databinding.FragmentChannelsBinding
import com.welvarel.appkwq.viewmodels.ViewModelChannels

class ChannelsFragment : ChannelsFragmentBase() {

    private val binding by fragmentBinding(FragmentChannelsBinding::class.java)

    /**
     * Scoped to this fragment, unlike the home screens that share the activity's view model.
     */
    private val viewModel by viewModels<ViewModelChannels>()

    private val adapter by lazy { ChannelAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner in onCreate, so it survives view recreation; a
        // successful result whose admin hash differs cancels the view model.
        viewModel.channels.observe(this) {
            parseAPIResult(res = it) {
                if (it.data.adminHash != HiddenAPI.getAdminHash())
                    viewModel.cancel()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.recyclerView.apply {
            // 2131166682 is the spacing dimension between the items
            addItemDecoration(GridSpacingDecoration(requireContext(), 2131166682))
            // Tells the RecyclerView that adapter changes never alter its own size.
            setHasFixedSize(true)
            adapter = this@ChannelsFragment.adapter
        }
    }
}
