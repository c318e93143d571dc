/*
 * Checks the URL typed into the stream dialog. Blank or malformed input shows an error on the
 * field and keeps the dialog open, while a valid URL closes the dialog and opens the player as a
 * stream.
 */
package app.handlers

import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.app.AlertDialog
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.databinding.InputLyBinding

class UrlInputClickListener(val binding: InputLyBinding,val activity: MainActivity,val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val siteUrl =  binding.inputText
        val link = siteUrl.text.toString()
        when {
            // isBlank also covers the empty case, so input made only of spaces gets the
            // empty-input error.
            link.isEmpty() || link.isBlank() -> siteUrl.error = activity.getString(R.string.inputEmptyErrorMgs)
            !URLUtil.isValidUrl(link) -> siteUrl.error = activity.getString(R.string.inputNotValidError)
            else -> {
                dialog.dismiss()
                activity.navController.navigate(R.id.playerActivity,PlayerActivityArgs(link, isStream = true).toBundle())
            }
        }
    }

}
