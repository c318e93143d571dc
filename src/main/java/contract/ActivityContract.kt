/*
 * Launches the caller's Intent unchanged and wraps the returned code and data in an
 * ActivityResult.
 */
package contract

import android.content.Intent
import android.content.Context as o_2
import androidx.activity.result.ActivityResult

class ActivityContract : ResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: o_2, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
}
