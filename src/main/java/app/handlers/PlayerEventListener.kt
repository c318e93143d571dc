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

/**
 * Only M, W and o0 have bodies. Every other callback is left empty.
 */
class PlayerEventListener(private val activity: PlayerActivity) : Player.Listener {

    override fun A(i: Int) {
    }

    override fun B(b: Boolean) {
    }

    override fun C(i2: Int) {
    }

    override fun F(tracks: Tracks?) {
    }

    override fun I(b: Boolean) {
    }

    override fun K() {
    }

    override fun L() {
    }

    override fun M(error: PlaybackException) {
        // Error code 1002: the player is restarted instead of showing the error view.
        if (error.a == 1002) {
            this.activity.preparePlayer()
            return
        }
        // Every other error releases the player before showing errorLayout. The early return above
        // skips the release.
        this.activity.releasePlayer()
        this.activity.playerBinding.errorLayout.setVisibility(0)
    }

    override fun N(commands: Player.Commands?) {
    }

    override fun O(list: MutableList<Cue>?) {
    }

    override fun P(i: Int, b: Boolean) {
    }

    override fun R(i: Int, b: Boolean) {
    }

    override fun S(timeline: Timeline?, i: Int) {
    }

    override fun V(i: Int, mediaItem: MediaItem?) {
    }

    override fun W(playbackState: Int) {
        val progress = this.activity.playerBinding.pbPlayer
        // webTxt takes the opposite of this buffering-based value. pbPlayer is then written again,
        // so its final state depends only on STATE_READY.
        progress.setVisibility(if (playbackState == Player.STATE_BUFFERING && (!this.activity.isPictureInPictureSupported() || !this.activity.isInPictureInPictureMode())) 0 else 8)
        val text = this.activity.playerBinding.webTxt
        text.setVisibility(if (progress.getVisibility() == 0) 8 else 0)
        val z = playbackState == Player.STATE_READY
        val progress1 = this.activity.playerBinding.pbPlayer
        progress1.setVisibility(if (z) 8 else 0)
    }

    override fun Z(deviceInfo: DeviceInfo?) {
    }

    override fun b(z: Boolean) {
    }

    override fun b0(mediaMetadata: MediaMetadata?) {
    }

    override fun c0(isLoading: Boolean) {
    }

    override fun d0(trackSelectionParameters: TrackSelectionParameters?) {
    }

    override fun e0(i: Int, i1: Int) {
    }

    override fun h0(player: Player?, events: Player.Events?) {
    }

    override fun i0(playerError: PlaybackException?) {
    }

    override fun m0(i: Int, b: Boolean) {
    }

    override fun n(i: Int) {
    }

    override fun o0(isPlaying: Boolean) {
        val binding = this.activity.playerBinding
        val text = binding.webTxt
        // webTxt is visible only while playing and while pbPlayer is not VISIBLE, so it depends on
        // what W last set.
        text.setVisibility(if (isPlaying) {
            if (binding.pbPlayer.getVisibility() == 0) 8 else 0
        } else {
            8
        })
    }

    override fun p(videoSize: VideoSize?) {
    }

    override fun q(cueGroup: CueGroup?) {
    }

    override fun u(playbackParameters: PlaybackParameters?) {
    }

    override fun v(metadata: Metadata?) {
    }

    override fun z(oldPosition: Player.PositionInfo?, newPosition: Player.PositionInfo?, reason: Int) {
    }
}
