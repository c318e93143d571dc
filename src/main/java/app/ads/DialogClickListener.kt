/*
 * Acts on the which value given at construction, not on the button pressed. 0 closes all
 * activities of the task and ends the process, which needs context to be an Activity. Any other
 * value dismisses the dialog and opens a store page.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import kotlin.system.exitProcess

class DialogClickListener(val context: Context, val which: Int) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, buttonId: Int) {
        when(which) {
            0 -> {
                (context as Activity).finishAffinity()
                exitProcess(0)
            }
            else -> {
                dialog.dismiss()
                AppHelper.openUrl(
                    context,
                    "https://play.google.com/store/apps/details?id=com.example.localcast",
                    false
                )
            }
        }
    }
}
