/*
 * Robolectric tests that drive UpdateFragment inside a bare FragmentActivity: each test launches
 * it with a size label and a link, clicks its one button and checks the views, the APK file in the
 * app's files dir and the flag in the "PREFERENCE" prefs. The bytes come either from Backend on a
 * free port or from ApkServer, a local HttpServer that can hold a response halfway, answer its
 * first requests with 404 and record each Range header. Because downloads run on other threads,
 * progress and completion are awaited with waitUntil. controller and servers hold what tearDown
 * must undo, and resetProcessState clears process-wide leftovers before each test.
 */
package app.ui

import com.welvarel.appkwq.player.waitUntil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.download.DownloadInfo
import backend.Backend
import com.downloader.internal.DownloadRequestQueue
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The update screen as the splash shows it (after the licence check, so it is built here directly with its
 * "size" and "link"), downloading from the backend stand-in or, where a test needs to hold or fail a
 * download, from [ApkServer].
 */
@RunWith(RobolectricTestRunner::class)
class UpdateFragmentTest {

    /**
     * The activity of the current test's launch. It is null when nothing was launched or when the
     * test destroyed the activity itself, so tearDown skips it then.
     */
    private var controller: ActivityController<FragmentActivity>? = null
    /**
     * One stop action per server a test started, whether from startBackend or ApkServer's init, so
     * that no port or handler thread lingers into the next test.
     */
    private val servers = mutableListOf<() -> Unit>()

    @Before
    fun resetProcessState() {
        // Both outlive a test in Robolectric: the install permission (a static of the package manager
        // shadow) and FileProvider's cache of each authority's roots (every test has its own files dir).
        shadowOf(context().packageManager).setCanRequestPackageInstalls(false)
        // Reflection reaches FileProvider's private static map and empties it, so the next lookup
        // reads the roots again for this test's files dir rather than reusing an earlier test's.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun tearDown() {
        // The activity is taken down through pause, stop and destroy before the servers are
        // stopped, so the fragment's teardown runs while its download's server is still reachable.
        controller?.pause()?.stop()?.destroy()
        // Runs the stop actions that startBackend and ApkServer registered.
        servers.forEach { it() }
    }

    @Test
    fun showsTheSizeAndDownloadsTheApkIntoTheAppsFilesUnderItsName() {
        // Backend.catalog.config gives the config for this base URL. Its size and link are the two
        // values the fragment is built with.
        val config = Backend.catalog.config(startBackend())
        val fragment = launch(config.size, config.link)
        // The title shows the size string exactly as it was passed in.
        assertEquals(config.size, fragment.binding.titleText.text.toString())

        fragment.binding.updateButton.performClick()
        // These views change within the click itself, so they can be checked without waiting.
        assertEquals(View.VISIBLE, fragment.binding.progressLayout.visibility)
        assertEquals("Downloading…", fragment.binding.updateButton.text.toString())

        // The prefs flag turning true marks the end of the download. After that, the file saved
        // under the app's name must equal the catalog's update APK byte for byte.
        waitUntil { downloadedFlag() }
        assertArrayEquals(Backend.catalog.updateApk, apk().readBytes())
    }

    @Test
    fun showsProgressPausesAndResumesWithARangeRequestForTheRest() {
        // Byte i is i truncated to a byte, so a resume that starts at the wrong offset gives a
        // mismatch. The hold falls at 65536 of 131072 bytes, so progress stops at exactly 50%.
        val server = ApkServer(ByteArray(128 * 1024) { it.toByte() }, holdAt = 64 * 1024)
        val fragment = launch("128 KB", server.link)

        fragment.binding.updateButton.performClick()
        // "50%" can only appear once the first 65536 bytes have arrived and the server is held at
        // the gate.
        waitUntil { fragment.binding.progressText.text.toString() == "50%" }
        assertEquals(50, fragment.binding.progressBar.progress)
        assertFalse(fragment.binding.progressBar.isIndeterminate)
        // Taken while the download is held, so the same task object can be checked after the
        // pause.
        val task = task(fragment)!!
        assertEquals(2, task.status)

        // A second click on the same button pauses the download. The button, the status text and
        // the progress layout all switch at once.
        fragment.binding.updateButton.performClick()
        assertEquals(3, task.status)
        assertEquals("Resume", fragment.binding.updateButton.text.toString())
        assertEquals("Paused", fragment.binding.statusText.text.toString())
        assertEquals(View.GONE, fragment.binding.progressLayout.visibility)
        // The gate opens so the held handler returns; its write to the closed connection fails
        // into ApkServer's catch. Waiting for the future to finish means bytesDownloaded has
        // stopped changing before it is read.
        server.release()
        waitUntil { task.future.isDone }
        val kept = task.bytesDownloaded
        // Every byte up to holdAt was flushed before the pause, so at least 64 KiB are kept.
        assertTrue(kept >= 64 * 1024)

        // A third click resumes the download, and the progress layout is shown again.
        fragment.binding.updateButton.performClick()
        assertEquals(View.VISIBLE, fragment.binding.progressLayout.visibility)
        waitUntil { downloadedFlag() }
        // The first request already carries "bytes=0-". The resume asks from kept, for example
        // "bytes=65536-", which ApkServer answers with a 206 for bytes 65536 to 131071.
        assertEquals(listOf("bytes=0-", "bytes=$kept-"), server.ranges)
        // The file matching the whole content shows that the resumed bytes were appended at the
        // right offset.
        assertArrayEquals(server.content, apk().readBytes())
    }

    @Test
    fun aFailedDownloadSaysSoResetsTheScreenAndCanBeStartedAgain() {
        // With failFirst = 1, only the first request gets a 404, so the second start downloads the
        // 4096 bytes.
        val server = ApkServer(ByteArray(4096) { 7 }, failFirst = 1)
        val fragment = launch("4 KB", server.link)

        fragment.binding.updateButton.performClick()
        // The toast signals the failure. The screen is then back in its starting state, and no
        // task is left under currentTaskId.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Download Failed!" }
        assertEquals("Download failed", fragment.binding.statusText.text.toString())
        assertEquals("Download", fragment.binding.updateButton.text.toString())
        assertEquals("0%", fragment.binding.progressText.text.toString())
        assertEquals(View.GONE, fragment.binding.progressLayout.visibility)
        assertNull(task(fragment))

        // The same button starts a new request. That request is the server's second, so it gets a
        // 200.
        fragment.binding.updateButton.performClick()
        waitUntil { downloadedFlag() }
        assertArrayEquals(server.content, apk().readBytes())
    }

    @Test
    fun aFinishedDownloadIsRememberedAndInstalledThroughTheFileProvider() {
        val config = Backend.catalog.config(startBackend())
        val fragment = launch(config.size, config.link)

        fragment.binding.updateButton.performClick()
        waitUntil { downloadedFlag() }
        // Once the download has finished, the button offers Install and the progress is hidden.
        assertEquals("Install", fragment.binding.updateButton.text.toString())
        assertEquals(View.GONE, fragment.binding.progressLayout.visibility)

        // Unknown sources are not allowed yet: the settings screen for this app is asked for first.
        val activity = controller!!.get()
        // Install permission was reset to false in resetProcessState, so the first started
        // activity is the settings screen for this package.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)

        // The settings screen answers "cancelled" even when the permission was given.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        // The result code is RESULT_CANCELED, yet the installer still starts. So the fragment goes
        // by the permission itself and not by what the settings screen answers.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertInstallerGets(activity)
    }

    @Test
    fun anAlreadyDownloadedApkIsOfferedForInstallAtOnce() {
        // This sets up a finished download before launch: a file modified now and the flag set.
        // With permission already granted, there is no settings detour.
        downloaded(modified = System.currentTimeMillis())
        shadowOf(context().packageManager).setCanRequestPackageInstalls(true)

        // The link is not fetched for this check: the button reads Install as soon as the fragment
        // is added.
        val fragment = launch("4 KB", "http://localhost:9/files/update.apk")
        assertEquals("Install", fragment.binding.updateButton.text.toString())
        assertInstallerGets(controller!!.get())
    }

    @Test
    fun anApkFromBeforeTheAppsLastUpdateIsNotOfferedAgain() {
        // The app's lastUpdateTime is set to now, and the file is backdated 60 000 ms before it.
        // The saved APK therefore predates the installed app.
        val installed = System.currentTimeMillis()
        shadowOf(context().packageManager).getInternalMutablePackageInfo(context().packageName).lastUpdateTime = installed
        downloaded(modified = installed - 60_000)
        shadowOf(context().packageManager).setCanRequestPackageInstalls(true)

        val fragment = launch("4 KB", "http://localhost:9/files/update.apk")
        // Such a file counts as stale: the screen offers Download, starts no activity, deletes the
        // file and clears the flag.
        assertEquals("Download", fragment.binding.updateButton.text.toString())
        assertNull(shadowOf(controller!!.get()).nextStartedActivity)
        assertFalse(apk().exists())
        assertFalse(downloadedFlag())
    }

    @Test
    fun leavingTheScreenCancelsItsDownload() {
        val server = ApkServer(ByteArray(128 * 1024) { 1 }, holdAt = 64 * 1024)
        val fragment = launch("128 KB", server.link)
        fragment.binding.updateButton.performClick()
        waitUntil { fragment.binding.progressText.text.toString() == "50%" }
        val task = task(fragment)!!

        // The activity is destroyed while the response is held. controller is cleared so tearDown
        // does not destroy it a second time.
        controller!!.pause().stop().destroy()
        controller = null
        // The gate is released so the handler thread can end. The test then waits for the task's
        // future to finish.
        server.release()
        waitUntil { task.future.isDone }
        // Idling the main looper runs any callbacks the cancel posted, so a late toast or flag
        // write would show up in the checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, task.status)
        // A cancelled download reports neither failure nor success: no toast, no file and no flag.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(apk().exists())
        assertFalse(downloadedFlag())
    }

    /**
     * setup drives the activity to resumed, and commitNow adds the fragment at once, so its
     * binding is ready when this returns.
     */
    private fun launch(size: String, link: String): UpdateFragment {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        this.controller = controller
        val fragment = UpdateFragment.newInstance(size, link)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * The installer intent must be an ACTION_VIEW with the APK MIME type, on a content URI of the
     * packageName + ".provider" authority for the saved file, granting read access.
     */
    private fun assertInstallerGets(activity: Activity) {
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(activity.packageName + ".provider", install.data!!.authority)
        assertTrue(install.data!!.path!!.endsWith("/Welvarel_TV.apk"))
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    private fun startBackend(): String {
        // ServerSocket(0) picks a free port and closes again before Backend binds to it. The
        // matching stop is registered at once.
        val port = ServerSocket(0).use { it.localPort }
        Backend.start(port)
        servers += { Backend.stop() }
        return "http://localhost:$port"
    }

    private fun context(): Context = org.robolectric.RuntimeEnvironment.getApplication()

    private fun apk() = File(context().filesDir, "Welvarel_TV.apk")

    private fun downloaded(modified: Long) {
        apk().writeBytes(ByteArray(4096) { 3 })
        apk().setLastModified(modified)
        // commit writes synchronously, so the fragment sees the flag as soon as it is launched.
        context().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("\u00efsDownloaded", true).commit()
    }

    /**
     * Reads false when the flag was never written.
     */
    private fun downloadedFlag() =
        context().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("\u00efsDownloaded", false)

    /**
     * The fragment's currentTaskId is looked up through the queue's b. The tests expect null once
     * a failed download has been reset.
     */
    private fun task(fragment: UpdateFragment): DownloadInfo? = DownloadRequestQueue.getInstance().b[fragment.currentTaskId]

    /**
     * Serves [content] at /files/update.apk with Range support, recording each request's Range. With
     * [holdAt] the first answer stops after that many bytes until [release]; the first [failFirst]
     * requests get a 404.
     */
    private inner class ApkServer(val content: ByteArray, private val holdAt: Int = -1, private var failFirst: Int = 0) {
        /**
         * Handlers run on pool threads while the test thread reads the list, so it is
         * synchronized. A request without a Range header adds null.
         */
        val ranges: MutableList<String?> = Collections.synchronizedList(mutableListOf())
        /**
         * Opened once by release. The 10-second await keeps a test that never releases from
         * holding the handler for good.
         */
        private val gate = CountDownLatch(1)
        /**
         * Bound to the loopback address on port 0, so the system picks a free port. A backlog of 0
         * uses the system default.
         */
        private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val link get() = "http://localhost:${http.address.port}/files/update.apk"

        init {
            // A cached pool lets the resume request be served on another thread while the first
            // response is still held.
            http.executor = java.util.concurrent.Executors.newCachedThreadPool()
            http.createContext("/files/update.apk") { exchange ->
                exchange.use {
                    // The header is recorded before the failure check, so requests that get a 404
                    // appear in ranges too.
                    val range = it.requestHeaders.getFirst("Range")
                    ranges += range
                    // failFirst counts down once per request. A length of -1 sends the 404 with no
                    // body.
                    if (failFirst > 0) {
                        failFirst--
                        it.sendResponseHeaders(404, -1)
                        return@use
                    }
                    // "bytes=65536-" gives 65536. A missing header, or a bounded range such as
                    // "bytes=0-100" (which keeps its dash and fails toIntOrNull), gives 0.
                    val from = range?.removePrefix("bytes=")?.removeSuffix("-")?.toIntOrNull() ?: 0
                    if (from > 0) {
                        it.responseHeaders.set("Content-Range", "bytes $from-${content.size - 1}/${content.size}")
                    }
                    // A request from 65536 of 131072 bytes gets a 206 with 65536 bytes of body. A
                    // request from 0 gets a 200 with the whole content.
                    it.sendResponseHeaders(if (from > 0) 206 else 200, (content.size - from).toLong())
                    try {
                        // Only a response that starts before holdAt and runs past it is held. A
                        // resume from 65536 does not contain holdAt in 65537 until 131072, so it
                        // is sent whole. The default holdAt of -1 never matches.
                        if (holdAt in from + 1 until content.size) {
                            it.responseBody.write(content, from, holdAt - from)
                            // The flush pushes the first part to the app, so its progress shows
                            // while the handler waits at the gate.
                            it.responseBody.flush()
                            gate.await(10, TimeUnit.SECONDS)
                            // The rest is written after release. If the app has already closed the
                            // connection, this write fails into the catch.
                            it.responseBody.write(content, holdAt, content.size - holdAt)
                        } else {
                            it.responseBody.write(content, from, content.size - from)
                        }
                    } catch (e: IOException) {
                        // The app closed the connection (a pause or a cancel).
                    }
                }
            }
            http.start()
            // stop(0) closes the server without waiting for exchanges still in progress.
            servers += { http.stop(0) }
        }

        /**
         * Once counted down, any later await returns at once.
         */
        fun release() = gate.countDown()
    }
}
