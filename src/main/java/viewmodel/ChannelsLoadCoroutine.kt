/*
 * Runs FetchTextRoutine for the view model's category through AppHelper.runIfConnected, casts the
 * outcome to ChannelState and publishes it to viewModel.state.
 */
package viewmodel

import app.ads.AppHelper
import app.state.ChannelState
import app.playback.FetchTextRoutine
import com.welvarel.appkwq.viewmodels.ViewModelChannels

suspend fun loadChannels(viewModel: ViewModelChannels) {
    val channelState = AppHelper.runIfConnected(
            viewModel.streamService.context,
            { FetchTextRoutine(viewModel.streamService, viewModel.args.cat)() }) as ChannelState<Any?>
    viewModel.state.value = channelState
}
