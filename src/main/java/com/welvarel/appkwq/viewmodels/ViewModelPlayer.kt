package com.welvarel.appkwq.viewmodels

import http.ActionLambda
import app.ads.AdManager
import app.playback.PlaybackHelper
import app.state.ChannelStateLoading
import com.welvarel.appkwq.models.StreamUrl
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.state.ChannelState

class ViewModelPlayer(
    val repository: PlaybackHelper,
    val adsManager: AdManager,
    savedStateHandle: SavedStateHandle,
    val prefs: SharedPreferences,
    val okHttpClient: ActionLambda
) : ViewModel() {

    /**
     * isStream, slug and format must be present, and a missing key throws during construction.
     * Only type falls back to 0.
     */
    var isStream: Boolean = savedStateHandle.get<Boolean>("isStream")!!
    var slug: String = savedStateHandle.get<String>("slug")!!
    var type: Int = savedStateHandle.get<Int>("type") ?: 0
    var format: Int = savedStateHandle.get<Int>("format")!!

    var retries = 0
    var paused = false
    var loading = false
    var timestamp = 0L

    val playbackState = MutableLiveData<ChannelState<Any?>>()
    var streamUrl: StreamUrl? = null

    init {
        // Only non-stream entries fetch through the repository. A stream starts with slug as its
        // URL and sets no playback state.
        if (!isStream) {
            load()
        } else {
            streamUrl = StreamUrl(slug)
        }
    }

    fun load() {
        loading = false
        playbackState.value = ChannelStateLoading
        viewModelScope.launch { playbackState.value = repository.getStream(slug, type, format) }
    }

    fun updateUrl(it: String) {
        val current = streamUrl
        // An existing StreamUrl is updated through copy, and a new one is built only when none
        // exists yet.
        streamUrl = current?.copy(it) ?: StreamUrl(it)
    }
}
