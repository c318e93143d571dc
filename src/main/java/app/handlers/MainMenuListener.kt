/*
 * Handles item selection for both the bottom navigation bar and the drawer, with the mode deciding
 * which one. Bar items go to their destination through NavigationUI. Drawer items open links,
 * share the app, show the bundled privacy policy, list other apps or ask for a stream URL, and the
 * drawer closes afterwards.
 */
package app.handlers

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.ui.NavigationUI
import app.ads.AppHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.databinding.InputLyBinding
import app.handlers.MainDialogListener as DialogButtonListener

class MainMenuListener(val activity: MainActivity, val mode: Int) : NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Mode 0 serves the bottom navigation bar, any other mode the drawer menu
        if (mode == 0) {
            // The result of onNavDestinationSelected is ignored, so the item is reported as
            // handled even if navigation fails.
            NavigationUI.onNavDestinationSelected(item, activity.navController)
            return true
        }
        when (item.itemId) {
            R.id.exitApp -> activity.finishAffinity()
            R.id.lgMatch -> {
                // Opens the cricket fragment and passes the title and the live-scores page link as
                // arguments.
                activity.navController.navigate(R.id.cricketFragment, Bundle().apply { putString("title",activity.getString(R.string.selectCricket)); putString("link","https://www.cricbuzz.com/cricket-match/live-scores") })
            }
            R.id.lgTelegram -> AppHelper.openUrl(activity,"https://t.me/examplechannel",true)
            R.id.lgWhatsApp -> AppHelper.openUrl(activity,"https://whatsapp.com/channel/EXAMPLE_CHANNEL_ID",false)
            R.id.lgShare -> AppHelper.shareApp(activity)
            // Uses the stored update_link preference, or the default link when none is saved.
            R.id.lgUpdate -> AppHelper.openUrl(activity,activity.viewModel.prefs.getString("update_link","https://update.example")!!,false)
            R.id.lgPrivacyPolicy -> {
                val builder = MaterialAlertDialogBuilder(activity)
                val view = WebView(activity)
                // Loading errors are only logged, so the dialog still appears with whatever the
                // view managed to load.
                try {
                    view.loadUrl("file:///android_asset/privacy_policy.html")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                builder.setView(view)
                builder.setPositiveButton("Continue", DialogButtonListener(4))
                builder.create().show()
            }
            R.id.lgOtherApps -> activity.showMoreAppsDialog()
            R.id.lgStreamUrl -> {
                val city = InputLyBinding.inflate(activity.layoutInflater, null,false)
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.enterStreamUrl)
                builder.setView(city.root)
                builder.setPositiveButton(R.string.play, DialogButtonListener(2))
                builder.setNegativeButton(R.string.cancel, DialogButtonListener(3))
                val dialog2 : AlertDialog = builder.create()
                dialog2.show()
                // The positive button gets its listener only after show(), because getButton
                // returns null before the dialog is shown. This listener replaces the default one,
                // so a click validates the URL instead of closing the dialog straight away.
                val actionListener = UrlInputClickListener(city,activity,dialog2)
                dialog2.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(actionListener)
            }
        }
        // Every drawer item reaches this point, including ids not listed above, which only close
        // the drawer.
        activity.binding.drawerLayout.closeDrawers()
        return true
    }
}
