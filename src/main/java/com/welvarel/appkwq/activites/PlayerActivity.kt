package com.welvarel.appkwq.activites

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.GridSpacingDecoration
import app.ads.VolumeObserver
import app.channels.ChannelAdapter
import app.emoji.DispatchRunnable
import app.handlers.BaseActivity
import app.handlers.ChannelCheckedListener
import app.handlers.GestureTouchListener
import app.handlers.PlayerEventListener
import app.handlers.PlayerGestureListener
import app.handlers.PlayerSlugAction
import app.handlers.PlayerStateObserver
import app.handlers.PlayerWebViewClient
import app.handlers.StreamLoadJob
import app.handlers.recycler
import app.handlers.brightnessLayout
import app.handlers.volumeLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.ActivityPlayerBinding
import com.welvarel.appkwq.databinding.ExoPlayerControlViewBinding
import com.welvarel.appkwq.databinding.ExoPlayerViewBinding
import com.welvarel.appkwq.models.Channel
import com.welvarel.appkwq.models.PlayerChannel
import com.welvarel.appkwq.models.StreamUrl
import com.welvarel.appkwq.viewmodels.ViewModelPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Plays one channel, movie or episode (slug, type, format, isStream from the intent): its details,
 * servers and related list under the player, fullscreen, picture in picture, and volume and
 * brightness by dragging over the video.
 */
class PlayerActivity : BaseActivity(R.layout.activity_player, 1) {

    val binding by viewBinding(ActivityPlayerBinding::class.java)
    val playerBinding by lazy { ExoPlayerViewBinding.bind(binding.playerView) }
    val controlsBinding by lazy { ExoPlayerControlViewBinding.bind(binding.playerView.findViewById(R.id.exo_controller)) }
    val viewModel: ViewModelPlayer by viewModels()

    /** Builds the player's HTTP requests; a stream found in a web page brings that page's headers. */
    var dataSourceFactory: DataSource.Factory = createHttpDataSourceFactory(emptyMap())
    var interstitialShown = false
    var currentVolume = 0
    val relatedAdapter = ChannelAdapter(PlayerSlugAction(this, 0))

    private var player: ExoPlayer? = null
    private var channel: PlayerChannel? = null
    private var streamJob: Job? = null
    /** The hidden WebView looking for a web page server's stream, while it looks. */
    var pageView: WebView? = null
        private set
    private var playerHeight = 0
    private var dragStartVolume = -1
    private var dragStartBrightness = -1f
    private lateinit var volumeObserver: VolumeObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this) { PlayerStateObserver(this@PlayerActivity, 0)(null) }
        viewModel.playbackState.observe(this) { PlayerStateObserver(this, 1)(it) }

        val onVolume = PlayerStateObserver(this, 2)
        onVolume((getSystemService(AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC))
        volumeObserver = VolumeObserver(this, Handler(mainLooper)) { onVolume(it) }
        contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)

        // Left half brightness, right half volume; a tap on either toggles the controller.
        listOf(R.id.brightness_zone, R.id.volume_zone).forEachIndexed { mode, zone ->
            val detector = GestureDetector(this, PlayerGestureListener(this, mode))
            binding.playerView.findViewById<View>(zone).setOnTouchListener(GestureTouchListener(detector, this, mode))
        }
        controlsBinding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        controlsBinding.fullscreenButton.setOnClickListener {
            if (viewModel.fullscreen) PlayerStateObserver(this, 0)(null) else setFullscreenMode(true)
        }
        controlsBinding.pipButton.isVisible = isPictureInPictureSupported()
        controlsBinding.pipButton.setOnClickListener {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }
        // Retry: the channel's server is resolved again; a stream opened by its URL plays again.
        playerBinding.button.setOnClickListener { channel?.let(::playChannelStream) ?: preparePlayer() }

        playerHeight = binding.playerView.layoutParams.height
        if (viewModel.fullscreen) setFullscreenMode(true)
    }

    override fun onStart() {
        super.onStart()
        preparePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    override fun onDestroy() {
        contentResolver.unregisterContentObserver(volumeObserver)
        pageView?.destroy()
        super.onDestroy()
    }

    /**
     * Hands the stream to play (viewModel.streamUrl, none while a server is being resolved) to
     * the player, which is built if needed.
     */
    fun preparePlayer() {
        val link = viewModel.streamUrl?.link ?: return
        playerBinding.errorLayout.isVisible = false
        val exoPlayer = player ?: ExoPlayer.Builder(this).build().also {
            it.addListener(PlayerEventListener(this))
            binding.playerView.player = it
            player = it
        }
        val mediaSource = DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(link))
        // The kept position serves once, so a retry after a failure starts at the default one.
        val start = viewModel.resumePosition
        viewModel.resumePosition = 0L
        if (start > 0) exoPlayer.setMediaSource(mediaSource, start) else exoPlayer.setMediaSource(mediaSource)
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
    }

    /** Releases the player and keeps its position for the next preparePlayer. */
    fun releasePlayer() {
        val exoPlayer = player ?: return
        viewModel.resumePosition = exoPlayer.currentPosition
        exoPlayer.release()
        binding.playerView.player = null
        player = null
    }

    /**
     * Plays the selected server of channel (its own link when it has none), resolved by the
     * server's type: 0 plays the link, 5 is a web page whose .m3u8 request a hidden WebView
     * catches, the others ask the backend (ViewModelPlayer.fetchStream).
     */
    fun playChannelStream(channel: PlayerChannel) {
        this.channel = channel
        val streamUrl = channel.streamUrls?.getOrNull(viewModel.selectedChannelIndex)
            ?: StreamUrl(channel.link, channel.url, channel.type)
        viewModel.streamUrl = streamUrl.takeIf { it.type == 0 }
        dataSourceFactory = createHttpDataSourceFactory(emptyMap())
        playerBinding.errorLayout.isVisible = false
        streamJob?.cancel()
        pageView?.destroy()
        pageView = null
        when (streamUrl.type) {
            0 -> preparePlayer()
            5 -> findStreamInPage(streamUrl.link)
            else -> streamJob = lifecycleScope.launch {
                StreamLoadJob(this@PlayerActivity, streamUrl, channel.header, channel.body).load()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun findStreamInPage(pageUrl: String) {
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = PlayerWebViewClient(webView, this)
        pageView = webView
        webView.loadUrl(pageUrl)
    }

    /** The backend's answer for streamUrl: the link to play, or null when none was found. */
    fun handleStreamResult(streamUrl: StreamUrl, result: String?) {
        if (result == null) {
            playerBinding.errorLayout.isVisible = true
            return
        }
        viewModel.streamUrl = streamUrl.copy(link = result)
        // In the background the link waits for onStart.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) preparePlayer()
    }

    /** The web page server's page failed and is gone: what it found plays, else the error view offers a retry. */
    fun onPageFailed() {
        if (viewModel.streamUrl == null) playerBinding.errorLayout.isVisible = true else preparePlayer()
    }

    /** A stream request caught by the hidden WebView (PlayerWebViewClient). */
    fun onStreamFound(url: String, webView: WebView) {
        DispatchRunnable(12, this, url, webView).run()
    }

    fun createHttpDataSourceFactory(headers: Map<String, String>): DataSource.Factory =
        DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(headers)

    /** Opens another channel on this screen (the related list); under a series or episode it lists episodes (type 2). */
    fun startPlayback(slug: String?, type: Int, format: Int) {
        releasePlayer()
        viewModel.slug = slug ?: return
        viewModel.type = if (viewModel.type == 0) type else 2
        viewModel.format = format
        viewModel.selectedChannelIndex = format
        viewModel.isStream = false
        viewModel.load()
    }

    /** The related list under the player (Up Next, or a series' episodes); a tap plays on this screen. */
    fun showRelated(related: List<Channel>) {
        val recyclerView = binding.playerContents.recycler
        // The recycler is rebuilt only when it is not already showing
        // relatedAdapter. Repeated successes then only resubmit the list and do
        // not stack item decorations.
        if (recyclerView.adapter != relatedAdapter) {
            recyclerView.removeAllViews()
            recyclerView.adapter = null
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = GridLayoutManager(this, 3)
            recyclerView.addItemDecoration(GridSpacingDecoration(this, R.dimen.item_spacing))
            recyclerView.adapter = relatedAdapter
        }
        relatedAdapter.submitList(related)
    }

    /** One chip per server; checking one plays it (ChannelCheckedListener). */
    fun showServers(channel: PlayerChannel) {
        val chips = binding.playerContents.root.findViewById<ChipGroup>(R.id.servers_chip_group)
        chips.removeAllViews()
        channel.streamUrls.orEmpty().forEachIndexed { index, streamUrl ->
            val chip = Chip(this)
            chip.text = streamUrl.title ?: (index + 1).toString()
            chip.isCheckable = true
            chips.addView(chip)
            chip.setOnCheckedChangeListener(ChannelCheckedListener(this, index, channel))
        }
        val selected = chips.getChildAt(viewModel.selectedChannelIndex) as Chip?
        if (selected != null) selected.isChecked = true else bindChannel(this, channel)
    }

    /** Volume from the value at the start of the drag, by delta times the full range. */
    fun changeVolume(delta: Float) {
        val audio = getSystemService(AUDIO_SERVICE) as AudioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (dragStartVolume < 0) dragStartVolume = currentVolume
        val volume = (dragStartVolume + delta * max).roundToInt().coerceIn(0, max)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        PlayerStateObserver(this, 2)(volume)
    }

    /** Window brightness from the value at the start of the drag, plus delta. */
    fun changeBrightness(delta: Float) {
        val attributes = window.attributes
        if (dragStartBrightness < 0) {
            dragStartBrightness = if (attributes.screenBrightness >= 0) attributes.screenBrightness
            else Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128) / 255f
        }
        attributes.screenBrightness = (dragStartBrightness + delta).coerceIn(0.01f, 1f)
        window.attributes = attributes
    }

    /** The finger is up: the drag is over, its panels go and the next drag starts afresh. */
    fun cancelPendingJobs() {
        dragStartVolume = -1
        dragStartBrightness = -1f
        playerBinding.volumeLayout.isVisible = false
        playerBinding.brightnessLayout.isVisible = false
    }

    /** Fullscreen: landscape, no system bars, the player over the whole screen. */
    fun setFullscreenMode(fullscreen: Boolean) {
        viewModel.fullscreen = fullscreen
        val insets = WindowCompat.getInsetsController(window, window.decorView)
        if (fullscreen) {
            insets.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insets.hide(WindowInsetsCompat.Type.systemBars())
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            insets.show(WindowInsetsCompat.Type.systemBars())
        }
        controlsBinding.fullscreenButton.setImageResource(
            if (fullscreen) R.drawable.exo_icon_fullscreen_exit else R.drawable.exo_icon_fullscreen_enter
        )
        fillWithPlayer(fullscreen)
    }

    private fun fillWithPlayer(fill: Boolean) {
        binding.playerContents.root.isVisible = !fill
        binding.playerView.layoutParams = binding.playerView.layoutParams.apply {
            height = if (fill) ViewGroup.LayoutParams.MATCH_PARENT else playerHeight
        }
    }

    fun isPictureInPictureSupported(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        binding.playerView.useController = !isInPictureInPictureMode
        fillWithPlayer(isInPictureInPictureMode || viewModel.fullscreen)
    }

    companion object {
        /** Plays a channel that offers no choice of server (live event, series, episode); a series lists its episodes. */
        @JvmStatic
        fun bindChannel(activity: PlayerActivity, channel: PlayerChannel) {
            if (activity.viewModel.type == 1) activity.showRelated(channel.related)
            activity.releasePlayer()
            activity.playChannelStream(channel)
        }
    }
}
