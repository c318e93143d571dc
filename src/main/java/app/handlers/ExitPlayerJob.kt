package app.handlers

import android.content.pm.ActivityInfo
import com.welvarel.appkwq.activites.PlayerActivity
import kotlinx.coroutines.delay

/**
 * Runs after back left fullscreen in portrait: once the device had time to turn back, the
 * orientation is the system's again, as before fullscreen.
 */
class ExitPlayerJob(private val activity: PlayerActivity) {
    suspend fun run() {
        delay(2000)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
