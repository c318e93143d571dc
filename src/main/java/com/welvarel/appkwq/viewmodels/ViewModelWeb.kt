package com.welvarel.appkwq.viewmodels

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel

class ViewModelWeb (preferences: SharedPreferences): ViewModel() {
    /** The page WebActivity shows. */
    val link: String

    /**
     * Reads the web link that Splash stored under "website_link"; a null value fails here, early.
     */
    init {
        // The web link must resolve to a non-null value
        link = preferences.getString("website_link", "https://portal.example")!!
    }
}
