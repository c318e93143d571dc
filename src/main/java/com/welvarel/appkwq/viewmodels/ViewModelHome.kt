package com.welvarel.appkwq.viewmodels

import data.StreamService
import app.ads.AdManager
import states.ChannelStateLoading
import android.content.SharedPreferences
import androidx.lifecycle.S_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelHome(
    val streamService: StreamService,
    val adsManager: AdManager,
    val prefs: SharedPreferences,
) : ViewModel() {

    val channelState = S_2(0)

    init {
        load()
    }

    fun load() {
        // The loading state is set synchronously before the launch, so observers see it before
        // getHome returns.
        channelState.h(ChannelStateLoading)
        viewModelScope.launch { channelState.h(streamService.getHome()) }
    }
}
