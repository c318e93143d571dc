/*
 * Drives MainActivity under Robolectric against the local test backend, which starts before each
 * test and stops after it. Tests work the bottom navigation, the toolbar's navigation button, the
 * drawer and options menus, the welcome and stream-URL dialogs, the search action view and back
 * presses. They read the results through shadows: the next started intent, the latest dialog or
 * toast, and the WebView's loaded URL and back calls. ShadowWebSettingsCompat is installed through
 * @Config, so WebActivity's darkening call is recorded instead of reaching a real WebView.
 */
package com.welvarel.appkwq.main

import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.state.ChannelStateError
import app.state.ChannelStateSuccess
import backend.Backend
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.activites.PlayerActivity
import com.welvarel.appkwq.activites.WebActivity
import com.welvarel.appkwq.fragments.CatsFragment
import com.welvarel.appkwq.fragments.HomeFragment
import com.welvarel.appkwq.fragments.MovCatFragment
import com.welvarel.appkwq.fragments.SearchFragment
import com.welvarel.appkwq.fragments.WebFragment
import com.welvarel.appkwq.lists.assertPlayerOpened
import com.welvarel.appkwq.lists.launchMain
import com.welvarel.appkwq.lists.shown
import com.welvarel.appkwq.lists.slugs
import com.welvarel.appkwq.lists.tapItem
import com.welvarel.appkwq.player.TestBackend
import com.welvarel.appkwq.player.app
import com.welvarel.appkwq.player.waitUntil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.content.FileProvider
import org.robolectric.annotation.Config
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Issue 5's jobs: the main screen (toolbar, drawer, bottom navigation, search) and the web pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebSettingsCompat::class])
class MainScreenTest {
    @Before
    fun startBackend() {
        TestBackend.start()
        // FileProvider keeps its roots statically, from an earlier test's data directory.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun stopBackend() = Backend.stop()

    /**
     * idleFor runs main-looper tasks posted with delays of up to one second, not only those due
     * now, so navigation and dialog dismissal finish before asserting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Polls until the home request has succeeded. Search and the more-apps grid depend on that
     * result.
     */
    private fun launchLoaded() = launchMain().apply { waitUntil { viewModel.homeResult.value is ChannelStateSuccess<*> } }

    private fun MainActivity.drawer(item: Int) {
        // performIdentifierAction runs the item's selection handling as a tap would, without the
        // drawer having to be open.
        binding.navigationView.menu.performIdentifierAction(item, 0)
        idle()
    }

    /**
     * The first ImageButton among the toolbar's children is used as its navigation button, which
     * opens the drawer on top screens and goes Up elsewhere.
     */
    private fun MainActivity.toolbarButton() = binding.toolbar.children.first { it is ImageButton }

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so successive calls in one test
     * read successive starts.
     */
    private fun MainActivity.started() = shadowOf(this).nextStartedActivity

    /**
     * The cast expects an androidx AlertDialog; a dialog of another class would throw
     * ClassCastException here.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * A lazy pre-order walk: each view comes before its children, depth-first.
     */
    private fun View.tree(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    private inline fun <reified T : View> AlertDialog.find(): T = window!!.decorView.tree().filterIsInstance<T>().first()

    /** Lets share-app copy an APK: Robolectric's app has none at its sourceDir. */
    private fun MainActivity.fakeApk() {
        // Writes the text "apk" so the share test can read the same text back through the content
        // URI.
        applicationInfo.sourceDir = File(cacheDir, "base.apk").apply { writeText("apk") }.path
    }

    @Test
    fun `bottom navigation switches the top screens, the toolbar button opens the drawer and goes Up`() {
        val main = launchMain()
        for ((item, screen) in listOf(R.id.navigation_movie to MovCatFragment::class.java,
            R.id.navigation_serie to MovCatFragment::class.java, R.id.channels to CatsFragment::class.java,
            R.id.navigation_home to HomeFragment::class.java)) {
            // Setting selectedItemId fires the selection listener as a tap would.
            main.binding.bottomNavigation.selectedItemId = item
            idle()
            assertEquals(item, main.navController.currentDestination!!.id)
            // The movie and series items both lead to MovCatFragment, so only the destination id
            // tells them apart.
            assertTrue(screen.isInstance(main.shown))
        }
        val drawer = main.binding.drawerLayout
        // A listener is used because isDrawerOpen stays false while the slide never runs.
        val drawerStates = mutableListOf<Int>()
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) { drawerStates += newState }
        })
        main.toolbarButton().performClick()
        idle()
        // Robolectric draws no frames, so the drawer's slide starts but does not run.
        assertEquals(listOf(DrawerLayout.STATE_SETTLING), drawerStates)
        // The match item closes the drawer and shows a WebFragment.
        main.drawer(R.id.lgMatch)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertTrue(main.shown is WebFragment)
        // Off a top-level screen, the same button acts as Up, returning to home without opening
        // the drawer.
        main.toolbarButton().performClick()
        idle()
        assertEquals(R.id.navigation_home, main.navController.currentDestination!!.id)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun `the welcome dialog comes on every launch until Don't show again stores isFirstShow false`() {
        var main = launchMain()
        var welcome = latestDialog()
        assertEquals(main.getString(R.string.welcome_message), welcome.findViewById<TextView>(android.R.id.message)!!.text)
        // The positive button only dismisses. Nothing is stored, so the next launch shows the
        // dialog again.
        welcome.getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(welcome.isShowing)
        main = launchMain()
        welcome = latestDialog()
        assertTrue(welcome.isShowing)
        // The neutral button is the one that stores isFirstShow as false.
        welcome.getButton(BUTTON_NEUTRAL).performClick()
        idle()
        assertFalse(main.viewModel.prefs.getBoolean("isFirstShow", true))
        launchMain()
        // The third launch shows no new dialog, so the latest one is still the same object from
        // the second launch.
        assertTrue(latestDialog() === welcome)
    }

    @Test
    fun `back shows a toast first and finishes on the second press`() {
        val main = launchMain()
        // The first press only shows the toast and keeps the activity running.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun `drawer opens the match page, the links, the shared APK, other apps and the privacy policy, and exits`() {
        val main = launchLoaded()
        val live = "https://www.cricbuzz.com/cricket-match/live-scores"
        main.drawer(R.id.lgMatch)
        val page = (main.shown as WebFragment).binding.webView
        assertEquals("Live Scores", main.supportActionBar!!.title)
        assertEquals(live, shadowOf(page).lastLoadedUrl)
        // Two history entries give the page an earlier entry, so the first back press calls goBack
        // once and stays on the page. The second press leaves for HomeFragment.
        listOf(live, "$live/next").forEach { shadowOf(page).pushEntryToHistory(it) }
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(1, shadowOf(page).goBackInvocations)
        assertTrue(main.shown is WebFragment)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(main.shown is HomeFragment)

        main.drawer(R.id.lgTelegram)
        // The first link starts with a set package, naming one browser in particular.
        assertEquals(listOf("https://t.me/examplechannel", "com.android.chrome"), main.started().let { listOf(it.dataString, it.`package`) })
        // Without Chrome, the link goes to any browser.
        shadowOf(main.application).checkActivities(true)
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/examplechannel")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        main.drawer(R.id.lgTelegram)
        assertNull(main.started().`package`)
        shadowOf(main.application).checkActivities(false)
        main.drawer(R.id.lgWhatsApp)
        // This link is started with no package set.
        assertEquals(listOf("https://whatsapp.com/channel/EXAMPLE_CHANNEL_ID", null), main.started().let { listOf(it.dataString, it.`package`) })
        // commit() writes synchronously, so the update item reads the new link at once.
        main.viewModel.prefs.edit().putString("update_link", "${TestBackend.base}/files/update.apk").commit()
        main.drawer(R.id.lgUpdate)
        assertEquals("${TestBackend.base}/files/update.apk", main.started().dataString)

        main.fakeApk()
        // Share starts a chooser wrapping an intent whose stream is a content URI under the app's
        // provider authority. Reading that URI gives back what fakeApk wrote.
        main.drawer(R.id.lgShare)
        val chooser = main.started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val apk = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.welvarel.appkwq.provider", apk.authority)
        assertEquals("apk", main.contentResolver.openInputStream(apk)!!.reader().readText())

        main.drawer(R.id.lgOtherApps)
        // The other-apps dialog's list holds two entries.
        assertEquals(2, latestDialog().find<RecyclerView>().adapter!!.itemCount)
        main.drawer(R.id.lgPrivacyPolicy)
        val policy = latestDialog()
        // The policy dialog's WebView loads a file from the app's assets. The same asset is then
        // opened to check that it holds the policy heading.
        val policyPage = shadowOf(policy.find<WebView>()).lastLoadedUrl
        assertEquals("file:///android_asset/privacy_policy.html", policyPage)
        assertTrue("<h2>Privacy Policy</h2>" in main.assets.open(policyPage.removePrefix("file:///android_asset/")).reader().readText())
        policy.getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(policy.isShowing)

        // Exit finishes the activity.
        main.drawer(R.id.exitApp)
        assertTrue(main.isFinishing)
    }

    @Test
    fun `the stream URL dialog refuses an empty or invalid URL and plays a valid one as a stream`() {
        val main = launchMain()
        main.drawer(R.id.lgStreamUrl)
        val dialog = latestDialog()
        val input = dialog.findViewById<TextView>(R.id.input_text)!!
        // Whitespace-only text gets the empty-input error and other non-URL text gets the
        // not-valid error. In both cases the dialog stays open.
        for ((text, error) in listOf("  " to R.string.inputEmptyErrorMgs, "not a url" to R.string.inputNotValidError)) {
            input.setText(text)
            dialog.getButton(BUTTON_POSITIVE).performClick()
            assertEquals(main.getString(error), input.error)
            assertTrue(dialog.isShowing)
        }
        val link = "${TestBackend.base}/hls/sport-one.m3u8"
        input.setText(link)
        // A valid URL closes the dialog and opens the player with the URL as slug and isStream
        // true.
        dialog.getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        val player = main.started()
        assertEquals(listOf(PlayerActivity::class.java.name, link, true),
            listOf(player.component?.className, player.getStringExtra("slug"), player.getBooleanExtra("isStream", false)))
    }

    @Test
    fun `toolbar shares the app and shows the more apps grid, whose tap opens the app, or says none are there`() {
        val main = launchLoaded()
        main.fakeApk()
        shadowOf(main).clickMenuItem(R.id.share_app)
        assertEquals(Intent.ACTION_CHOOSER, main.started().action)
        shadowOf(main).clickMenuItem(R.id.more_app)
        idle()
        // Tapping the second grid item opens that app's store page.
        latestDialog().find<RecyclerView>().tapItem(1)
        assertEquals("https://play.google.com/store/apps/details?id=com.welvarel.scores", main.started().dataString)

        // With the backend stopped, the reload fails and the result becomes ChannelStateError.
        // With that result, the more-apps item shows a toast instead of the grid.
        Backend.stop()
        main.viewModel.load()
        waitUntil { main.viewModel.homeResult.value is ChannelStateError }
        shadowOf(main).clickMenuItem(R.id.more_app)
        assertEquals("More apps coming soon!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `search lists the home channels holding the text once each, else its error view, opens the player and closes`() {
        val main = launchLoaded()
        // Expanding the search action view navigates to SearchFragment.
        main.menuItem.expandActionView()
        idle()
        val search = main.shown as SearchFragment
        val query = main.menuItem.actionView as SearchView
        // The cases cover a case-insensitive match, a match inside a word, no match, and
        // whitespace-only text. Each expected slug appears only once.
        for ((text, found) in listOf("SPORT" to listOf("sport-one", "sport-two", "sport-three"),
            "orld" to listOf("world-report"), "zzz" to emptyList(), "  " to emptyList(), "three" to listOf("sport-three"))) {
            query.setQuery(text, false)
            waitUntil { search.binding.recycler.slugs == found }
            // The error view, linearLayout, shows exactly when the result list is empty.
            assertEquals(found.isEmpty(), search.binding.linearLayout.visibility == View.VISIBLE)
        }
        // The last query left only sport-three, so it is at position 0.
        search.binding.recycler.tapItem(0)
        main.assertPlayerOpened("sport-three", 0, 0)
        // Collapsing the action view returns to HomeFragment.
        main.menuItem.collapseActionView()
        idle()
        assertTrue(main.shown is HomeFragment)
    }

    @Test
    fun `a slug extra opens the player for that slug`() {
        // A slug extra on the launch intent makes MainActivity open the player for it, with type 0
        // and format 0.
        val intent = Intent(app(), MainActivity::class.java).putExtra("slug", "news-24")
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().assertPlayerOpened("news-24", 0, 0)
    }

    @Test
    fun `WebActivity loads the stored web link with JavaScript and DOM storage, walks back its history, then closes`() {
        val link = "${TestBackend.base}/web/index.html"
        // Committed before the activity is built, so its creation reads the stored link.
        app().preferences.edit().putString("website_link", link).commit()
        val web = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        val page = web.binding.webView
        assertTrue(page.settings.javaScriptEnabled && page.settings.domStorageEnabled)
        // The shadow's set holds the settings object only if darkening was last allowed for it.
        assertTrue(page.settings in ShadowWebSettingsCompat.darkeningAllowed)
        assertEquals(link, shadowOf(page).lastLoadedUrl)
        // Robolectric's WebView keeps only the history it is given.
        listOf(link, "${TestBackend.base}/web/welcome.html").forEach { shadowOf(page).pushEntryToHistory(it) }
        // With an earlier history entry, back calls goBack once instead of finishing.
        web.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(page).goBackInvocations)
        assertFalse(web.isFinishing)
        web.onBackPressedDispatcher.onBackPressed()
        assertTrue(web.isFinishing)
    }
}
