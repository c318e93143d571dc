package unnamed

import android.util.Log
import com.github.javiersantos.piracychecker.callbacks.DoNotAllowCallback
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError
import com.github.javiersantos.piracychecker.enums.PirateApp

/**
 * The signature and installer check's refusal: it reports why, and nothing of the startup that the
 * allow callback would go on with runs, so the app stays on its splash.
 */
class PiracyDeniedCallback : DoNotAllowCallback {
    override fun e(error: PiracyCheckerError, app: PirateApp?) {
        Log.w("appkwq", "App not verified: $error")
    }
}
