package com.welvarel.appkwq.viewmodels

import app.service.StreamService
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import app.state.ChannelState

class ViewModelSplash (
    val streamService: StreamService,
    val prefs: SharedPreferences,
    val gson: Gson,
): ViewModel(){

    /**
     * Unlike the other view models, nothing here loads on construction.
     */
    val state = MutableLiveData<ChannelState<Any?>>()

}
