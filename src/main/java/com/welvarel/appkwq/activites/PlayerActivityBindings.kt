package com.welvarel.appkwq.activites

import com.welvarel.appkwq.databinding.ExoPlayerControlViewBinding

// The names PlayerActivity gives the buttons of exo_player_control_view, for the
// ExoPlayerControlViewBinding fields that hold them.

/** btn_back: leaves the player, as the back key does. */
val ExoPlayerControlViewBinding.backButton get() = playButton

/** btn_fullscreen: enters fullscreen, or leaves it. */
val ExoPlayerControlViewBinding.fullscreenButton get() = pauseButton

/** btn_pip: picture in picture, shown only where it is supported. */
val ExoPlayerControlViewBinding.pipButton get() = rewindButton
