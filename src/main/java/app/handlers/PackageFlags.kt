package app.handlers

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The API 33 form of the application-info lookups: the flags object, and the lookup of the old app
 * that Splash asks the user to uninstall.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object PackageFlags {
    const val OLD_APP = "com.example.legacyapp"

    fun applicationInfoFlags(): PackageManager.ApplicationInfoFlags = PackageManager.ApplicationInfoFlags.of(0)

    fun getInfo(pm: PackageManager, flags: PackageManager.ApplicationInfoFlags): ApplicationInfo =
        pm.getApplicationInfo(OLD_APP, flags)
}
