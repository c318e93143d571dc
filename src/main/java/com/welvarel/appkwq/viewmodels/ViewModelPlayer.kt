package com.welvarel.appkwq.viewmodels

import okhttp3.OkHttpClient
import app.ads.AdManager
import app.playback.PlaybackHelper
import app.playback.PlaybackUrlFetcher
import app.playback.RequestRoutine
import app.state.ChannelStateLoading
import com.welvarel.appkwq.models.StreamUrl
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import app.state.ChannelState

class ViewModelPlayer(
    val repository: PlaybackHelper,
    val adManager: AdManager,
    savedStateHandle: SavedStateHandle,
    val prefs: SharedPreferences,
    val okHttpClient: OkHttpClient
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

    /** The server picked in the chips; the format chosen before opening picks the first one. */
    var selectedChannelIndex: Int = format
    var fullscreen = false
    /** Where the next preparePlayer starts; releasePlayer keeps the position here. */
    var resumePosition = 0L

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

    /**
     * Resolves a server's stream by its type and gives one value, null when that failed: type 3
     * asks the endpoint url for its playback_url (url itself when that fails); the others go
     * through RequestRoutine (1 token, 4 user agent, others the channel's Base64 params and headers).
     */
    fun fetchStream(type: Int, url: String, header: String, body: String): Flow<String?> = channelFlow {
        if (type == 3) {
            PlaybackUrlFetcher(url, "", repository)(this)
        } else {
            RequestRoutine(type, repository, url, body, header)(this)
        }
    }
}
