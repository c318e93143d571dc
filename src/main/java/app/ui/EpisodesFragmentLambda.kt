/*
 * Adapts the episodes screen's callbacks to one untyped function, so a single class can serve as
 * several listeners. Each branch casts p1 to the type its kind expects, so pairing a kind with the
 * wrong payload throws ClassCastException. The fragment's binding and channelAdapter must still
 * exist when a callback fires.
 */
package app.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import app.ads.AppHelper.isNetworkConnected
import app.ads.AppHelper.showErrorState
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.fragments.EpisodesFragment
import com.welvarel.appkwq.models.Channel

// 0: opens a slug · 1: shows the refresh load state · else: submits paged data to the adapter
internal class EpisodesFragmentLambda(
    private val fragment: EpisodesFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (fragment.requireActivity() as MainActivity).slugInvoker(p1 as String, 2, 0)
            1 -> {
                val state = p1 as CombinedLoadStates
                val binding = fragment.binding!!
                // Only the refresh load state drives the layout; append and prepend states are
                // ignored here.
                val content = state.refresh
                val stateLayout = binding.root
                when {
                    content is LoadState.Loading -> stateLayout.c()
                    content is LoadState.Error -> {
                        val isConnected = isNetworkConnected(fragment.requireContext())
                        // The error code is 1 when the network is connected and 0 when not. The
                        // retry action, EpisodesRefreshLambda kind 0, refreshes the channel
                        // adapter.
                        val code = if (isConnected) 1 else 0
                        showErrorState(stateLayout, code, EpisodesRefreshLambda(fragment, 0))
                    }
                    else -> stateLayout.a()
                }
            }
            else -> {
                val request = p1 as PagingData<Any>
                val adapter = fragment.channelAdapter!!
                // The fragment's lifecycle is passed so that collecting this PagingData is bound
                // to that lifecycle.
                adapter.submitData(fragment.lifecycle, request)
            }
        }
    }
}
