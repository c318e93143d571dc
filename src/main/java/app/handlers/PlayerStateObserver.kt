/*
 * A function object whose actionKind picks one of three jobs for PlayerActivity: kind 0 leaves the
 * player, kind 1 renders a ChannelState into the player contents, and any other kind stores a new
 * volume. For kind 1 it drives the state layout and may show an interstitial before
 * interstitialShown is set. It then fills the title, subtitle, images and banner, and branches on
 * viewModel.type to either list related items and servers or call PlayerActivity.bindChannel. The
 * argument's type depends on actionKind: kind 1 casts it to ChannelState and the other kinds
 * besides 0 cast it to Number, so a mismatched value throws ClassCastException.
 */
package app.handlers

import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.state.ChannelState
import app.state.ChannelStateError
import app.state.ChannelStateLoading
import app.state.ChannelStateSuccess
import app.ads.AppHelper
import app.ads.UnityAdsLoadListener
import app.ads.UnityAdsShowListener
import coil.load
import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.UnityAds
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.ExoPlayerControlViewBinding
import com.welvarel.appkwq.databinding.PlayerContentsBinding
import com.welvarel.appkwq.activites.PlayerActivity
import com.welvarel.appkwq.models.PlayerChannel
import kotlinx.coroutines.launch
import java.util.Locale

class PlayerStateObserver(private val activity: PlayerActivity, private val actionKind: Int) : (Any?) -> kotlin.Unit {

    override fun invoke(p1: Any?) {
        when (actionKind) {
            0 -> {
                // In fullscreen, kind 0 leaves fullscreen, requests portrait (1 is
                // SCREEN_ORIENTATION_PORTRAIT) and launches ExitPlayerJob in the activity's
                // lifecycle scope, without finishing. Outside fullscreen it finishes the activity.
                if (this.activity.viewModel.fullscreen) {
                    this.activity.setFullscreenMode(false)
                    this.activity.setRequestedOrientation(1)
                    this.activity.lifecycleScope.launch { ExitPlayerJob(this@PlayerStateObserver.activity).run() }
                    return
                }
                this.activity.finish()
            }
            1 -> {
                val channelState = p1 as ChannelState<*>
                val stateLayout = this.activity.binding.playerContents.stateLayout
                // The stateLayout's c and a are called for loading and success. An error goes to
                // AppHelper.showErrorState with a ChannelRetryLambda of kind 2.
                if (channelState is ChannelStateLoading) {
                    stateLayout.c()
                } else if (channelState is ChannelStateSuccess) {
                    stateLayout.a()
                } else if (channelState is ChannelStateError) {
                    AppHelper.showErrorState(stateLayout, channelState.error, ChannelRetryLambda(this.activity, 2))
                }
                if (channelState is ChannelStateSuccess) {
                    val channel = channelState.data as PlayerChannel
                    // The interstitial is tried only while interstitialShown is false, and nothing
                    // happens when ads is null. StartApp wins when both its enabled and ad2 flags
                    // are set. Otherwise Unity is used under the same two flags, and a load is
                    // requested only when adManager.adLoaded is false.
                    if (!this.activity.interstitialShown) {
                        val adManager = this.activity.viewModel.adManager
                        adManager.ads?.let {
                            if (it.start.enabled && it.start.ad2) {
                                StartAppAd.showAd(this.activity)
                            } else if (it.unity.enabled && it.unity.ad2) {
                                if (!adManager.adLoaded) {
                                    UnityAds.load("Interstitial_Android", UnityAdsLoadListener(adManager, it.start, this.activity))
                                }
                                UnityAds.show(this.activity, "Interstitial_Android", UnityAdsShowListener(adManager, it.start, this.activity))
                            }
                        }
                    }
                    // Every success resets resumePosition to 0 and sets interstitialShown, so
                    // later successes skip the interstitial.
                    this.activity.viewModel.resumePosition = 0L
                    this.activity.interstitialShown = true
                    val contents = this.activity.binding.playerContents
                    contents.title.setText(channel.title)
                    contents.subtitle.setText(channel.cat)
                    this.activity.viewModel.adManager.showBanner(this.activity, contents.adLayoutPlayer)
                    val kind = this.activity.viewModel.type
                    val infoLy = contents.infoLy
                    // 0 and 8 are View.VISIBLE and View.GONE, so the info row shows only for type
                    // 0. Type 2 gives the list a colorPrimary background, and every other type
                    // sets it to 0, which is transparent.
                    infoLy.setVisibility(if (kind == 0) 0 else 8)
                    contents.recycler.setBackgroundColor(if (kind == 2) ContextCompat.getColor(this.activity, R.color.colorPrimary) else 0)
                    val icLy = contents.icLy
                    val imageMovie = contents.imageMovie
                    // Type 0 loads the image into imageChannel inside icLy. Every other type hides
                    // icLy and loads the image into imageMovie.
                    if (kind == 0) {
                        imageMovie.setVisibility(8)
                        icLy.setVisibility(0)
                        val imageChannel = contents.imageChannel
                        val image = channel.image
                        imageChannel.load(image)
                    } else {
                        icLy.setVisibility(8)
                        imageMovie.setVisibility(0)
                        val image2 = channel.image
                        imageMovie.load(image2)
                    }
                    val i2 = this.activity.viewModel.type
                    val listTitle = contents.listTitle
                    // For type 0, a channel whose category lowercases to "live event" is bound at
                    // once. Any other category shows the related items and the server list and is
                    // not bound here.
                    if (i2 == 0) {
                        listTitle.setText(this.activity.getResources().getString(R.string.title_up_next))
                        val lowerCase = channel.cat.lowercase(Locale.ROOT)
                        if (lowerCase == "live event") {
                            PlayerActivity.bindChannel(this.activity, channel)
                            return
                        }
                        this.activity.showRelated(channel.related)
                        this.activity.showServers(channel)
                        return
                    } else if (i2 != 1) {
                        // An episode has no list of its own here, but it plays.
                        PlayerActivity.bindChannel(this.activity, channel)
                        return
                    } else {
                        // Type 1 sets the episodes title and then binds the channel.
                        listTitle.setText(this.activity.getResources().getString(R.string.title_episodes))
                        PlayerActivity.bindChannel(this.activity, channel)
                        return
                    }
                } else {
                    return
                }
            }
            else -> {
                // Any other kind reads the argument as the new volume. A value of 0 or below marks
                // the mute button as selected.
                val intValue = (p1 as Number).toInt()
                this.activity.currentVolume = intValue
                this.activity.controlsBinding.muteButton.setSelected(intValue <= 0)
            }
        }
    }
}

// The player layouts' views under the roles this code gives them; the bindings keep the names of
// their generated fields.
val PlayerContentsBinding.title: TextView get() = video
val PlayerContentsBinding.subtitle: TextView get() = pl
val PlayerContentsBinding.listTitle: TextView get() = label
val PlayerContentsBinding.adLayoutPlayer: LinearLayout get() = header
val PlayerContentsBinding.icLy: FrameLayout get() = frameLayout
val PlayerContentsBinding.imageChannel: ImageView get() = circleImageView
val PlayerContentsBinding.imageMovie: ImageView get() = actionBar
val PlayerContentsBinding.infoLy: LinearLayout get() = linearLayout
val PlayerContentsBinding.recycler: RecyclerView get() = serversContainer
val ExoPlayerControlViewBinding.muteButton: ImageButton get() = nextButton
