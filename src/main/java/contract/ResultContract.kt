package contract

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult as ImmediateResult
import android.content.Intent
import android.content.Context as o_2

/**
 * Base for the contracts: subclasses build the launch Intent and turn the returned code into O.
 * Unless it is overridden, getSynchronousResult returns null, so the intent is launched.
 */
abstract class ResultContract<in I, O> {

    open fun getSynchronousResult(
        context: o_2,
        input: I
    ): ImmediateResult<O>? = null

    abstract fun createIntent(context: o_2, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
