/*
 * Tests several separate paths against the local backend started before each test. These are push
 * handling in PushService, the subscription made for a new push token, AdManager's start of ad
 * networks and its banner choice, and the API client's host, cache header and error bodies. Pushes
 * go straight to onMessageReceived, and posted notifications are read back from Robolectric's
 * shadow NotificationManager. The teardown resets the API address property before stopping the
 * backend, because the last test points it at a host that never resolves.
 */
package com.welvarel.appkwq.push

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import app.ads.AdManager
import app.ads.AppHelper
import app.ads.Config
import backend.Backend
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.Splash
import com.welvarel.appkwq.helpers.PushService
import com.welvarel.appkwq.models.Ad
import com.welvarel.appkwq.models.Ads
import com.welvarel.appkwq.player.TestBackend
import com.welvarel.appkwq.player.app
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.welvarel.appkwq.models.Banner as ImageBanner

/** Issue 8's jobs: push messages, the push token, ads, and the API host switch. */
@RunWith(RobolectricTestRunner::class)
class PushAndAdsTest {
    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() {
        // Reset first, so a test that changed the property cannot leak its host into the next
        // test.
        System.setProperty("appkwq.api.url", "${TestBackend.base}/")
        Backend.stop()
    }

    /**
     * A created service, with no messaging connection, so onMessageReceived and onNewToken can be
     * called directly.
     */
    private fun pushService() = Robolectric.buildService(PushService::class.java).create().get()

    @Test
    fun `a push posts the notification its type asks for, or only asks for a remote config refetch`() {
        val service = pushService()
        // Builds each RemoteMessage from plain key-value pairs.
        fun push(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage(mapOf(*data)))
        // Type 1 with a reachable image, which gives the big-picture style checked at the end.
        push("type" to "1", "query" to "cup-final-live", "title" to "Live now", "body" to "The final",
            "image" to "${TestBackend.base}/img/cup.png")
        // The image URL does not exist, so this notification falls back to the big-text style.
        push("type" to "1", "query" to "news-24", "title" to "News", "body" to "Headlines",
            "image" to "${TestBackend.base}/missing.png")
        // Type 2 with a URL opens a view intent on that URL instead of Splash.
        push("type" to "2", "query" to "https://example.org/page")
        // Type 2 with no query and a push with no type still post, and both open Splash (opens[3]
        // and opens[4]).
        push("type" to "2")
        push("title" to "Hello")
        // Six pushes give five notifications, because type 3 posts nothing.
        push("type" to "3")

        // Type 3 posts nothing; the flag lands where Splash reads it.
        assertTrue(app().preferences.getBoolean("PUSH_RC", false))
        val manager = shadowOf(app().getSystemService(NotificationManager::class.java))
        assertEquals(5, manager.allNotifications.size)
        // The notifications take ids 1 to 5 in the order they were posted.
        val shown = (1..5).map { manager.getNotification(it) }
        shown.forEach { assertEquals(app().getString(R.string.ad_channel), it.channelId) }
        val opens = shown.map { shadowOf(it.contentIntent).savedIntent }
        // The third entry is null because a view intent names no component.
        assertEquals(listOf(Splash::class.java.name, Splash::class.java.name, null, Splash::class.java.name,
            Splash::class.java.name), opens.map { it.component?.className })
        // Each notification keeps its own slug.
        assertEquals(listOf("cup-final-live", "news-24"), opens.take(2).map { it.getStringExtra("slug") })
        assertEquals(Intent.ACTION_VIEW, opens[2].action)
        assertEquals(Uri.parse("https://example.org/page"), opens[2].data)

        with(shown[0].extras) {
            assertEquals("Live now", getCharSequence(Notification.EXTRA_TITLE).toString())
            assertEquals("The final", getCharSequence(Notification.EXTRA_TEXT).toString())
        }
        // The template extra records which style each notification used.
        assertEquals(listOf(Notification.BigPictureStyle::class.java.name, Notification.BigTextStyle::class.java.name),
            shown.take(2).map { it.extras.getString(Notification.EXTRA_TEMPLATE) })
    }

    @Test
    fun `a new token subscribes to the latest version topic`() {
        // Any token value triggers the topic subscription.
        pushService().onNewToken("token")
        assertTrue("latestVersion" in FirebaseMessaging.getInstance().subscribedTopics)
    }

    @Test
    fun `stored ads start the enabled networks and showBanner puts the banner the priority gives`() {
        val prefs = app().preferences
        // A plain Activity is enough as the host, since the banner view is only added to layout.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = LinearLayout(activity)
        // Nothing stored, or the JSON null the splash stores when the backend sends no ads: ads off.
        assertNull(app().component.repository.get().ads)
        fun stored(json: String): AdManager {
            prefs.edit().putString("ads", AppHelper.encodeBase64(json)).commit()
            // Each call builds a fresh AdManager, so it reads the preferences just written.
            return AdManager(Gson(), app(), prefs)
        }
        // The JSON "null" decodes to null ads, so showBanner adds no view.
        val none = stored("null")
        assertNull(none.ads)
        none.showBanner(activity, layout)
        assertEquals(0, layout.childCount)

        val link = "${TestBackend.base}/web/index.html"
        // Ads takes StartApp, then Unity, then the image banner. n is put into each id to show
        // which round's initialization ran.
        fun ads(n: Int, start: Boolean, image: Boolean, unity: Boolean) = stored(Gson().toJson(Ads(
            Ad("start-$n", start, true, false), Ad("unity-$n", unity, true, false),
            ImageBanner("${TestBackend.base}/img/banner.png", link, image))))
        fun shownBanner() = layout.also { assertEquals(1, it.childCount) }.getChildAt(0)

        // With all three on, both SDKs start and the StartApp banner wins.
        ads(1, start = true, image = true, unity = true).showBanner(activity, layout)
        assertEquals(listOf("start-1", "unity-1"), listOf(StartAppSDK.getInitializedAppId(), UnityAds.getInitializedGameId()))
        assertTrue(shownBanner() is Banner)

        // StartApp off leaves its id at "start-1" from the first round, while Unity starts again
        // with "unity-2". The image banner then outranks Unity.
        ads(2, start = false, image = true, unity = true).showBanner(activity, layout)
        assertEquals(listOf("start-1", "unity-2"), listOf(StartAppSDK.getInitializedAppId(), UnityAds.getInitializedGameId()))
        val image = shownBanner() as ImageView
        // A click on the image opens the banner's link.
        image.performClick()
        assertEquals(Uri.parse(link), shadowOf(activity).nextStartedActivity.data)

        ads(3, start = false, image = false, unity = true).showBanner(activity, layout)
        // Unity loads its banner through the looper, so the looper runs before the view is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Unity has no fill; the StartApp fallback is off with StartApp.
        assertTrue(shownBanner() is BannerView)
    }

    @Test
    fun `API requests go to the remote config host uncached, successful bodies decoded and error bodies kept`() {
        // A host that never resolves: only the switch to remote config's "localhost" reaches the backend.
        System.setProperty("appkwq.api.url", "http://api.invalid:${TestBackend.port}/")
        val config = runBlocking { app().component.apiService.get().fetchDefault() }
        // The hash and the link come from the backend's data, with the link pointing into the
        // backend's files.
        assertEquals(Backend.catalog.data.config.hash, config.hash)
        assertEquals("${TestBackend.base}/files/update.apk", config.link)

        val sent = mutableListOf<Request>()
        // A network interceptor sees the request as actually sent, after the client has rewritten
        // the host and added its headers.
        val client = app().component.okHttpClient.get().newBuilder()
            .addNetworkInterceptor { sent += it.request(); it.proceed(it.request()) }.build()
        // The URL still names api.invalid. Only the client's rewrite sends the call to localhost.
        val missing = client.newCall(Request.Builder().url(Config.apiUrl.resolve("nothing")!!).build()).execute()
        assertEquals("localhost", sent.single().url.host)
        assertEquals("no-cache", sent.single().header("Cache-Control"))
        // The 404 comes back as a response with its body readable, not as an exception.
        assertEquals(404, missing.code)
        assertEquals("no route for /nothing", missing.body!!.string())
    }
}
