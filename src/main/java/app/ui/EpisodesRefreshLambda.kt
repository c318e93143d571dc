/*
 * Serves as the retry action for the episodes screen's error state. Calling it requires the
 * fragment's channelAdapter to be non-null.
 */
package app.ui

import com.welvarel.appkwq.fragments.EpisodesFragment

// Every kind refreshes the channel adapter.
internal class EpisodesRefreshLambda(
    private val fragment: EpisodesFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> fragment.channelAdapter!!.refresh()
            else -> fragment.channelAdapter!!.refresh()
        }
    }
}
