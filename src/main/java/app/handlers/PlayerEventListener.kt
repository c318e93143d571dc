/*
 * Reacts to player events for PlayerActivity by reaching into its playerBinding to switch the
 * progress bar, the text view and the error layout, and by calling preparePlayer or releasePlayer
 * on errors. onPlaybackStateChanged and onIsPlayingChanged both derive webTxt's visibility from
 * pbPlayer's current visibility, so the order in which they run decides what ends up shown. The
 * extension properties at the end give binding fields the names the player code uses.
 */
package app.handlers

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.welvarel.appkwq.activites.PlayerActivity
import com.welvarel.appkwq.databinding.ExoPlayerViewBinding
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Only onPlayerError, onPlaybackStateChanged and onIsPlayingChanged have bodies. The empty
 * methods override nothing: Player.Listener has default bodies for every callback.
 */
class PlayerEventListener(private val activity: PlayerActivity) : Player.Listener {

    fun A(i: Int) {
    }

    fun B(b: Boolean) {
    }

    fun C(i2: Int) {
    }

    fun F(tracks: Tracks?) {
    }

    fun I(b: Boolean) {
    }

    fun K() {
    }

    fun L() {
    }

    override fun onPlayerError(error: PlaybackException) {
        // Error code 1002: the player is restarted instead of showing the error view.
        if (error.errorCode == 1002) {
            // 1002 is PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW in ExoPlayer; the player is
            // prepared again and the error layout is left as it is.
            this.activity.preparePlayer()
            return
        }
        // Any other error releases the player first and then shows errorLayout (0 is
        // View.VISIBLE).
        this.activity.releasePlayer()
        this.activity.playerBinding.errorLayout.setVisibility(0)
    }

    fun N(commands: Player.Commands?) {
    }

    fun O(list: MutableList<Cue>?) {
    }

    fun P(i: Int, b: Boolean) {
    }

    fun R(i: Int, b: Boolean) {
    }

    fun S(timeline: Timeline?, i: Int) {
    }

    fun V(i: Int, mediaItem: MediaItem?) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val progress = this.activity.playerBinding.pbPlayer
        // The bar gets 0 (View.VISIBLE) only while buffering outside picture-in-picture. Any other
        // state, or buffering in picture-in-picture, gives 8 (View.GONE).
        progress.setVisibility(if (playbackState == Player.STATE_BUFFERING && (!this.activity.isPictureInPictureSupported() || !this.activity.isInPictureInPictureMode())) 0 else 8)
        val text = this.activity.playerBinding.webTxt
        // webTxt takes the opposite of the visibility the bar was just given.
        text.setVisibility(if (progress.getVisibility() == 0) 8 else 0)
        val z = playbackState == Player.STATE_READY
        val progress1 = this.activity.playerBinding.pbPlayer
        // The bar is then set a second time from STATE_READY alone, replacing the first value. For
        // example, STATE_ENDED gives the bar 8 above and webTxt 0, and then this line sets the bar
        // to 0.
        progress1.setVisibility(if (z) 8 else 0)
    }

    fun Z(deviceInfo: DeviceInfo?) {
    }

    fun b(z: Boolean) {
    }

    fun b0(mediaMetadata: MediaMetadata?) {
    }

    fun c0(isLoading: Boolean) {
    }

    fun d0(trackSelectionParameters: TrackSelectionParameters?) {
    }

    fun e0(i: Int, i1: Int) {
    }

    fun h0(player: Player?, events: Player.Events?) {
    }

    fun i0(playerError: PlaybackException?) {
    }

    fun m0(i: Int, b: Boolean) {
    }

    fun n(i: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val binding = this.activity.playerBinding
        val text = binding.webTxt
        // While playing, the text shows only when the bar is not visible. When not playing, the
        // text is always hidden.
        text.setVisibility(if (isPlaying) {
            if (binding.pbPlayer.getVisibility() == 0) 8 else 0
        } else {
            8
        })
    }

    fun p(videoSize: VideoSize?) {
    }

    fun q(cueGroup: CueGroup?) {
    }

    fun u(playbackParameters: PlaybackParameters?) {
    }

    fun v(metadata: Metadata?) {
    }

    fun z(oldPosition: Player.PositionInfo?, newPosition: Player.PositionInfo?, reason: Int) {
    }
}

// ExoPlayerViewBinding's views under the roles the player code gives them.
val ExoPlayerViewBinding.pbPlayer: ProgressBar get() = progressBar
val ExoPlayerViewBinding.webTxt: TextView get() = titleText
val ExoPlayerViewBinding.volumeLayout: LinearLayout get() = topLayout
val ExoPlayerViewBinding.brightnessLayout: LinearLayout get() = bottomLayout
