/*
 * Prepares app-wide state when the process starts: it opens the private preferences file, builds
 * the component returned by generatedComponent and initializes MMKV. It then reads the stored
 * theme choice, writes it back so the key is always present, and sets it as the default night mode
 * before the base onCreate runs.
 */
package com.welvarel.appkwq

import android.app.Application
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp
import app.di.AppComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

@HiltAndroidApp
class App : Application(), GeneratedComponentManager<Any> {
    lateinit var preferences: SharedPreferences
    lateinit var component: AppComponent

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        preferences = getSharedPreferences("DemoStream", MODE_PRIVATE)
        // The hand-written graph that Hilt's generated code would otherwise build.
        component = AppComponent(ApplicationContextModule(this))
        MMKV.initialize(this)
        val themeMode = preferences.getInt(
            resources.getString(R.string.theme_mode_key),
            2
        )
        this.preferences.edit {
            putInt(
                resources.getString(R.string.theme_mode_key),
                themeMode
            )
        }
        // A stored 1 selects light and 2 selects dark; any other value follows the system. With no
        // stored value the default of 2 is used, so a fresh install starts in dark mode.
        val mode = when (themeMode) {
            1 -> AppCompatDelegate.MODE_NIGHT_NO
            2 -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(mode)
        // The generated Hilt base class injects and then runs Application.onCreate
        super.onCreate()
    }
}
