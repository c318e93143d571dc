/*
 * Handles two kinds of input for the movie-category screen, chosen by type. Any nonzero type
 * treats the argument as a ChannelState: Loading goes to the root view's c(), Success to its a()
 * and fills catsAdapter, and an error's retry calls load on the view model again. Type 0 treats
 * the argument as a clicked Cat and navigates to the movies list.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.findNavController
import app.ads.AppHelper
import app.state.ChannelState
import app.state.ChannelStateError
import app.state.ChannelStateLoading
import app.state.ChannelStateSuccess
import com.welvarel.appkwq.R
import com.welvarel.appkwq.fragments.MovCatFragment
import com.welvarel.appkwq.models.Cat
import com.welvarel.appkwq.models.Home
import kotlin.jvm.internal.Lambda

class MovCatStateHandler : Lambda<Any>, Function1<Any?, Any> {
    val fragment: MovCatFragment
    val type: Int

    constructor(fragment: MovCatFragment, type: Int) : super(1) {
        this.type = type
        this.fragment = fragment
    }

    override fun invoke(p1: Any?): Any {
        val unit = Unit
        if (type != 0) {
            val state = p1 as ChannelState<*>
            val stateLayout = fragment.binding.root
            // A state that matches none of these three branches leaves the layout as it was.
            if (state is ChannelStateLoading) {
                stateLayout.c()
            } else if (state is ChannelStateSuccess) {
                stateLayout.a()
                val data = state.data as Home
                fragment.catsAdapter.submitList(data.cats)
            } else if (state is ChannelStateError) {
                AppHelper.showErrorState(
                    stateLayout,
                    state.error,
                    { fragment.viewModel.load() }
                )
            }
            return unit
        } else {
            val cat = p1 as Cat
            val view = fragment.view
            // With no view the fragment is not on screen, so the click is dropped. The title
            // travels under "cat", the key MoviesFragmentArgs reads.
            if (view != null) {
                val navController = view.findNavController()
                val string: String = cat.title
                val bundle = Bundle()
                bundle.putString("cat", string)
                navController.navigate(R.id.action_movCat_to_movies, bundle, null)
            }
            return unit
        }
    }
}
