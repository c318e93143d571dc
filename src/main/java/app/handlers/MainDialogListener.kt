/*
 * Dialog click handler whose behaviour is chosen by kind: every kind dismisses the dialog except
 * kind 2, which leaves it open.
 */
package app.handlers

import android.content.DialogInterface

class MainDialogListener(private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (kind) {
            0 -> dialogInterface.dismiss()
            1 -> dialogInterface.dismiss()
            2 -> { /* no-op */ }
            3 -> dialogInterface.dismiss()
            4 -> dialogInterface.dismiss()
            else -> dialogInterface.dismiss()
        }
    }
}
