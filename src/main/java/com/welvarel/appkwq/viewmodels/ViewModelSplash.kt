package com.welvarel.appkwq.viewmodels

import data.StreamService
import android.content.SharedPreferences
import androidx.lifecycle.S_2
import androidx.lifecycle.ViewModel
import com.google.gson.Gson

class ViewModelSplash (
    val streamService: StreamService,
    val prefs: SharedPreferences,
    val gson: Gson,
): ViewModel(){

    /**
     * Unlike the other view models, nothing here loads on construction.
     */
    val state = S_2()

}
