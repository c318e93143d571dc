/*
 * Turns incoming Firebase Cloud Messaging data messages into either a stored preference flag or a
 * posted notification, and subscribes to a fixed topic whenever a new token arrives. For a
 * notification, the "type" field picks the intent the tap opens, and a counter in shared
 * preferences supplies both the notification id and the PendingIntent request code. An optional
 * "image" URL is downloaded before the notification is built, with a big-text style as the
 * fallback.
 */
package com.welvarel.appkwq.helpers

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.net.toUri

import com.google.firebase.messaging.FirebaseMessagingService

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.ktx.messaging
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.Splash

import notifications.NotificationChannelHelper

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class PushService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // The token itself isn't stored or sent anywhere here; each new token only triggers the
        // topic subscription again.
        Firebase.messaging.subscribeToTopic("latestVersion")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val sharedPreferences = getSharedPreferences("DemoStream", 0)
        // A missing "type" counts as 0, which falls through to the plain notification that opens
        // Splash.
        when (val type = data["type"]?.toInt() ?: 0) {
            // Type 3 shows nothing; it only records the flag under "PUSH_RC".
            3 -> sharedPreferences.edit().putBoolean("PUSH_RC", true).apply()
            else -> {
                // If "query" is absent for type 2, the cast throws and the catch falls back to
                // opening Splash.
                val intent = try {
                    when (type) {
                        // The "slug" extra may be null when the message carries no "query".
                        1 -> Intent(this, Splash::class.java).apply { putExtra("slug", data["query"]) }
                        2 -> Intent(Intent.ACTION_VIEW, (data["query"] as String).toUri())
                        else -> Intent(this, Splash::class.java)
                    }
                } catch (e: Exception) {
                    Intent(this, Splash::class.java)
                }

                // The counter starts at 0 when unset, so the first notification gets id 1, the
                // next 2, and so on; because ids differ, new notifications stack rather than
                // replace older ones.
                val notId = sharedPreferences.getInt("notId", 0) + 1
                sharedPreferences.edit().putInt("notId", notId).apply()

                // If Splash is already in the task, the activities above it are cleared instead of
                // a second copy being launched.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                // The request code is the notification's id, so each shown notification keeps its
                // own intent and extras.
                val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(this, notId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                } else {
                    // Before M, the PendingIntent can be sent only once.
                    PendingIntent.getActivity(this, notId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                }

                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Android O and later require a channel, so the channel is registered again on
                // every message before the builder uses its id.
                val notificationBuilder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannelHelper.createChannel(resources.getString(R.string.ad_channel))
                    notificationManager.createNotificationChannel(notificationChannel)
                    NotificationCompat.Builder(applicationContext, notificationChannel.id)
                } else {
                    @Suppress("DEPRECATION")
                    NotificationCompat.Builder(applicationContext)
                }

                // The body defaults to empty, and the same text feeds both the content text and
                // any big-text style.
                val message = data["body"] ?: ""
                notificationBuilder.setSmallIcon(R.drawable.t)
                notificationBuilder.setContentTitle(data["title"])
                notificationBuilder.setContentText(message)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setSound(soundUri)
                notificationBuilder.setContentIntent(pendingIntent)

                // The style falls back to big text when the key is missing, the URL is empty, the
                // download throws, or the stream doesn't decode as an image.
                val notificationStyle = data["image"]?.let { image ->
                    if (image.isNotEmpty()) {
                        // Download the image off the main thread; null when it can't be loaded
                        val bitmap = runBlocking(Dispatchers.IO) {
                            try {
                                // `use` closes the stream even when decoding fails.
                                URL(image).openStream().use { BitmapFactory.decodeStream(it) }
                            } catch (e: Exception) {
                                null
                            }
                        }

                        if (bitmap != null) {
                            NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                        } else {
                            NotificationCompat.BigTextStyle().bigText(message)
                        }
                    }
                    else NotificationCompat.BigTextStyle().bigText(message)
                } ?: NotificationCompat.BigTextStyle().bigText(message)

                notificationBuilder.setStyle(notificationStyle)

                val notification: Notification = notificationBuilder.build()

                notificationManager.notify(notId, notification)
            }
        }
    }
}
