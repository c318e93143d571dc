/*
 * Drives App.onCreate and Splash under Robolectric against the local backend. It covers the theme
 * mode at start, the capture-app and old-app checks, the remote config fetch interval, storing the
 * config for later screens, the signature check, and the handoff to the update screen or
 * MainActivity. loadedSplash waits until the view model's state is ChannelStateSuccess, the point
 * the later steps build on. Packages are faked through the shadow PackageManager. Dialogs are read
 * with ShadowDialog.getLatestDialog, so each check sees the newest one.
 */
package com.welvarel.appkwq.startup

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import app.handlers.ChannelSignatureHandler
import app.state.ChannelStateSuccess
import app.ui.UpdateFragment
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.activites.Splash
import com.welvarel.appkwq.lists.CONTENT
import com.welvarel.appkwq.models.AppData
import com.welvarel.appkwq.player.TestBackend
import com.welvarel.appkwq.player.app
import com.welvarel.appkwq.player.waitUntil
import kotlinx.coroutines.isActive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Issue 4's jobs: App, then Splash up to the main screen, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = Backend.stop()

    /**
     * Tests pass their own intent when Splash needs extras such as a slug.
     */
    private fun launchSplash(intent: Intent = Intent(app(), Splash::class.java)): Splash =
        Robolectric.buildActivity(Splash::class.java, intent).setup().get()

    /** Starts Splash and waits for the app config to load and its check to refuse. */
    private fun loadedSplash(intent: Intent = Intent(app(), Splash::class.java)): Splash =
        launchSplash(intent).also { splash -> waitUntil { splash.viewModel.state.value is ChannelStateSuccess } }

    /**
     * Registers the package as installed and enabled, which is all the app's package checks can
     * see.
     */
    private fun install(packageName: String) = shadowOf(app().packageManager).installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName; enabled = true }
    })

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun `the stored theme mode applies at start, dark stored on a first launch`() {
        val key = app().getString(R.string.theme_mode_key)
        // A stored 1 applies MODE_NIGHT_NO, and a stored 5 applies MODE_NIGHT_FOLLOW_SYSTEM.
        for ((stored, mode) in listOf(1 to AppCompatDelegate.MODE_NIGHT_NO, 5 to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)) {
            app().preferences.edit().putInt(key, stored).commit()
            // onCreate is called again so the newly stored key is read.
            app().onCreate()
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        }
        app().preferences.edit().remove(key).commit()
        // With no key stored, dark mode applies and 2 is written back for later starts.
        app().onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(2, app().preferences.getInt(key, 0))
    }

    @Test
    fun `a detected capture app stops startup with an exit-only dialog, at Splash and on MainActivity's resume`() {
        // Installing this package name alone is what makes Splash stop.
        install("com.emanuelef.remote_capture")
        val splash = launchSplash()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = latestDialog()
        assertEquals("Detected PCAPdroid", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The dialog cannot be cancelled, and its only button is Exit.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        // A null state shows that startup stopped before any load.
        assertNull(splash.viewModel.state.value)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // MainActivity repeats the check on resume and shows a new dialog of its own.
        assertTrue(latestDialog() !== dialog && latestDialog().isShowing)
    }

    @Test
    fun `the old app's uninstall prompt continues startup on its result, and cancelling closes the task`() {
        // This package triggers the prompt to uninstall the old app.
        install("com.example.legacyapp")
        val splash = launchSplash()
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val uninstall = shadowOf(splash).nextStartedActivityForResult
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.action)
        assertEquals("package:com.example.legacyapp", uninstall.intent.dataString)
        // The uninstall is started for a result with request code 1002, and that result resumes
        // startup.
        assertEquals(1002, uninstall.requestCode)
        // Even a cancelled result lets startup continue to the config load.
        shadowOf(splash).receiveResult(uninstall.intent, android.app.Activity.RESULT_CANCELED, null)
        waitUntil { splash.viewModel.state.value is ChannelStateSuccess }

        val other = launchSplash()
        // Cancelling the prompt instead closes the task.
        latestDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(other.isFinishing)
    }

    @Test
    fun `remote config gets the 12 h interval, or 0 once after a push, then the config loads and shows the content`() {
        val splash = loadedSplash()
        // 43200 s is 12 hours.
        assertEquals(43200L, FirebaseRemoteConfig.getInstance().info.configSettings.minimumFetchIntervalInSeconds)
        assertEquals(CONTENT, splash.binding.root.e)
        // api_url is the value from the remote config defaults, a fixed address that does not
        // follow TestBackend.port.
        assertEquals("http://localhost:8089/", FirebaseRemoteConfig.getInstance().getString("api_url"))

        // The flag gives a fetch interval of 0 for a single load, and the load clears it.
        app().preferences.edit().putBoolean("PUSH_RC", true).commit()
        loadedSplash()
        assertEquals(0L, FirebaseRemoteConfig.getInstance().info.configSettings.minimumFetchIntervalInSeconds)
        assertFalse(app().preferences.getBoolean("PUSH_RC", true))
    }

    @Test
    fun `a banner the backend's data switches on shows on the main screen once the splash stores the config`() {
        // Changes the backend's data before the splash loads it, so the stored config has the
        // banner switched on.
        TestBackend.start { it["config"].asJsonObject["ads"].asJsonObject["banner"].asJsonObject.addProperty("enabled", true) }
        loadedSplash()
        // MainActivity builds its banner from the config the splash stored, with no load of its
        // own.
        val banner = Robolectric.buildActivity(MainActivity::class.java).setup().get().binding.container
        assertEquals(1, banner.childCount)
        assertTrue(banner.getChildAt(0) is ImageView)
    }

    @Test
    fun `the signature check refuses here, and a mismatched admin hash cancels the view model's work`() {
        // Cleared so the wait sees only this run's log line.
        ShadowLog.clear()
        val splash = loadedSplash()
        waitUntil { ShadowLog.getLogsForTag("appkwq").any { it.msg.startsWith("App not verified") } }
        // After the refusal no activity starts, no fragment is added, and the view model's scope
        // is cancelled.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertNull(splash.supportFragmentManager.findFragmentById(R.id.splash_fragment_container))
        assertFalse(splash.viewModel.viewModelScope.isActive)
    }

    @Test
    fun `behind the check, a newer version shows the update screen, else the permission then MainActivity with the extras`() {
        val splash = loadedSplash(Intent(app(), Splash::class.java).putExtra("slug", "news-24"))
        val appData = (splash.viewModel.state.value as ChannelStateSuccess).data as AppData
        // allow() runs what follows a passed check. version 2 counts as newer here, so the update
        // screen shows.
        ChannelSignatureHandler(splash, appData.copy(version = 2)).allow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.supportFragmentManager.findFragmentById(R.id.splash_fragment_container) is UpdateFragment)

        val current = loadedSplash(Intent(app(), Splash::class.java).putExtra("slug", "news-24"))
        ChannelSignatureHandler(current, appData.copy(version = 1)).allow()
        shadowOf(Looper.getMainLooper()).idle()
        // With version 1 the notification permission is asked for with request code 1001.
        assertEquals(1001, shadowOf(current).lastRequestedPermission.requestCode)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(current).nextStartedActivity.action)
        // -1 is a denial, yet MainActivity still starts and the slug extra passes through.
        current.onRequestPermissionsResult(1001, arrayOf("android.permission.POST_NOTIFICATIONS"), intArrayOf(-1))
        val main = shadowOf(current).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("news-24", main.getStringExtra("slug"))
        assertTrue(current.isFinishing)
    }
}
