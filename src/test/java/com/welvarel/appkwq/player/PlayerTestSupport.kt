package com.welvarel.appkwq.player

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.handlers.PlayerActivityArgs
import backend.Backend
import backend.BackendData
import backend.Catalog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welvarel.appkwq.App
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.PlayerActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

/** The backend stand-in on a free loopback port, where the app's API address points. */
object TestBackend {
    var port = 0
        private set
    val base get() = "http://localhost:$port"

    fun start() {
        if (port == 0) port = ServerSocket(0).use { it.localPort }
        System.setProperty("appkwq.api.url", "$base/")
        // What Splash does before any load: the remote config defaults (the API host).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        Backend.start(port)
    }

    /** Starts the stand-in on data of its own: its data file as [edit] changes it. */
    fun start(edit: (JsonObject) -> Unit) {
        start()
        val json = Gson().toJsonTree(Backend.catalog.data).asJsonObject.also(edit)
        Backend.start(port, Catalog(Gson().fromJson(json, BackendData::class.java)))
    }

    /** The token secret that Splash stores from the config. */
    fun storeTokenSecret() {
        app().preferences.edit().putString("cgahfl", Backend.catalog.data.config.hash).commit()
    }
}

fun app(): App = ApplicationProvider.getApplicationContext()

/** The player as a tap opens it: the intent extras NavigateToSlugAction's navigation carries. */
fun launchPlayer(slug: String, type: Int = 0, format: Int = 0, isStream: Boolean = false): PlayerActivity {
    val intent = Intent(app(), PlayerActivity::class.java).putExtras(PlayerActivityArgs(slug, type, format, isStream).toBundle())
    return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
}

/** Runs the main looper until [condition] holds (loads answer from other threads). */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/** The URI of the media item the app handed ExoPlayer, if it has a player. */
fun PlayerActivity.playingUri(): String? =
    binding.playerView.player?.currentMediaItem?.localConfiguration?.uri?.toString()

fun PlayerActivity.serverChips(): List<Chip> {
    val group = binding.playerContents.root.findViewById<ChipGroup>(R.id.servers_chip_group)
    return (0 until group.childCount).map { group.getChildAt(it) as Chip }
}

/** A finger down at [fromY], moved through [toYs], then lifted, on [view]. */
fun drag(view: View, fromY: Float, vararg toYs: Float) {
    val x = view.width / 2f
    val down = SystemClock.uptimeMillis()
    var time = down
    view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, x, fromY, 0))
    for (y in toYs) {
        time += 100
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, y, 0))
    }
    view.dispatchTouchEvent(MotionEvent.obtain(down, time + 100, MotionEvent.ACTION_UP, x, toYs.last(), 0))
    shadowOf(Looper.getMainLooper()).idle()
}

fun tap(view: View) {
    val x = view.width / 2f
    val y = view.height / 2f
    val down = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
