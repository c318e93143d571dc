/*
 * Handles two kinds of input for the movies screen, chosen by type. Any nonzero type reacts to the
 * combined load states of the paging adapter, and type 0 opens a clicked Channel through the
 * activity's slugInvoker. Only the refresh state is examined, so append or prepend errors leave
 * the layout unchanged.
 */
package app.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.ads.AppHelper
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.fragments.MoviesFragment
import com.welvarel.appkwq.models.Channel
import kotlin.jvm.internal.Lambda

class MoviesChannelHandler : Lambda<Unit>, Function1<Any?, Unit> {
    val fragment: MoviesFragment
    val type: Int

    constructor(fragment: MoviesFragment, type: Int) : super(1) {
        this.type = type
        this.fragment = fragment
    }

    override fun invoke(p1: Any?) {
        val unit = Unit
        if (type != 0) {
            val state = p1 as CombinedLoadStates
            val stateLayout = fragment.binding.root
            val refresh = state.refresh
            if (refresh is LoadState.Loading) {
                stateLayout.c()
            } else if (refresh is LoadState.Error) {
                // Connectivity is checked at the moment of failure and passed on as 1 when
                // connected and 0 otherwise. Retrying refreshes the adapter through
                // MoviesAdapterRefresher.
                val connected = AppHelper.isNetworkConnected(fragment.requireContext())
                AppHelper.showErrorState(
                    stateLayout,
                    if (connected) 1 else 0,
                    MoviesAdapterRefresher(fragment, 0)
                )
            } else {
                // NotLoading, whether the load completed or not yet started, goes to a().
                stateLayout.a()
            }
            return unit
        } else {
            val channel = p1 as Channel
            val activity = fragment.requireActivity() as MainActivity
            activity.slugInvoker.invoke(channel.slug, 1, 0)
            return unit
        }
    }
}
