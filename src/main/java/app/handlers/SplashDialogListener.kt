/*
 * Dialog click handler for Splash. Kind 0 opens the system uninstall screen for the package named
 * by PackageFlags.OLD_APP with request code 1002. Any other kind dismisses the dialog and calls
 * fetchRemoteConfig again.
 */
package app.handlers

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.welvarel.appkwq.activites.Splash

class SplashDialogListener(private val splash: Splash, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, p1: Int) {
        when (kind) {
            0 -> {
                val packageName = PackageFlags.OLD_APP
                splash.startActivityForResult(Intent("android.intent.action.DELETE", Uri.fromParts("package", packageName, null)), 1002)
                dialogInterface.dismiss()
            }
            else -> {
                dialogInterface.dismiss()
                this.splash.fetchRemoteConfig()
            }
        }
    }
}
