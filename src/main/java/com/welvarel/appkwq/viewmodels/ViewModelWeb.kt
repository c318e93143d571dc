package com.welvarel.appkwq.viewmodels

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel

class ViewModelWeb (preferences: SharedPreferences): ViewModel() {
    /**
     * The string is discarded, so the call serves only to fail early on a null value.
     */
    init {
        // The web link must resolve to a non-null value
        preferences.getString("web_link", "https://portal.example")!!
    }
}
