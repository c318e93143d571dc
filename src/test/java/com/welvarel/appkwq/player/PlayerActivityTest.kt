/*
 * Exercises PlayerActivity under Robolectric against the local test backend, which each test
 * starts on a loopback port and stops afterwards. Each test opens the player through launchPlayer
 * with the extras a tap carries. It then runs the main looper through waitUntil until the load,
 * which answers on another thread, has landed. Finally it checks the views, the view model and the
 * URI handed to ExoPlayer. Expected URLs are built from base, so they follow whatever port the
 * backend got.
 */
package com.welvarel.appkwq.player

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import app.ads.AppHelper
import app.handlers.PlayerEventListener
import backend.Backend
import com.google.android.exoplayer2.PlaybackException
import com.google.gson.Gson
import com.welvarel.appkwq.R
import com.welvarel.appkwq.models.Ad
import com.welvarel.appkwq.models.Ads
import com.welvarel.appkwq.models.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 7's jobs, each through PlayerActivity opened as a tap opens it, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    /**
     * A getter, so it reads TestBackend.base, and with it the port, on each use rather than once
     * when the class is built.
     */
    private val base get() = TestBackend.base

    /**
     * Each test starts with the backend up and the app's API address pointing at it. Tests that
     * need it down stop it themselves.
     */
    @Before
    fun startBackend() = TestBackend.start()

    /**
     * Runs after every test, including those that stopped and restarted the backend, so the next
     * start finds the port free.
     */
    @After
    fun stopBackend() = Backend.stop()

    @Test
    fun `a channel shows its details, servers and up next, and plays its first server`() {
        // type and format default to 0, which opens the slug as a channel.
        val activity = launchPlayer("sport-one")
        // Views are read only once ExoPlayer has an item, because the details, servers and related
        // list arrive with the same load.
        waitUntil { activity.playingUri() != null }

        val contents = activity.binding.playerContents
        assertEquals("Sport One", contents.video.text)
        assertEquals("Sports", contents.pl.text)
        assertTrue(contents.frameLayout.isVisible)
        assertFalse(contents.actionBar.isVisible)
        // One chip per server, in order. The first chip, "HD", is the one whose link plays below.
        assertEquals(listOf("HD", "SD"), activity.serverChips().map { it.text })
        assertEquals("Up Next", contents.label.text)
        // The related list holds the other channels, not the one that is open.
        assertEquals(listOf("sport-two", "sport-three"), activity.relatedAdapter.currentList.map { it.slug })
        // The first server's link plays exactly as stored, with no token query added.
        assertEquals("$base/hls/sport-one.m3u8", activity.playingUri())
    }

    @Test
    fun `a series lists its episodes under Episodes, and a tap plays one as an episode`() {
        // type 1 opens the slug as a series, so the shared list fills with episodes rather than
        // related channels.
        val activity = launchPlayer("the-long-road", type = 1)
        waitUntil { activity.relatedAdapter.currentList.isNotEmpty() }

        val contents = activity.binding.playerContents
        assertEquals("Episodes", contents.label.text)
        // The episode list reuses relatedAdapter, set on the servers container.
        assertSame(activity.relatedAdapter, contents.serversContainer.adapter)
        assertEquals((1..10).map { "the-long-road-episode-$it" }, activity.relatedAdapter.currentList.map { it.slug })
        // Index 2 is the third episode, so the title and stream link that follow carry "Episode
        // 3".
        activity.relatedAdapter.showFormatChooser(activity, activity.relatedAdapter.currentList[2])
        waitUntil { contents.video.text == "The Long Road - Episode 3" }
        // Choosing an episode switches the view model to type 2, and the stream link is read from
        // it rather than from the player.
        assertEquals(2, activity.viewModel.type)
        assertEquals("$base/hls/the-long-road-episode-3.m3u8", activity.viewModel.streamUrl?.link)
    }

    @Test
    fun `a stream URL plays at once, without a load`() {
        // With isStream the slug is the media URL itself.
        val activity = launchPlayer("$base/hls/cartoon-time.m3u8", isStream = true)

        // No load runs, so playbackState keeps its null start value while the URI is already set,
        // with no wait.
        assertNull(activity.viewModel.playbackState.value)
        assertEquals("$base/hls/cartoon-time.m3u8", activity.playingUri())
    }

    @Test
    fun `another server plays as its type says, and a related item opens its channel`() {
        // The secret has to be stored before the second server is chosen, because that server's
        // URL is signed with it.
        TestBackend.storeTokenSecret()
        val activity = launchPlayer("sport-one")
        waitUntil { activity.playingUri() != null }

        // Checking the second chip switches server. That server's type asks for a tokenized URL.
        activity.serverChips()[1].isChecked = true
        waitUntil { activity.playingUri()?.contains("?token=") == true }
        // \Q…\E quotes the base URL literally. What follows must be exactly 32 lowercase hex
        // characters after "?token=".
        assertTrue(activity.playingUri()!!.matches(Regex("\\Q$base/hls/sport-one.m3u8?token=\\E[0-9a-f]{32}")))

        val related = activity.relatedAdapter.currentList.first { it.slug == "sport-three" }
        // The same chooser a tap opens loads the related channel in place, in this activity.
        activity.relatedAdapter.showFormatChooser(activity, related)
        waitUntil { activity.binding.playerContents.video.text == "Sport Three" }
        assertEquals("$base/hls/sport-three.m3u8", activity.playingUri())
    }

    @Test
    fun `a load error shows the error view, whose retry loads again`() {
        // With the backend down before launch, the first load fails.
        Backend.stop()
        val activity = launchPlayer("sport-one")
        // Fetched before it shows, so the wait below and the retry click act on this same view.
        val errorView = activity.binding.playerContents.stateLayout.c!!
        waitUntil { errorView.isVisible }

        // Restarting on the same port lets the retry reach the backend without relaunching the
        // activity.
        Backend.start(TestBackend.port)
        errorView.findViewById<View>(R.id.btnRetry).performClick()
        waitUntil { activity.playingUri() != null }
        assertEquals("Sport One", activity.binding.playerContents.video.text)
    }

    @Test
    fun `a player error behind the live window plays again, any other shows the error view`() {
        val activity = launchPlayer("$base/hls/news-24.m3u8", isStream = true)
        // Built straight on the activity, so errors can be fed in without real playback.
        val listener = PlayerEventListener(activity)

        // A behind-live-window error replays the same URI and keeps the error layout hidden.
        listener.onPlayerError(PlaybackException("behind", null, PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW))
        assertEquals("$base/hls/news-24.m3u8", activity.playingUri())
        assertFalse(activity.playerBinding.errorLayout.isVisible)

        // Any other code, here a bad HTTP status, leaves the player view with no player and shows
        // the error layout.
        listener.onPlayerError(PlaybackException("refused", null, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS))
        assertNull(activity.binding.playerView.player)
        assertTrue(activity.playerBinding.errorLayout.isVisible)
    }

    @Test
    fun `a drag on the right sets the volume, a tap toggles the controller, mute follows the volume`() {
        val audio = app().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Starting from a known volume of 5 makes the drag's change exact to check.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val activity = launchPlayer("$base/hls/news-24.m3u8", isStream = true)
        val playerView = activity.binding.playerView
        val zone = playerView.findViewById<View>(R.id.volume_zone)
        val height = playerView.height.toFloat()

        // The drag runs from 90% to 50% of the height, an upward move of 0.4 of the height. The
        // volume should rise by 0.4 × max, rounded. With a max of 15 that is 5 + 6 = 11.
        drag(zone, height * 0.9f, height * 0.7f, height * 0.5f)
        assertEquals(5 + Math.round(0.4f * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // Read first, so the check holds whichever state the controller started in.
        val shown = playerView.isControllerVisible
        tap(zone)
        assertEquals(!shown, playerView.isControllerVisible)

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        // The volume change alone is not seen; the settings notification is what reaches the
        // activity's observer. Mute is then shown as nextButton selected.
        app().contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        waitUntil { activity.controlsBinding.nextButton.isSelected }
    }

    @Test
    fun `fullscreen turns the screen over the player, back leaves it then closes, picture in picture`() {
        // Reporting the feature lets the picture-in-picture path run in Robolectric.
        shadowOf(app().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val activity = launchPlayer("$base/hls/news-24.m3u8", isStream = true)
        val contents = activity.binding.playerContents.root

        // In this layout pauseButton acts as the fullscreen toggle. Ids go by the layout, not by
        // the role.
        activity.controlsBinding.pauseButton.performClick()
        assertTrue(activity.viewModel.fullscreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        assertFalse(contents.isVisible)

        // The first back only leaves fullscreen and turns the screen back to portrait. The
        // activity stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.viewModel.fullscreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertTrue(contents.isVisible)
        assertFalse(activity.isFinishing)

        assertTrue(activity.controlsBinding.rewindButton.isVisible)
        // rewindButton enters picture-in-picture mode.
        activity.controlsBinding.rewindButton.performClick()
        assertTrue(activity.isInPictureInPictureMode)

        // Once out of fullscreen, back finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `the player shows the banner and tries its interstitial once`() {
        // An ad with an empty id and every flag off.
        val off = Ad("", false, false, false)
        // The second ad is on with id "unity-game", and the image banner is enabled with a link
        // into the backend's web folder.
        val ads = Ads(off, Ad("unity-game", true, false, true), Banner("$base/img/banner.png", "$base/web/index.html", true))
        // Stored as Base64 of the Gson JSON under "ads", the form the app reads at start.
        app().preferences.edit().putString("ads", AppHelper.encodeBase64(Gson().toJson(ads))).commit()
        val activity = launchPlayer("sport-one")
        waitUntil { activity.playingUri() != null }

        val banner = activity.binding.playerContents.header
        assertEquals(1, banner.childCount)
        assertTrue(banner.getChildAt(0) is ImageView)
        // Set once the interstitial has been tried; the test asks only that it was tried, not that
        // it filled.
        assertTrue(activity.interstitialShown)
    }
}
