/*
 * Runs FetchDataRoutine through AppHelper.runIfConnected, casts the outcome to ChannelState and
 * publishes it to viewModel.homeResult.
 */
package viewmodel

import app.ads.AppHelper
import app.state.ChannelState
import app.playback.FetchDataRoutine
import com.welvarel.appkwq.viewmodels.ViewModelHome

suspend fun loadHome(viewModel: ViewModelHome) {
    val channelState = AppHelper.runIfConnected(
            viewModel.streamService.context,
            { FetchDataRoutine(viewModel.streamService)() }) as ChannelState<Any?>
    viewModel.homeResult.value = channelState
}
