/*
 * Fetches the player channel for the view model's slug through AppHelper.runIfConnected, then
 * publishes the resulting state.
 */
package viewmodel

import app.ads.AppHelper
import app.state.ChannelState
import app.state.ChannelStateSuccess
import app.playback.FetchNamedTextRoutine
import com.welvarel.appkwq.models.PlayerChannel
import com.welvarel.appkwq.viewmodels.ViewModelPlayer

suspend fun loadPlayer(viewModel: ViewModelPlayer) {
    val channelState = AppHelper.runIfConnected(
            viewModel.repository.context,
            { FetchNamedTextRoutine(viewModel.repository, viewModel.slug)() }) as ChannelState<Any?>
    if (channelState is ChannelStateSuccess)
        // A null streamUrls list sets streamUrl to null, and any non-success state leaves the
        // previous streamUrl untouched.
        viewModel.streamUrl = (channelState.data as PlayerChannel).streamUrls?.get(viewModel.selectedChannelIndex)
    viewModel.playbackState.value = channelState
}
