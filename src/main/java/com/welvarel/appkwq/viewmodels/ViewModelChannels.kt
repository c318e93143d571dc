/*
 * Loads the channel list for one category: init reads the required "cat" string from the saved
 * state into args and then calls load. load publishes the service's result on state from a
 * coroutine in viewModelScope.
 */
package com.welvarel.appkwq.viewmodels

import app.service.StreamService
import app.ui.ChannelsFragmentArgs
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.state.ChannelState

class ViewModelChannels(
    val streamService: StreamService,
    savedStateHandle: SavedStateHandle,
) :
    ViewModel() {
    val state = MutableLiveData<ChannelState<Any?>>()
    val args: ChannelsFragmentArgs

    /**
     * The two checks fail construction with different messages, one for an absent key and one for
     * a key stored as null.
     */
    init {
        if (!savedStateHandle.contains("cat")) {
            throw IllegalArgumentException("Required argument \"cat\" is missing and does not have an android:defaultValue")
        }
        val cat = savedStateHandle.get<String>("cat")
            ?: throw IllegalArgumentException("Argument \"cat\" is marked as non-null but was passed a null value")
        args = ChannelsFragmentArgs(cat)
        // Called only after args is assigned, because load reads args.cat.
        load()
    }

    fun load() {
        // state is not reset first, so observers keep the previous value until the new result
        // arrives.
        viewModelScope.launch { state.value = streamService.getChannels(args.cat) }
    }

}
