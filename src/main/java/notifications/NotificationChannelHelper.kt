package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The channel that PushService posts to (Android O and later): its id and its shown name are both
 * the given name.
 */
object NotificationChannelHelper {
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(name: String): NotificationChannel =
        NotificationChannel(name, name, NotificationManager.IMPORTANCE_DEFAULT)
}
