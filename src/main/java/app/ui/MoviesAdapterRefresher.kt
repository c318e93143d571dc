/*
 * Retry action for the movies screen. Every type value, including unlisted ones, calls refresh on
 * the fragment's moviesAdapter; MoviesChannelHandler passes it as the error retry.
 */
package app.ui

import com.welvarel.appkwq.fragments.MoviesFragment
import kotlin.jvm.internal.Lambda

class MoviesAdapterRefresher : Lambda<Unit>, Function0<Unit> {
    val fragment: MoviesFragment
    val type: Int

    constructor(fragment: MoviesFragment, type: Int) : super(0) {
        this.type = type
        this.fragment = fragment
    }

    override fun invoke() {
        when (type) {
            0 -> fragment.moviesAdapter.refresh()
            1 -> fragment.moviesAdapter.refresh()
            else -> fragment.moviesAdapter.refresh()
        }
    }
}
