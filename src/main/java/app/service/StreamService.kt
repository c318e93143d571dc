package app.service

import android.content.Context
import app.ads.AppHelper
import app.playback.FetchDataRoutine
import app.playback.FetchTextRoutine
import app.state.ChannelState
import com.welvarel.appkwq.api.ApiClient

/**
 * The backend's data for the view models: each load runs through AppHelper.runIfConnected, so it
 * ends as Success or as Error with its code.
 */
class StreamService(val context: Context, val apiClient: ApiClient) {

    suspend fun getHome(): ChannelState<Any?> =
        AppHelper.runIfConnected(context) { FetchDataRoutine(this)() }

    suspend fun getChannels(cat: String): ChannelState<Any?> =
        AppHelper.runIfConnected(context) { FetchTextRoutine(this, cat)() }
}
