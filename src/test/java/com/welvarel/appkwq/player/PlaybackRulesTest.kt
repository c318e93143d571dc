/*
 * Checks the player's rules under Robolectric, with the test backend started before each test and
 * stopped after it. PlaybackHelper is built from the app component's Retrofit FileClient, player
 * service and preferences, then checked against the backend Catalog's scrambling and token check.
 * The player tests launch PlayerActivity for a slug or stream URL and wait on its server chips,
 * page view and playing URI. Fake WebResourceRequests are handed straight to the page's
 * WebViewClient.
 */
package com.welvarel.appkwq.player

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.playback.PlaybackHelper
import backend.Backend
import backend.Catalog
import com.google.android.exoplayer2.upstream.DataSpec
import com.sun.net.httpserver.HttpServer
import com.welvarel.appkwq.R
import com.welvarel.appkwq.api.FileClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress

/** The rules the player's jobs rest on, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlaybackRulesTest {
    /**
     * A getter, so each use reads TestBackend.base after start() has run.
     */
    private val base get() = TestBackend.base

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = Backend.stop()

    private fun helper(): PlaybackHelper {
        val component = app().component
        return PlaybackHelper(app(), component.retrofit.get().create(FileClient::class.java), component.playerService.get(), app().preferences)
    }

    @Test
    fun `rearrange reads back what the backend scrambles, in both modes`() {
        val url = "$base/hls/sport-one.m3u8?token=0123456789abcdef0123456789abcdef"
        // Scrambling and rearranging with the same mode, 1 or 2, must give back the exact URL,
        // query included.
        assertEquals(url, helper().rearrange(1, Catalog.scramble(1, url)))
        assertEquals(url, helper().rearrange(2, Catalog.scramble(2, url)))
    }

    @Test
    fun `createToken is a token the backend accepts`() {
        // The backend is given its token secret first; tokenStream returns non-null only for a
        // token it accepts.
        TestBackend.storeTokenSecret()
        assertNotNull(Backend.catalog.tokenStream(base, "sport-one", helper().createToken()))
    }

    @Test
    fun `the params, playback_url and user-agent servers each resolve to their stream`() {
        val activity = launchPlayer("sport-two")
        // sport-two offers three server chips, one for each way of resolving the stream.
        waitUntil { activity.serverChips().size == 3 }
        for (chip in activity.serverChips()) {
            chip.isChecked = true
            // Each chip must end at the same stream path with a token query. releasePlayer between
            // chips keeps the next wait from seeing the old URI.
            waitUntil { activity.playingUri()?.startsWith("$base/hls/sport-two.m3u8?token=") == true }
            activity.releasePlayer()
        }
    }

    @Test
    fun `a web page server plays the stream its page requests, with that request's headers`() {
        // Format 1 selects the web-page server, which loads a page instead of a stream.
        val activity = launchPlayer("news-24", format = 1)
        waitUntil { activity.pageView != null }
        val page = activity.pageView!!
        assertEquals("$base/web/news-24.html", shadowOf(page).lastLoadedUrl)

        val stream = "$base/hls/news-24.m3u8"
        // Calling shouldInterceptRequest directly stands for the page's own request. The player
        // then plays that URL.
        page.webViewClient.shouldInterceptRequest(page, request(stream, mapOf("Referer" to "$base/web/news-24.html")))
        assertEquals(stream, activity.playingUri())

        var referer: String? = null
        // Port 0 picks a free loopback port. The handler records the Referer header and answers
        // 200 with no body (-1).
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            referer = exchange.requestHeaders.getFirst("Referer")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            // A source from the activity's factory sends the headers taken from the intercepted
            // request. The Referer check below proves it.
            val source = activity.dataSourceFactory.createDataSource()
            source.open(DataSpec(Uri.parse("http://127.0.0.1:${server.address.port}/news-24.m3u8")))
            source.close()
        } finally {
            server.stop(0)
        }
        assertEquals("$base/web/news-24.html", referer)
    }

    @Test
    fun `a web page server whose page fails shows the error view, whose retry loads the page again, and a failed image does not`() {
        val activity = launchPlayer("news-24", format = 1)
        waitUntil { activity.pageView != null }
        val page = activity.pageView!!
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "refused"
        }
        // An error on a request that is not for the main frame leaves the error view hidden.
        page.webViewClient.onReceivedError(page, request("$base/web/logo.png", emptyMap()), error)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.playerBinding.errorLayout.isVisible)
        // A main-frame error shows the error view and leaves nothing playing.
        page.webViewClient.onReceivedError(page, request("$base/web/news-24.html", emptyMap(), mainFrame = true), error)
        waitUntil { activity.playerBinding.errorLayout.isVisible }
        assertNull(activity.playingUri())

        // Retry hides the error view and replaces the page view with a new one that loads the same
        // page.
        activity.playerBinding.button.performClick()
        assertFalse(activity.playerBinding.errorLayout.isVisible)
        assertNotSame(page, activity.pageView)
        assertEquals("$base/web/news-24.html", shadowOf(activity.pageView).lastLoadedUrl)
    }

    @Test
    fun `a drag sets the brightness from where it started, and the next drag from where that one left`() {
        // isStream plays the given URL directly, with no server chips.
        val activity = launchPlayer("$base/hls/news-24.m3u8", isStream = true)
        val playerView = activity.binding.playerView
        val zone = playerView.findViewById<View>(R.id.brightness_zone)
        val height = playerView.height.toFloat()
        val start = 0.5f
        activity.window.attributes = activity.window.attributes.apply { screenBrightness = start }

        // Dragging from 0.9 to 0.7 of the height moves up by 0.2 of the height, so brightness goes
        // from 0.5 to 0.7.
        drag(zone, height * 0.9f, height * 0.8f, height * 0.7f)
        assertEquals(start + 0.2f, activity.window.attributes.screenBrightness, 0.001f)

        // This drag starts at 0.5 and moves down by 0.1, so brightness goes from 0.7 to 0.6. The
        // change follows the drag's distance, not where it starts on screen.
        drag(zone, height * 0.5f, height * 0.6f)
        assertEquals(start + 0.1f, activity.window.attributes.screenBrightness, 0.001f)
    }

    /**
     * Only the URL, the main-frame flag and the headers differ between the fake requests; every
     * one is a GET without a redirect or gesture.
     */
    private fun request(url: String, headers: Map<String, String>, mainFrame: Boolean = false) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = headers
    }
}
