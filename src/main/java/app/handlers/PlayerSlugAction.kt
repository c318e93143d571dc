/*
 * Passes the slug, channel ID and logo straight to the player activity to start playback. The slug
 * may be null.
 */
package app.handlers

import com.welvarel.appkwq.activites.PlayerActivity

class PlayerSlugAction(val activity: PlayerActivity, val player: Int) : (String?,Int,Int) -> Unit {
    override fun invoke(slug: String?,channelID : Int,channelLogo: Int) {
        activity.startPlayback(slug,channelID,channelLogo)
    }

}
