/*
 * Holds the home screen result: construction calls load, which marks homeResult as loading and
 * then replaces it with the service's home data from a viewModelScope coroutine.
 */
package com.welvarel.appkwq.viewmodels

import app.service.StreamService
import app.ads.AdManager
import app.state.ChannelStateLoading
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.state.ChannelState

class ViewModelHome(
    val streamService: StreamService,
    val adsManager: AdManager,
    val prefs: SharedPreferences,
) : ViewModel() {

    val homeResult = MutableLiveData<ChannelState<Any?>>()

    init {
        load()
    }

    fun load() {
        // Set before launching, so each reload shows loading rather than the old result.
        homeResult.value = ChannelStateLoading
        viewModelScope.launch { homeResult.value = streamService.getHome() }
    }
}
