/*
 * Hosts the app's navigation shell. onCreate wires the toolbar, drawer and bottom bar to one
 * NavController, opens a slug passed in the launch intent, shows a first-launch dialog and a
 * banner, and sets up a double-press-to-exit back handler. onCreateOptionsMenu stores the search
 * item in menuItem for the collapse and query listeners. The toolbar menu shares the app or lists
 * the apps from the home view model's current success state. Every onResume looks up an
 * installed-package index and shows a dialog when one is found.
 */
package com.welvarel.appkwq.activites

import app.datastore.flow.ActionCallback as ItemClickAction
import app.channels.ItemAdapter
import app.ads.AppHelper
import app.ads.GridSpacingDecoration
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.state.ChannelStateSuccess
import app.handlers.PreferenceFlagListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.ActivityMainBinding
import com.welvarel.appkwq.models.Home
import com.welvarel.appkwq.viewmodels.ViewModelHome
import dagger.hilt.android.AndroidEntryPoint
import app.handlers.BaseActivity
import app.handlers.MainMenuListener
import app.handlers.NavigateToSlugAction
import handlers.SearchQueryListener
import app.handlers.SearchViewCollapseListener

@Suppress("DEPRECATION")
@AndroidEntryPoint
class MainActivity : BaseActivity(R.layout.activity_main, 0) {

    val binding by viewBinding(ActivityMainBinding::class.java)
    val viewModel: ViewModelHome by viewModels()
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var navController: NavController
    lateinit var navHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navHostFragment =
            supportFragmentManager.findFragmentById(binding.navHostFragment.id) as NavHostFragment
        navController =
            NavHostFragment.findNavController(navHostFragment)

        // At these four destinations the toolbar shows the drawer toggle instead of an Up arrow.
        val topLevelDestinationIds =
            setOf(R.id.navigation_movie, R.id.navigation_serie, R.id.navigation_home, R.id.channels)
        appBarConfiguration = AppBarConfiguration(topLevelDestinationIds, binding.drawerLayout)
        setSupportActionBar(binding.myToolbar)
        binding.navView.setupWithNavController(navController)
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.bottomNav.setupWithNavController(navController)
        // The drawer and the bottom bar get separate MainMenuListener instances that differ only
        // in the second argument. Both replace the item listeners that setupWithNavController
        // installed just above.
        binding.navView.setNavigationItemSelectedListener(MainMenuListener(this, 1))
        binding.bottomNav.setOnItemSelectedListener(MainMenuListener(this, 0))
        // slugInvoker is set during construction, so it is ready here even though it is declared
        // at the end of the class.
        intent.extras?.getString("slug")?.let {
            slugInvoker.invoke(it, 0, 0)
        }
        val preferences = viewModel.prefs
        // The flag defaults to true, so the dialog keeps appearing on each launch until the
        // neutral button's listener changes the stored flag.
        if (preferences.getBoolean("isFirstShow", true)) {
            // Dialog shown on first launch
            val builder = MaterialAlertDialogBuilder(this)
            builder.setTitle(R.string.welcome_title)
            builder.setMessage(R.string.welcome_message)
            builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            builder.setNeutralButton(R.string.dont_show_again, PreferenceFlagListener(preferences, 1, "isFirstShow"))
            val dialog = builder.create()
            dialog.show()
            // Dialog buttons exist only after show(), so their colors can be set only from this
            // point.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE)
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE)
        }
        binding.contentContainer.run {
            // The banner is added only while the container has no children, so running this again
            // does not stack a second banner.
            if (childCount <= 0) viewModel.adsManager.showBanner(this@MainActivity, this)
        }
        // Both variables are captured by the callback below and keep their values across presses.
        var exitToast: Toast? = null
        var backPressedOnce = false
        onBackPressedDispatcher.addCallback {
            // The flag is never cleared, so after the first press every later back press finishes
            // the activity.
            if (backPressedOnce) {
                exitToast?.cancel()
                finish()
            } else {
                backPressedOnce = true
                exitToast = Toast.makeText(
                    this@MainActivity,
                    "Press back again to exit",
                    Toast.LENGTH_SHORT
                ).apply { show() }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.top_toolbar, menu)
        val menuItem = menu.findItem(R.id.menuSearchView)
        menuItem.run {
            // menuItem is lateinit, so any access to it before the options menu is created throws.
            this@MainActivity.menuItem = this@run
            setOnActionExpandListener(SearchViewCollapseListener(this@MainActivity))
            (actionView as SearchView).run {
                setOnQueryTextListener(SearchQueryListener(this@MainActivity))
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only share_app and more_app are handled here and both report the event as consumed. Any
     * other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.share_app -> {
            AppHelper.shareApp(this)
            true
        }

        R.id.more_app -> {
            showMoreAppsDialog()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    lateinit var menuItem: MenuItem

    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()

    @Suppress("DEPRECATION")
    fun showMoreAppsDialog() {
        // The result is null unless the current value is a success state that holds a non-null
        // apps list. The check below treats null and empty in the same way.
        val home = (viewModel.homeResult.value as? ChannelStateSuccess<Home>)?.data?.apps

        if (home.isNullOrEmpty()) {
            Toast.makeText(this, "More apps coming soon!", Toast.LENGTH_SHORT).show()
            return
        }

        val adapter = ItemAdapter(home, ItemClickAction(this, 11), 0)
        val recyclerView = RecyclerView(this).apply {
            // The apps appear three per row, with gaps set by the grid_spacing dimension.
            layoutManager = GridLayoutManager(this@MainActivity, 3)
            addItemDecoration(
                GridSpacingDecoration(
                    this@MainActivity,
                    R.dimen.grid_spacing
                )
            )
            this.adapter = adapter
        }
        val layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                // The same dimension also adds a top margin, which separates the grid from the
                // dialog title.
                topMargin = resources.getDimensionPixelSize(R.dimen.grid_spacing)
            }
        val container = LinearLayout(this).apply {
            addView(recyclerView, layoutParams)
        }
        val dialogBuilder = AlertDialog.Builder(this).setTitle(R.string.more_apps).setView(container)
            .setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
        dialogBuilder.create().show()
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, including a return from another app, so the dialog can
        // appear more than once per session.
        AppHelper.findInstalledPackageIndex(packageManager)
            ?.let { index ->
                AppHelper.showDetectedAppDialog(this, index)
            }
    }

    val slugInvoker = NavigateToSlugAction(this)

}
