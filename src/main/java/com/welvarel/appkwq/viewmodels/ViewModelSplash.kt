package com.welvarel.appkwq.viewmodels

import app.service.StreamService
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import app.state.ChannelState
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.welvarel.appkwq.models.AppData
import kotlinx.coroutines.cancel
import viewmodel.loadSplash

class ViewModelSplash (
    val streamService: StreamService,
    val prefs: SharedPreferences,
    val gson: Gson,
): ViewModel(){

    /**
     * Unlike the other view models, nothing here loads on construction.
     */
    val state = MutableLiveData<ChannelState<Any?>>()

    /** The state as Splash reads it: on success it holds the app config. */
    @Suppress("UNCHECKED_CAST")
    val result: LiveData<ChannelState<AppData>>
        get() = state as LiveData<ChannelState<AppData>>

    /** Loads the app config into the prefs and publishes it on state. */
    suspend fun loadData() = loadSplash(this)

    /** Stops the view model's work: loads that are running or started later don't complete. */
    fun cancel() = viewModelScope.cancel()
}
