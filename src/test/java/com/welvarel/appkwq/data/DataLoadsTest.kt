/*
 * Robolectric tests of three data paths: Splash's config load against Backend, building
 * ViewModelChannels from the Hilt map without a "cat" argument, and the error codes
 * AppHelper.runIfConnected returns. Backend is stopped after each test, and the tests that need it
 * start it through TestBackend.
 */
package com.welvarel.appkwq.data

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Button
import androidx.lifecycle.SavedStateHandle
import app.ads.AppHelper
import app.di.ViewModelComponent
import app.state.ChannelStateError
import app.state.ChannelStateSuccess
import backend.Backend
import com.google.gson.JsonParseException
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.Splash
import com.welvarel.appkwq.lists.CONTENT
import com.welvarel.appkwq.lists.ERROR
import com.welvarel.appkwq.player.TestBackend
import com.welvarel.appkwq.player.app
import com.welvarel.appkwq.player.waitUntil
import com.welvarel.appkwq.viewmodels.ViewModelChannels
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.UnknownHostException

/** Issue 3's jobs not already run by the screens' tests: the config load, a missing "cat", the error codes. */
@RunWith(RobolectricTestRunner::class)
class DataLoadsTest {
    @After
    fun stopBackend() = Backend.stop()

    /**
     * The pref keys the config load writes. The first test seeds each one with "earlier" to see
     * whether a failed load overwrites any of them.
     */
    private val keys = listOf("ads", "website_link", "update_link", "message", "cgahfl")

    @Test
    fun `the config load keeps earlier prefs after a failure, and its retry writes the backend's`() {
        // The app's API client keeps its host, so the backend is down on that host, then back up.
        TestBackend.start()
        Backend.stop()
        val prefs = app().preferences
        keys.forEach { prefs.edit().putString(it, "earlier").commit() }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // A failed load leaves Splash's state as ChannelStateError and puts its root view into
        // ERROR.
        waitUntil { splash.viewModel.state.value is ChannelStateError }
        assertEquals(ERROR, splash.binding.root.e)
        // None of the five prefs is touched when the load fails.
        assertEquals(keys.map { "earlier" }, keys.map { prefs.getString(it, null) })

        TestBackend.start()
        // The retry button is found under the root's c and clicked after the backend is back.
        splash.binding.root.c!!.findViewById<Button>(R.id.btnRetry).performClick()
        waitUntil { splash.viewModel.state.value is ChannelStateSuccess }
        assertEquals(CONTENT, splash.binding.root.e)
        val config = Backend.catalog.data.config
        // message and cgahfl are stored exactly as the backend sends them.
        assertEquals(listOf(config.message, config.hash), listOf(prefs.getString("message", null), prefs.getString("cgahfl", null)))
        // ads is stored so that AppHelper.decodeBase64 of it starts with "{". The two links only
        // have to end with the config's website and link.
        assertEquals(listOf(true, true, true), listOf(AppHelper.decodeBase64(prefs.getString("ads", "")!!).startsWith("{"),
            prefs.getString("website_link", null)!!.endsWith(config.website), prefs.getString("update_link", null)!!.endsWith(config.link)))
    }

    @Test
    fun `channels without a cat fail as the view model says`() {
        // The view model is built with an empty SavedStateHandle, so it has no "cat". The failure
        // surfaces when its provider's get is called.
        val channels = ViewModelComponent(app().component, SavedStateHandle()).hiltViewModelMap[ViewModelChannels::class.java.name]!!
        val error = assertThrows(RuntimeException::class.java) { channels.get() }
        // The "cat" message is searched for along the whole cause chain, because the thrown
        // exception may wrap the one that names it.
        assertEquals(true, generateSequence<Throwable>(error) { it.cause }.any { it.message?.contains("\"cat\" is missing") == true })
    }

    @Test
    fun `runIfConnected gives 0 offline, 1 for an unknown host, 2 for other I-O or bad JSON`() = runBlocking {
        val codes = listOf<suspend () -> Any?>(
            { throw UnknownHostException("x") }, { throw IOException("x") }, { throw JsonParseException("x") }
        ).map { (AppHelper.runIfConnected(app(), it) as ChannelStateError).error }
        assertEquals(listOf(1, 2, 2), codes)
        val connectivity = app().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, runIfConnected answers code 0. The block's "never" result is not
        // returned.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(ChannelStateError(0), AppHelper.runIfConnected(app()) { "never" })
    }
}
