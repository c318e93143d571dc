/*
 * Decides at launch whether the app may start, then loads remote config. onCreate exits under any
 * other package name and shows a dialog when AppHelper reports an installed package index. It asks
 * the user to uninstall com.example.legacyapp while that package is enabled, and otherwise calls
 * fetchRemoteConfig, whose completion goes to SplashTaskListener. The view model's result is
 * checked against HiddenAPI's admin hash, and its state is rendered through ActionCallback kind
 * 12. launchMainActivity ends the splash; request code 1002 returning to onActivityResult runs the
 * config fetch again.
 */
package com.welvarel.appkwq.activites

import app.ads.AppHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import app.handlers.BaseActivity
import app.handlers.PackageFlags
import app.handlers.SplashDialogListener
import app.handlers.SplashTaskListener
import app.datastore.flow.ActionCallback
import com.welvarel.appkwq.HiddenAPI
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.startapp.sdk.adsbase.StartAppAd
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.ActivitySplashBinding
import com.welvarel.appkwq.viewmodels.ViewModelSplash
import kotlin.system.exitProcess

class Splash : BaseActivity(R.layout.activity_splash, 2) {

    val binding by viewBinding(ActivitySplashBinding::class.java)

    val viewModel by viewModels<ViewModelSplash>()

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1002 is the only result acted on here; any other code only reaches super.
        if (requestCode == 1002)
            fetchRemoteConfig()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StartAppAd.disableSplash()

        // A success with a matching admin hash only logs, a mismatched hash cancels the view
        // model's work, and a failed result goes straight to MainActivity.
        viewModel.result.observe(this) { result ->
            AppHelper.parseAPIResult(
                res = result,
                onSuccess = {
                    if (it.data.adminHash == HiddenAPI.getAdminHash())
                        Log.i("appkwq", "Main Admin Hash verified")
                    else viewModel.cancel()
                },
                onFailure = { launchMainActivity() }
            )
        }
        // The same state drives the splash's view: content, the signature and installer check, or
        // the error view with a retry.
        viewModel.state.observe(this) { ActionCallback(this, 12).onResult(it) }

        // the app does not run under any other package name
        if (packageName != "com.welvarel.appkwq")
            exitProcess(0)

        // A non-null index means a listed package is installed; its dialog takes the place of the
        // rest of startup, so the config is not fetched on that path.
        val packageIndex = AppHelper.findInstalledPackageIndex(packageManager = packageManager)

        if (packageIndex != null)
            AppHelper.showDetectedAppDialog(activity = this, appChecked = packageIndex)
        else {
            // A missing package throws NameNotFoundException, which counts as not enabled, so a
            // device without the old app goes on to the config fetch.
            val isOldAppEnabled = try {
                // From TIRAMISU on, the lookup goes through PackageFlags with flag objects; older
                // versions use the int-flag getApplicationInfo with no flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    PackageFlags.getInfo(
                        pm = packageManager,
                        flags = PackageFlags.applicationInfoFlags()
                    ).enabled
                else
                    packageManager.getApplicationInfo(
                        "com.example.legacyapp",
                        0
                    ).enabled
            } catch (_: PackageManager.NameNotFoundException) {
                false
            }
            if (isOldAppEnabled) {
                // Cancelling this dialog closes every activity in the task, so cancelling never
                // leads on to the config fetch.
                MaterialAlertDialogBuilder(this)
                    .setTitle("Uninstall Old App")
                    .setMessage("Streamora old app no longer work, so uninstall old app if installed by clicking uninstall button")
                    .setPositiveButton("Uninstall", SplashDialogListener(this, 0))
                    .setOnCancelListener { finishAffinity() }
                    .create()
                    .show()
            } else
                fetchRemoteConfig()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request 1001 leads on; its grant results are not checked, so a denial launches
        // MainActivity as well.
        when (requestCode) {
            1001 -> {
                launchMainActivity()
            }
        }
    }

    fun launchMainActivity() {
        // Inside apply, intent is this activity's own launching intent, so any extras it carried
        // are copied to MainActivity before the splash finishes and leaves the back stack.
        startActivity(Intent(this, MainActivity::class.java).apply {
            intent.extras?.let {
                putExtras(it)
            }
        })
        finish()
    }

    fun fetchRemoteConfig() {
        val sp = viewModel.prefs
        Firebase.remoteConfig.apply {
            // a push can request an immediate refetch instead of the 12 hour interval
            var minimumFetchInterval = 43200L
            // The flag is cleared before the fetch starts, so only one fetch skips the interval,
            // even if that fetch fails.
            if (sp.getBoolean("PUSH_RC", false)) {
                sp.edit().putBoolean("PUSH_RC", false).apply()
                minimumFetchInterval = 0L
            }
            // Settings and defaults are set asynchronously and are not awaited before
            // fetchAndActivate is called.
            setConfigSettingsAsync(remoteConfigSettings {
                minimumFetchIntervalInSeconds = minimumFetchInterval
            })
            setDefaultsAsync(R.xml.remote_config_defaults)
            // The app config loads on completion whether the fetch and activation succeeded or
            // failed.
            fetchAndActivate().addOnCompleteListener(SplashTaskListener(this@Splash, 0))
        }
    }
}
