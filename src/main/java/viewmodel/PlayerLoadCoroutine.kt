package viewmodel

import app.ads.AppHelper
import app.state.ChannelState
import app.state.ChannelStateSuccess
import app.playback.FetchNamedTextRoutine
import com.welvarel.appkwq.models.PlayerChannel
import com.welvarel.appkwq.viewmodels.ViewModelPlayer

suspend fun loadPlayer(viewModel: ViewModelPlayer) {
    val channelState = AppHelper.runIfConnected(
            viewModel.playbackHelper.context,
            FetchNamedTextRoutine(viewModel.playbackHelper, viewModel.channelName)) as ChannelState
    // streamUrl changes only on success. A null list sets it to null, and an index past the end
    // throws.
    if (channelState is ChannelStateSuccess)
        viewModel.streamUrl = (channelState.value as PlayerChannel).streamUrls?.get(viewModel.streamIndex)
    // Set after streamUrl, so an observer of this value reads the updated URL.
    viewModel.player.value = channelState
}
