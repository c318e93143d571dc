/*
 * Handles two kinds of input for the categories screen, chosen by type. Any nonzero type treats
 * the argument as a ChannelState: it passes Loading to the root view's c() and Success to its a(),
 * fills the adapter with the loaded categories, and wires an error's retry to CatsFragmentLambda
 * type 1, which reloads the view model. Type 0 treats the argument as a clicked Cat and navigates
 * to the channels screen with its title under the "cat" key.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.ads.AppHelper
import app.state.ChannelState
import app.state.ChannelStateError
import app.state.ChannelStateLoading
import app.state.ChannelStateSuccess
import com.welvarel.appkwq.R
import com.welvarel.appkwq.fragments.CatsFragment
import com.welvarel.appkwq.models.Cat
import com.welvarel.appkwq.models.Home
import kotlin.jvm.internal.Lambda

class CatsStateHandler : Lambda<Any>, Function1<Any?, Any> {
    val fragment: CatsFragment
    val type: Int

    constructor(fragment: CatsFragment, type: Int) : super(1) {
        this.type = type
        this.fragment = fragment
    }

    override fun invoke(p1: Any?): Any {
        val unit = Unit
        if (type != 0) {
            val state = p1 as ChannelState<*>
            val isNotLoading = state !is ChannelStateLoading
            if (isNotLoading) {
                // Any state other than Loading ends the pull-to-refresh indicator, including one
                // that matches none of the branches below.
                fragment.binding.swipeRefresh.setRefreshing(false)
            }
            val stateLayout = fragment.binding.root
            if (state is ChannelStateLoading) {
                stateLayout.c()
            } else if (state is ChannelStateSuccess) {
                stateLayout.a()
                val data = state.data as Home
                fragment.adapter.value.submitList(data.cats)
            } else if (state is ChannelStateError) {
                AppHelper.showErrorState(
                    stateLayout,
                    state.error,
                    CatsFragmentLambda(fragment, 1)
                )
            }
            return unit
        } else {
            val cat = p1 as Cat
            val title = cat.title
            val view = fragment.findNavController()
            try {
                val destination = view.currentDestination
                // Navigation's navigate throws when the current destination has no such action,
                // for example after a second tap once navigation has already moved on. This guard
                // skips the call in that case, and any other exception is printed and swallowed.
                if (destination != null && destination.getAction(R.id.action_cats_to_channels) != null) {
                    val bundle = Bundle()
                    bundle.putString("cat", title)
                    view.navigate(R.id.action_cats_to_channels, bundle, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return unit
        }
    }
}
