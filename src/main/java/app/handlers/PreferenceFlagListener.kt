package app.handlers

import android.content.DialogInterface
import android.content.SharedPreferences

/**
 * A dialog button that turns a preference flag off: kind 1 is the welcome dialog's "Don't show
 * again", which stores false under key ("isFirstShow"), so the dialog is not shown again.
 */
class PreferenceFlagListener(
    private val preferences: SharedPreferences,
    private val kind: Int,
    private val key: String,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        preferences.edit().putBoolean(key, false).apply()
    }
}
