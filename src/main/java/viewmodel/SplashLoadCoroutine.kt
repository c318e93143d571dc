/*
 * Loads app data through AppHelper.runIfConnected and, on success, saves its ad settings and links
 * to preferences before publishing the state. Any other state is published with nothing saved.
 */
package viewmodel

import app.ads.AppHelper
import app.state.ChannelState
import app.state.ChannelStateSuccess
import app.playback.FetchDefaultRoutine
import com.google.gson.JsonNull
import com.welvarel.appkwq.models.Ads
import com.welvarel.appkwq.models.AppData
import com.welvarel.appkwq.viewmodels.ViewModelSplash

suspend fun loadSplash(viewModel: ViewModelSplash) {
    val channelState = AppHelper.runIfConnected(
        viewModel.streamService.context,
        { FetchDefaultRoutine(viewModel.streamService)() }) as ChannelState<Any?>

    if (channelState is ChannelStateSuccess){
        val editor = viewModel.prefs.edit()
        val appData = channelState.data as AppData
        val ads = appData.ads
        // Missing ads are stored as the JSON null literal, so the saved key always holds a value.
        val adsJson = if (ads == null) {
            viewModel.gson.toJson(JsonNull.INSTANCE)
        } else {
            viewModel.gson.toJson(ads, Ads::class.java)
        }
        // The ads JSON is Base64-encoded before it is stored, so anything reading this key must
        // decode it first.
        editor.putString("ads", AppHelper.encodeBase64(adsJson))
        editor.putString("website_link", appData.website)
        editor.putString("update_link", appData.link)
        editor.putString("message", appData.message)
        editor.putString("cgahfl", appData.hash)
        editor.apply()
    }
    // apply updates the in-memory preferences at once, so observers of this state already see the
    // saved values.
    viewModel.state.value = channelState
}
