/*
 * Reports the music stream's current volume to callback each time the observed content changes.
 * The caller must register it with a ContentResolver.
 */
package app.ads

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

class VolumeObserver(
    private val context: Context,
    handler: Handler?,
    private val callback: (volume: Int) -> Unit
) : ContentObserver(handler) {

    /**
     * It reads the absolute level again instead of a change amount, so repeated notifications may
     * report the same value.
     */
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)

        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        callback.invoke(volume)
    }
}
