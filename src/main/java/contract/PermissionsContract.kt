/*
 * Requests runtime permissions and reports the outcome as a map from name to granted.
 * getSynchronousResult answers at once when nothing is asked or everything is already held.
 * Otherwise createIntent builds the request intent, and parseResult pairs the returned names with
 * their grant codes.
 */
package contract

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult as ImmediateResult
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.Context as o_2
import androidx.core.content.ContextCompat as ContextHelper

class PermissionsContract :
    ResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: o_2, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: o_2,
        input: Array<String>
    ): ImmediateResult<Map<String, Boolean>>? {
        // An empty request answers immediately with an empty map, and no intent is launched.
        if (input.isEmpty()) {
            return ImmediateResult(emptyMap())
        }
        for (permission in input) {
            if (ContextHelper.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // One permission that is not held sends the whole array through the request
                // intent.
                return null
            }
        }
        return ImmediateResult(input.associateWith { true })
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) {
            return emptyMap()
        }
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // A cancelled request, missing data or a missing array gives an empty map, not entries set
        // to false.
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }

        val resultSize = grantResults.size
        val booleanResults = ArrayList<Boolean>(resultSize)
        for (i in 0 until resultSize) {
            booleanResults.add(grantResults[i] == PackageManager.PERMISSION_GRANTED)
        }

        val permissionList = permissions.filterNotNull()
        // zip stops at the shorter list, so 3 names with 2 codes give a map with 2 entries.
        return permissionList.zip(booleanResults).toMap()
    }
}
